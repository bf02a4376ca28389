package app.chart.core.model;

/**
 * One data point of a chart. Its value feeds the model's axis ranges.
 */
public class ChartItem {
    /**
     * Package-private and final; AxisData reads it directly when it builds the range.
     */
    final double value;

    public ChartItem(double value) {
        this.value = value;
    }
}
