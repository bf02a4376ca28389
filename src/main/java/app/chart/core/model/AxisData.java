package app.chart.core.model;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout state shared by the axes of one model: reserved margins, label slots and the value ticks of each axis position.
 */
public class AxisData {
    /**
     * Space reserved around the drawing area by the axes' measure steps.
     */
    public Rect margins = new Rect();
    /**
     * Viewport state in use while drawing.
     */
    public RectF viewportState;
    /**
     * Number of label slots on the horizontal axis, one per item.
     */
    public int labelCount;
    private double min;
    private double max;
    private final Map<Integer, List<Double>> values = new HashMap<>();

    /**
     * An empty list leaves labelCount at 0 and the range at 0..0.
     */
    public AxisData(List<? extends ChartItem> items) {
        labelCount = items.size();
        // The range always includes zero, so values are measured from a zero baseline.
        for (ChartItem item : items) {
            min = Math.min(min, item.value);
            max = Math.max(max, item.value);
        }
    }

    /**
     * Shrinks bounds in place by each margin; margins wider than the bounds leave a negative width
     * or height.
     */
    public void applyMargins(Rect bounds, Rect margins) {
        bounds.left += margins.left;
        bounds.top += margins.top;
        bounds.right -= margins.right;
        bounds.bottom -= margins.bottom;
    }

    /**
     * Must run for a position before reading it: getValues then returns null, and getMinimum and
     * getMaximum throw.
     */
    public void computeRange(AxisRange range, int position) {
        values.put(position, range.computeTicks(min, max));
    }

    /**
     * @return ticks computed for the axis at the given position, lowest first.
     */
    public List<Double> getValues(int position) {
        return values.get(position);
    }

    /**
     * First tick, which with auto format may lie below the smallest value.
     */
    public double getMinimum(int position) {
        return values.get(position).get(0);
    }

    public double getMaximum(int position) {
        List<Double> ticks = values.get(position);
        return ticks.get(ticks.size() - 1);
    }
}
