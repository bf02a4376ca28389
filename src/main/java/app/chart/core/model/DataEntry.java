package app.chart.core.model;

/**
 * A data point with the label and colour that item labels show, and a selection state.
 */
public class DataEntry extends ChartItem {
    private final String label;
    private final int color;
    private boolean selected;

    /**
     * value goes to ChartItem and from there into the model's axis range.
     */
    public DataEntry(String label, double value, int color) {
        super(value);
        this.label = label;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only stores the flag; nothing here redraws or notifies a listener.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
