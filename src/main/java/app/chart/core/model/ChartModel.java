package app.chart.core.model;

import java.util.List;

/**
 * Chart data: one horizontal axis label per item, the items, and the axis data built from them.
 */
public class ChartModel<T extends ChartItem> {
    private final List<String> labels;
    private final List<T> entries;
    private final AxisData axisData;

    /**
     * Axis data is built once here; later changes to entries do not update its range or label
     * count.
     */
    public ChartModel(List<String> labels, List<T> entries) {
        this.labels = labels;
        this.entries = entries;
        axisData = new AxisData(entries);
    }

    public AxisData getAxisData() {
        return axisData;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<T> getEntries() {
        return entries;
    }
}
