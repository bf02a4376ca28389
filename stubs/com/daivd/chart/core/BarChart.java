// Stand-in for SmartChart's BarChart (not served): draws each series' bar per category, the axes, the legend and the name; pinch zooms the x axis.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.daivd.chart.component.Legend;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.data.ChartData;

public class BarChart extends View {
    private final Legend legend = new Legend();
    private final VerticalAxis leftAxis = new VerticalAxis(true);
    private final VerticalAxis rightAxis = new VerticalAxis(false);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector scrollDetector;
    private ChartData chartData;
    private boolean showChartName = true;
    private boolean zoom;
    private float zoomFactor = 1;
    private float scroll;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomFactor = Math.max(1, Math.min(5, zoomFactor * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
        scrollDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scroll += distanceX;
                invalidate();
                return true;
            }
        });
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public Legend getLegend() {
        return legend;
    }

    public VerticalAxis getLeftVerticalAxis() {
        return leftAxis;
    }

    public VerticalAxis getRightVerticalAxis() {
        return rightAxis;
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
    }

    public void setChartData(ChartData chartData) {
        this.chartData = chartData;
        zoomFactor = 1;
        scroll = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoom) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        scrollDetector.onTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(zoomFactor > 1);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chartData == null || chartData.categories.isEmpty()) return;
        float text = getResources().getDisplayMetrics().scaledDensity * 10, pad = text;
        paint.setTextSize(text);
        RectF plot = new RectF(getPaddingLeft() + pad, getPaddingTop() + pad, getWidth() - getPaddingRight() - pad,
                getHeight() - getPaddingBottom() - pad - text * 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        if (showChartName && !chartData.chartName.isEmpty()) {
            canvas.drawText(chartData.chartName, getWidth() / 2f, plot.top + text, paint);
            plot.top += text * 1.5f;
        }
        if (legend.isDisplay()) {
            float x = plot.left;
            for (int column = 0; column < chartData.columns.size(); column++) {
                paint.setColor(chartData.getColor(column));
                canvas.drawRect(x, plot.top, x + text, plot.top + text, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(chartData.getName(column), x + text * 1.5f, plot.top + text * 0.9f, paint);
                x += text * 3 + paint.measureText(chartData.getName(column));
            }
            plot.top += text * 2;
        }

        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int column = 0; column < chartData.columns.size(); column++) {
            for (int category = 0; category < chartData.categories.size(); category++) {
                min = Math.min(min, chartData.getValue(column, category));
                max = Math.max(max, chartData.getValue(column, category));
            }
        }
        if (min > max) min = max = 0;
        if (leftAxis.isStartZero()) min = Math.min(0, min);
        if (max <= min) max = min + VerticalAxis.TICKS;
        double step = Math.ceil((max - min) / VerticalAxis.TICKS);
        max = min + step * VerticalAxis.TICKS;
        plot.left += leftAxis.measure(paint, min, max);
        plot.right -= rightAxis.measure(paint, min, max);
        leftAxis.draw(canvas, paint, plot, min, max);
        rightAxis.draw(canvas, paint, plot, min, max);

        int categories = chartData.categories.size(), columns = chartData.columns.size();
        float groupWidth = plot.width() * zoomFactor / categories, barWidth = groupWidth * 0.7f / Math.max(1, columns);
        scroll = Math.max(0, Math.min(scroll, plot.width() * (zoomFactor - 1)));
        canvas.save();
        canvas.clipRect(plot.left, plot.top, plot.right, getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int category = 0; category < categories; category++) {
            float groupLeft = plot.left - scroll + category * groupWidth, barLeft = groupLeft + groupWidth * 0.15f;
            for (int column = 0; column < columns; column++) {
                float top = (float) (plot.bottom - plot.height() * (chartData.getValue(column, category) - min) / (max - min));
                paint.setColor(chartData.getColor(column));
                canvas.drawRect(barLeft + column * barWidth, top, barLeft + (column + 1) * barWidth, plot.bottom, paint);
            }
            paint.setColor(Color.GRAY);
            paint.setTextSize(text);
            canvas.drawText(chartData.categories.get(category), groupLeft + groupWidth / 2, plot.bottom + text * 1.3f, paint);
        }
        canvas.restore();
    }
}
