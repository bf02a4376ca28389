package app.chart.core.graphics.shape.symbol;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A circle symbol. Its style holds the outline's stroke width; the colour comes from the paint it is drawn with.
 */
public class CircleSymbol implements SymbolDrawer {
    /**
     * Radius in pixels; width and height are both twice it, 16.
     */
    private static final float RADIUS = 8f;
    private final Paint style = new Paint();

    public CircleSymbol() {
        style.setStrokeWidth(1f);
    }

    public Paint getStyle() {
        return style;
    }

    @Override
    public float getWidth() {
        return 2 * RADIUS;
    }

    @Override
    public float getHeight() {
        return 2 * RADIUS;
    }

    /**
     * A circle looks the same at any angle, so the angle is not used.
     */
    @Override
    public void draw(Canvas canvas, float x, float y, float angle, boolean filled, Paint paint) {
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        // Sets style, width and anti-aliasing on the caller's paint, and these settings stay on it
        // after drawing.
        paint.setStrokeWidth(style.getStrokeWidth());
        paint.setAntiAlias(true);
        canvas.drawCircle(x, y, RADIUS, paint);
    }
}
