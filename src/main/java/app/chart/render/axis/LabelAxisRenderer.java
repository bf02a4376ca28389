package app.chart.render.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;

import app.chart.core.error.ChartException;
import app.chart.core.model.AxisData;
import app.chart.core.model.ChartItem;
import app.chart.core.model.ChartModel;

import java.util.List;

public class LabelAxisRenderer extends AxisRenderer {
    private AxisData dataInfo;
    private int labelHeight;
    private int maxLabelWidth;

    //boolean that specifies if labels should be rotated.
    private boolean rotated;
    //rotation angle in degrees if labels are rotated.
    private int rotationDegrees = 0;
    // Height of rotated labels.
    private int rotatedHeight;

    private boolean shiftEdgeLabels;

    /**
     * Creates a default label axis renderer placed at the bottom.
     */
    public LabelAxisRenderer() {
        // Position 2 is the bottom axis. Labels go under the chart and margins are reserved at the
        // bottom.
        position = 2;
    }

    /**
     * Draws the labels in the axis.
     * @param canvas canvas
     * @param label label text
     * @param labelPosition position of the label
     * @param y constant position
     * @param tick label index
     * @param paint paint used for the label text.
     */
    private void drawLabel(Canvas canvas, String label, int labelPosition, float y, int tick, Paint paint) {
        label = formatLabel(label);
        paintStyler.applyTo(paint);
        paint.setTextAlign(Paint.Align.CENTER);

        int x = labelPosition;
        // When shifting is on, the first label moves right by half its width and the last moves
        // left, so neither spills past the axis ends.
        if (shiftEdgeLabels && tick == 0) {
            x += (int) paint.measureText(label) / 2;
        } else if (shiftEdgeLabels && tick == dataInfo.labelCount - 1) {
            x -= (int) paint.measureText(label) / 2;
        }

        if (rotated) {
            // The canvas is rotated around the label's anchor point and then restored, so later
            // drawing is not rotated.
            canvas.save();
            // Rotate label
            canvas.rotate(rotationDegrees, x, y);
            // labelHeight / 2 is integer division, so the baseline offset rounds down.
            canvas.drawText(label, x, y + labelHeight / 2, paint);
            canvas.restore();
        } else {
            canvas.drawText(label, x, y + labelHeight / 2, paint);
        }
    }

    /**
     * Formats the given label text.
     * @param s given string
     * @return formatted label
     */
    private String formatLabel(String s) {
        if (getLabelFormatter() != null) {
            return getLabelFormatter().formatLabel(s);
        } else {
            return s;
        }
    }

    /**
     * Left alignment anchors at the division start, centre at its middle, and right at its end.
     * For example, i = 2 with 50 px divisions from 0 gives 100, 125 or 150.
     */
    private int computeLabelX(int left, int i, double divisionWidth) {
        int labelPosition = (int) (left + i * divisionWidth);
        switch (alignment) {
            case Gravity.CENTER:
                labelPosition = (int) (labelPosition + divisionWidth / 2);
                break;
            case Gravity.RIGHT:
                labelPosition = (int) (labelPosition + divisionWidth);
                break;
            case Gravity.LEFT:
            default:
                break;
        }
        return labelPosition;
    }

    @Override
    protected int[] computeLine(Rect r, Rect margin) {
        int startX = r.left + margin.left;
        int stopX = r.right - margin.right;

        int startY;

        if (this.position == 2) {
            startY = r.bottom - margin.bottom;
        } else {
            startY = r.top + margin.top;
        }

        return new int[]{startX, startY, stopX, startY};
    }

