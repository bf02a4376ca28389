package app.chart.core.model.style;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Style of label text, with the padding kept around it.
 */
public class PaintStyler {
    private int color = Color.BLACK;
    private float textSize = 24f;
    private float padding = 8f;

    /**
     * Fill style, so glyphs are filled rather than outlined; padding is not applied here.
     */
    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    /**
     * Space kept around label text, 8 by default; applyTo leaves it to the caller.
     */
    public float getPadding() {
        return padding;
    }
}
