package app.chart.core.view;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The visible part of a chart, as fractions (0..1) of the whole. (0, 0, 1, 1) shows everything; (0, 0, 0.5, 1) shows
 * the left half at twice the width.
 */
public class Viewport {
    private final RectF state;

    public Viewport(RectF state) {
        this.state = state;
    }

    /**
     * Maps the visible drawing area onto the area the whole chart covers at this zoom and offset.
     */
    public Rect mapBounds(Rect r) {
        // Example: a 400-wide area at state width 0.5 maps to 800 wide.
        float width = r.width() / state.width();
        float height = r.height() / state.height();
        // With state.left 0.5 the whole starts 400 left of r.left, so its right half shows.
        int left = Math.round(r.left - state.left * width);
        int top = Math.round(r.top - state.top * height);
        return new Rect(left, top, Math.round(left + width), Math.round(top + height));
    }

    public RectF getState() {
        return state;
    }
}