    @Override
    protected void drawContent(Canvas canvas, Rect mappedBounds, Rect labelBounds, Paint paint, ChartModel<? extends ChartItem> model) {
        AxisData info = model.getAxisData();
        List<String> labels = model.getLabels();
        int dataFitLabels = info.labelCount;
        int labelSize = labels.size();
        // There must be exactly one label per label slot. A mismatch throws instead of drawing
        // misplaced labels.
        if (labelSize != dataFitLabels) {
            throw new ChartException("Horizontal Vertical axis data inconsistency");
        }

        int top = mappedBounds.top;
        int bottom = mappedBounds.bottom;
        int left = mappedBounds.left;
        int right = mappedBounds.right;

        // Find y text position
        float y;
        if (position == 2) {
            // The label baseline row sits halfway through the bottom margin, or the top margin for
            // a top axis.
            y = bottom - info.margins.bottom / 2;
        } else {
            y = top + info.margins.top / 2;
        }

        // Draw labels
        double divisionWidth = (double) (right - left) / (betweenTicks ? labelSize - 1 : labelSize);
        // Stride between drawn labels so wide labels don't overlap. A 150 px label over 100 px
        // divisions gives 2, so every second label is drawn.
        int labelStride = (int) ((maxLabelWidth / divisionWidth) + 1);
        for (int i = 0; i < labelSize; i++) {
            String label = labels.get(i);
            // Find label text X position
            int labelPosition = computeLabelX(left, i, divisionWidth);
            // Labels whose x falls outside the label bounds, with 1 px of tolerance, are skipped,
            // along with their grid lines.
            if (labelPosition >= labelBounds.left - 1 && labelPosition <= labelBounds.right + 1) {
                // Skip labels
                if (i % labelStride == 0) {
                    drawLabel(canvas, label, labelPosition, y, i, paint);
                    // Draw grid line
                    drawGridLine(canvas, labelPosition, labelBounds, info.margins, paint);
                }
            }
        }
    }

    /**
     * Measures axis labels using the given paint.
     * @param model chart data model
     * @param bounds chart bounds
     * @param paint paint used for computing labels dimension
     */
    public void measureLabels(ChartModel<? extends ChartItem> model, Rect bounds, Paint paint) {
        if (!isEnabled()) {
            return;
        }
        dataInfo = model.getAxisData();
        paintStyler.applyTo(paint);
        // Find text bounds
        Paint.FontMetrics fm = paint.getFontMetrics();
        labelHeight = (int) (fm.descent - fm.ascent);

        int labelLength = 0;
        // The longest label is chosen by character count after formatting, not by pixel width. "1"
        // is measured when every label is empty.
        String largestLabel = "1";

        for (String s : model.getLabels()) {
            s = formatLabel(s);
            if (labelLength < s.length()) {
                labelLength = s.length();
                largestLabel = s;
            }
        }

        // Find width of the longest label
        maxLabelWidth = (int) paint.measureText(largestLabel);
        int labelMargin = labelHeight;
        // If labels are rotated then adjust bounds
        if (rotated) {
            // Vertical extent of the rotated label box is w·sin θ + h·cos θ. At 90° a 60 px wide
            // label with 20 px line height gives 60 px.
            rotatedHeight = (int) Math.abs((maxLabelWidth * Math.sin(rotationDegrees * Math.PI / 180) + labelHeight * Math.cos(rotationDegrees * Math.PI / 180)));
            labelMargin += rotatedHeight;
            // Horizontal extent of the rotated label
            maxLabelWidth = (int) Math.abs((maxLabelWidth * Math.cos(rotationDegrees * Math.PI / 180) + labelHeight * Math.sin(rotationDegrees * Math.PI / 180)));
        }

        // Compute margin considering axis line width
        labelMargin += (int) (paintStyler.getPadding() * 2 + axisLineStyle.getLineWidth());

        // Adjust margins
        Rect margins;
        // This writes into the shared axis-data margins, which layoutAndDraw and drawAxisLine read
        // later. It must run before drawing.
        if (position == 2) {
            margins = dataInfo.margins;
            margins.bottom = labelMargin;
        } else {
            margins = dataInfo.margins;
            margins.top = labelMargin;
        }
    }

    /**
     * Draws a grid line if visible.
     * @param canvas canvas
     * @param labelPosition line position
     * @param bounds chart bounds
     * @param margins axis margins
     * @param paint paint
     */
    public void drawGridLine(Canvas canvas, float labelPosition, Rect bounds, Rect margins, Paint paint) {
        if (gridLineStyle != null && gridVisible) {
            gridLineStyle.applyTo(paint);
            Path axisDiv = new Path();
            int minY = bounds.top + margins.top;
            int maxY = bounds.bottom - margins.bottom;
            axisDiv.moveTo(labelPosition, minY);
            axisDiv.lineTo(labelPosition, maxY);
            canvas.drawPath(axisDiv, paint);
        }
    }
}
