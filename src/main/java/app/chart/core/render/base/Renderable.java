package app.chart.core.render.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Something drawn on its own inside a region.
 */
public interface Renderable {
    void draw(Canvas canvas, Paint paint);

    /**
     * Sets the region that draw paints into; call it before drawing.
     */
    void setBounds(Rect r);
}
