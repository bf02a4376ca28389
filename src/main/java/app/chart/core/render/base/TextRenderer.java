package app.chart.core.render.base;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A renderer of a text string.
 */
public interface TextRenderer {
    /**
     * Draws the text with the given paint, which carries its colour and size.
     */
    void drawItem(Canvas canvas, String text, Paint paint);
}
