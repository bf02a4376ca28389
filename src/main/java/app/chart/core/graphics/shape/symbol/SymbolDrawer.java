package app.chart.core.graphics.shape.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a symbol centred on a point.
 */
public interface SymbolDrawer {
    float getWidth();

    float getHeight();

    /**
     * x and y are the centre; width and height give the full extent.
     */
    void draw(Canvas canvas, float x, float y, float angle, boolean filled, Paint paint);
}
