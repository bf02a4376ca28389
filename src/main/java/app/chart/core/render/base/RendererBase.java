package app.chart.core.render.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Base of renderers that draw one item inside their bounds.
 */
public abstract class RendererBase<T> {
    /**
     * Null until setBounds runs; the rectangle is kept by reference, so later edits to it show
     * here.
     */
    private Rect bounds;
    /**
     * Side the item is placed on: 0 and 2 are vertical sides, 1 and 3 horizontal ones.
     */
    protected int placement;

    public abstract void drawItem(Canvas canvas, T item, Paint paint);

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect r) {
        bounds = r;
    }
}
