package app.chart.render.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.chart.core.model.AxisData;
import app.chart.core.model.AxisRange;
import app.chart.core.model.ChartItem;
import app.chart.core.model.ChartModel;

import java.text.DecimalFormat;
import java.util.List;

public class NumericAxisRenderer extends AxisRenderer {
    /**
     * Auxiliary object for computing axis ranges.
     */
    private AxisRange rangeHelper;
    /**
     * Default format of the value labels.
     */
    private DecimalFormat decimalFormat;

    public NumericAxisRenderer(int position) {
        rangeHelper = new AxisRange();
        decimalFormat = new DecimalFormat("0.00");
        this.position = position;
    }

    private void drawGridLine(Canvas canvas, float y, Rect r, Rect margin, Paint paint) {
        if (gridLineStyle != null && gridVisible) {
            gridLineStyle.applyTo(paint);
            Path axisDiv = new Path();
            int minX = r.left + margin.left;
            int maxX = r.right - margin.right;
            axisDiv.moveTo(minX, y);
            axisDiv.lineTo(maxX, y);
            canvas.drawPath(axisDiv, paint);
        }
    }

    /**
     * Prints the value to canvas. If a LabelFormatter is set it formats the value,
     * otherwise the default decimal format is used.
     *
     * @param canvas canvas
     * @param starX  start x
     * @param posY   posY
     * @param value  value
     * @param paint  paint used for axis values
     */
    private void drawValue(Canvas canvas, float starX, float posY, double value, Paint paint) {
        // Format value
        paintStyler.applyTo(paint);
        String printableValue = formatValue(value);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(printableValue, starX, posY, paint);
    }

    /**
     * Formats the numeric value.
     *
     * @param value value
     * @return formatted value.
     */
    private String formatValue(double value) {
        if (getLabelFormatter() != null) {
            return getLabelFormatter().formatValue(value);
        } else {
            return decimalFormat.format(value);
        }
    }

    @Override
    protected int[] computeLine(Rect r, Rect margin) {
        int startY = r.top + margin.top;
        int stopY = r.bottom - margin.bottom;

        int startX;

        // Position 3 is the left axis
        if (position == 3) {
            startX = r.left + margin.left;
        } else {
            startX = r.right - margin.right;
        }

        return new int[]{startX, startY, startX, stopY};
    }

    @Override
    protected void drawContent(Canvas canvas, Rect mappedBounds, Rect labelBounds, Paint paint, ChartModel<? extends ChartItem> model) {
        AxisData info = model.getAxisData();

        // Get value labels
        List<Double> labels = info.getValues(position);
        // Print values on label bounds
        float startX = position == 3 ? mappedBounds.left : mappedBounds.right - info.margins.right;
        startX += paintStyler.getPadding();
        int minY = mappedBounds.bottom;
        int height = mappedBounds.height();
        // Text height
        float textHeight = paint.measureText("1", 0, 1);
        // Available space for labels
        int valueSpacing = height / (labels.size() - 1);
        for (int i = 0; i < labels.size(); i++) {
            double num = labels.get(i);
            float y = minY - i * valueSpacing;
            // Only values whose y, less 1 px, lies inside the label bounds are drawn, along with
            // their grid lines.
            if (labelBounds.contains(labelBounds.centerX(), (int) y - 1)) {
                drawValue(canvas, startX, y + textHeight / 2, num, paint);
                drawGridLine(canvas, y, mappedBounds, info.margins, paint);
            }
        }

    }

    public void measureAxis(ChartModel<? extends ChartItem> model, Rect bounds, Paint paint) {
        if (!isEnabled()) {
            return;
        }
        AxisData info = model.getAxisData();
        // The range is computed before the min and max are read, so the widths measured below
        // match the values that will be printed.
        info.computeRange(rangeHelper, position);
        // Get axis max num of value digits
        paintStyler.applyTo(paint);
        double min = info.getMinimum(position);
        String minStr = formatValue(min);
        double max = info.getMaximum(position);
        String maxStr = formatValue(max);
        // Find largest digits quantity
        int maxDigits = Math.max(minStr.length(), maxStr.length());
        // Average digit width
        int labelWidth = (int) (paint.measureText("1", 0, 1) * maxDigits);
        // Compute margin considering padding and axis line width
        labelWidth = (int) (labelWidth + paintStyler.getPadding() + axisLineStyle.getLineWidth());
        // Adjust margins
        Rect margins;
        // Position 3, the left axis, reserves the left margin. Any other position reserves the
        // right one.
        if (position == 3) {
            margins = info.margins;
            margins.left = labelWidth;
        } else {
            margins = info.margins;
            margins.right = labelWidth;
        }
    }

    public void setAutoFormat(boolean autoFormat) {
        rangeHelper.setAutoFormat(autoFormat);
    }
}
