package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.chart.core.model.style.PaintStyler;
import app.chart.core.render.base.Renderable;

/**
 * Class that renders an special message when there's no data to display.
 */
public class NoDataRenderer implements Renderable {
    private PaintStyler paintStyler;
    private String emptyText;
    private Rect bounds;

    public NoDataRenderer() {
        paintStyler = new PaintStyler();
        // Default message shown when there is nothing to draw.
        emptyText = "No Data";
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        drawCenteredText(canvas, emptyText, paint);
    }

    /**
     * Sets the region where this Renderable is supposed to be drawn.
     * @param r rectangle
     */
    @Override
    public void setBounds(Rect r) {
        bounds = r;
    }

    /**
     * setBounds must be called before drawing, since bounds is null until then.
     */
    public void drawCenteredText(Canvas canvas, String text, Paint paint) {
        paintStyler.applyTo(paint);

        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int labelHeight = (int) (fm.descent - fm.ascent);
        int labelWidth = (int) paint.measureText(text);

        // Centres the text in the bounds; drawText takes y as the baseline, one ascent below the
        // text's top.
        int posX = bounds.left + (bounds.right - bounds.left - labelWidth) / 2;
        int posY = bounds.top + (bounds.bottom - bounds.top - labelHeight) / 2 - (int) fm.ascent;
        canvas.drawText(text, posX, posY, paint);
    }

}
