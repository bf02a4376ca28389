/*
 * Draws one text string in the renderer's bounds, styled by its PaintStyler. Placements 0 and 2
 * run the text down a vertical path through the bounds' centre; placements 1 and 3 draw it
 * horizontally about the centre point; any other placement draws nothing.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.chart.core.model.style.PaintStyler;
import app.chart.core.render.base.RendererBase;
import app.chart.core.render.base.TextRenderer;

/**
 * Class that renders a text string for an specific bounds.
 */
public class StringLabelRenderer extends RendererBase<String> implements TextRenderer {
    private PaintStyler paintStyler;
    private Path linePath;

    public StringLabelRenderer() {
        paintStyler = new PaintStyler();
        linePath = new Path();
    }

    @Override
    public void drawItem(Canvas canvas, String text, Paint paint) {
        paintStyler.applyTo(paint);

        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setTextAlign(Paint.Align.LEFT);

        // Measure text
        float labelHeight = fm.descent - fm.ascent;
        int labelWidth = (int) paint.measureText(text);

        // Find text position
        Rect bounds = getBounds();
        int posY = bounds.centerY();
        int posX = bounds.centerX();

        // The path is reused on every call, so it is cleared first or old segments would build up.
        linePath.rewind();
        int x, y;
        switch (placement) {
            case 0:
            case 2:
                // Text runs vertically along the middle of the bounds
                x = posX;
                y = bounds.top;
                linePath.moveTo(x, y);
                linePath.lineTo(x, bounds.bottom);
                // The offset centres the text along the path: with height 200 and width 80 it
                // starts at 60 and ends at 140.
                canvas.drawTextOnPath(text, linePath, (bounds.height() - labelWidth) / 2, 0, paint);
                break;
            case 1:
            case 3:
                x = posX - labelWidth / 2;
                // drawText takes y as the baseline, so with centre 100 and label height 20 the
                // baseline sits at 90, above the centre.
                y = (int) (posY - labelHeight / 2);
                canvas.drawText(text, x, y, paint);
                break;
            default:
                break;
        }

    }
}
