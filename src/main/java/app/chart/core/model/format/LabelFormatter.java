package app.chart.core.model.format;

/**
 * Formats the text of axis labels: numeric axis values and horizontal axis labels.
 */
public interface LabelFormatter {
    String formatValue(double value);

    /**
     * Gets each horizontal label as given and returns the text to draw.
     */
    String formatLabel(String label);
}
