// Stand-in for SmartChart's VerticalAxis (not served): a value axis with its line, grid, scale labels and label format.
package com.daivd.chart.component.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.daivd.chart.data.format.IFormat;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;

public class VerticalAxis {
    public static final int TICKS = 5;
    private final boolean left;
    private final LineStyle axisStyle = new LineStyle();
    private final LineStyle gridStyle = new LineStyle();
    private final FontStyle scaleStyle = new FontStyle();
    private IFormat<Double> format;
    private boolean drawGrid;
    private boolean showAxisLine = true;
    private boolean startZero;

    public VerticalAxis(boolean left) {
        this.left = left;
    }

    public LineStyle getAxisStyle() {
        return axisStyle;
    }

    public LineStyle getGridStyle() {
        return gridStyle;
    }

    public FontStyle getScaleStyle() {
        return scaleStyle;
    }

    public void setFormat(IFormat<Double> format) {
        this.format = format;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public void setShowAxisLine(boolean showAxisLine) {
        this.showAxisLine = showAxisLine;
    }

    public void setStartZero(boolean startZero) {
        this.startZero = startZero;
    }

    public boolean isStartZero() {
        return startZero;
    }

    public String label(double value) {
        return format != null ? format.format(value) : value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /** Width the labels of min..max take beside the plot. */
    public float measure(Paint paint, double min, double max) {
        scaleStyle.applyTo(paint);
        float width = 0;
        for (int i = 0; i <= TICKS; i++) width = Math.max(width, paint.measureText(label(min + (max - min) * i / TICKS)));
        return width + paint.getTextSize() / 2;
    }

    public void draw(Canvas canvas, Paint paint, RectF plot, double min, double max) {
        for (int i = 0; i <= TICKS; i++) {
            double value = min + (max - min) * i / TICKS;
            float y = plot.bottom - plot.height() * i / TICKS;
            if (drawGrid) {
                gridStyle.applyTo(paint);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            scaleStyle.applyTo(paint);
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float gap = paint.getTextSize() / 4;
            canvas.drawText(label(value), left ? plot.left - gap : plot.right + gap, y + paint.getTextSize() / 3, paint);
        }
        if (showAxisLine) {
            axisStyle.applyTo(paint);
            float x = left ? plot.left : plot.right;
            canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        }
    }
}
