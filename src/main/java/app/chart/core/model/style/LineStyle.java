/*
 * Colour and stroke width of axis and grid lines, copied onto a caller's Paint before a line is
 * drawn.
 */
package app.chart.core.model.style;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Style of axis and grid lines.
 */
public class LineStyle {
    private int color = Color.BLACK;
    private float lineWidth = 1f;

    /**
     * Also resets style and anti-aliasing, so a paint shared with text or fills draws a plain
     * stroke.
     */
    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
