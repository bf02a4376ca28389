package app.chart.render.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;

import app.chart.core.model.AxisData;
import app.chart.core.model.ChartItem;
import app.chart.core.model.ChartModel;
import app.chart.core.model.format.LabelFormatter;
import app.chart.core.model.style.LineStyle;
import app.chart.core.model.style.PaintStyler;
import app.chart.core.view.Viewport;

/**
 * Class that renders an axis line, axis values and grid lines.
 */
public abstract class AxisRenderer {
    protected abstract int[] computeLine(Rect r, Rect margin);

    protected abstract void drawContent(Canvas canvas, Rect mappedBounds, Rect labelBounds, Paint paint, ChartModel<? extends ChartItem> model);

    /**
     * Boolean that specifies if renderer is enabled.
     */
    private boolean enabled;
    /**
     * Boolean that specifies if axis values are rendered between tics or in tic point.
     */
    protected boolean betweenTicks;
    /**
     * Placement of axis.
     */
    protected int position;
    /**
     * Boolean that specifies if grid lines are rendered.
     */
    protected boolean gridVisible;
    /**
     * Style of axis line.
     */
    protected LineStyle axisLineStyle;
    /**
     * Style of axis values.
     */
    protected PaintStyler paintStyler;
    /**
     * Style of grid lines.
     */
    protected LineStyle gridLineStyle;
    /**
     * Formatter of axis labels.
     */
    private LabelFormatter labelFormatter;
    /**
     * Text alignment for axis labels.
     */
    protected int alignment;
    /**
     * Boolean that specifies if axis line is rendered.
     */
    protected boolean lineVisible;

    public AxisRenderer() {
        axisLineStyle = new LineStyle();
        paintStyler = new PaintStyler();
        gridLineStyle = new LineStyle();

        // By default labels sit in the middle of their division. Lines are visible and the
        // renderer is enabled, while grid lines and between-tick mode start off.
        alignment = Gravity.CENTER;
        lineVisible = true;
        enabled = true;
    }

    /**
     * Content is drawn first and the axis line second, so the line appears on top of the labels
     * and grid lines.
     */
    public void draw(Canvas canvas, Rect r, Viewport viewport, Paint paint, ChartModel<? extends ChartItem> model) {
        if (enabled) {
            layoutAndDraw(canvas, r, viewport, paint, model);
            drawAxisLine(canvas, r, paint, model);
        }
    }

    /**
     * Layouts and draws axis.
     *
     * @param canvas   canvas
     * @param r        bounds
     * @param viewport viewport
     * @param paint    paint
     * @param model    chart data model
     */
    protected void layoutAndDraw(Canvas canvas, Rect r, Viewport viewport, Paint paint, ChartModel<? extends ChartItem> model) {
        AxisData axisData = model.getAxisData();

        Rect labelBounds = new Rect(r);

        Rect margins = axisData.margins;

        // Compute margins for axis decorations
        Rect drawBounds = new Rect(r);
        // The chart's drawing area is the full rect minus the margins reserved by each axis's
        // measure step.
        axisData.applyMargins(drawBounds, margins);

        // Set the viewport for bounds
        Rect bounds = viewport.mapBounds(drawBounds);
        // The viewport state is stored on the shared axis data so other code reading the model can
        // see the state in use while drawing.
        model.getAxisData().viewportState = viewport.getState();

        // Positions 2 and 1 are horizontal axes
        if (this.position == 2 || this.position == 1) {
            bounds.top = r.top;
            bounds.bottom = r.bottom;
            labelBounds.left = r.left + margins.left;
            labelBounds.right = r.right - margins.right;
        } else {
            bounds.left = r.left;
            bounds.right = r.right;
            labelBounds.top = r.top + margins.top;
            labelBounds.bottom = r.bottom - margins.bottom;
        }

        // Draw axis values and grid lines
        drawContent(canvas, bounds, labelBounds, paint, model);
    }

    /**
     * Draws axis line.
     *
     * @param canvas canvas
     * @param r      bounds
     * @param paint  axis line paint
     * @param model  chart data model
     */
    protected void drawAxisLine(Canvas canvas, Rect r, Paint paint, ChartModel<? extends ChartItem> model) {
        if (!lineVisible)
            return;

        Rect margins = model.getAxisData().margins;

        axisLineStyle.applyTo(paint);
        // computeLine returns x1, y1, x2, y2 in that order.
        int[] coordinates = computeLine(r, margins);
        // A new Path is created on every draw call.
        Path axisLine = new Path();

        axisLine.moveTo(coordinates[0], coordinates[1]);
        axisLine.lineTo(coordinates[2], coordinates[3]);
        canvas.drawPath(axisLine, paint);
    }

    /**
     * @return Line style of axis line.
     */
    public LineStyle getAxisLineStyle() {
        return axisLineStyle;
    }

    /**
     * @return Label format of axis labels
     */
    public LabelFormatter getLabelFormatter() {
        return labelFormatter;
    }

    /**
     * @return Line style of grid lines.
     */
    public LineStyle getGridLineStyle() {
        return gridLineStyle;
    }

    /**
     * @return Paint style of axis label text.
     */
    public PaintStyler getPaintStyler() {
        return paintStyler;
    }

    /**
     * @return True if renderer is enabled, false otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setBetweenTicks(boolean hasDivisions) {
        this.betweenTicks = hasDivisions;
    }

    public void setGridVisible(boolean isVisible) {
        this.gridVisible = isVisible;
    }

    public void setLabelFormatter(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    /**
     * Sets the alignment of the label text.
     *
     * @param align Text alignment for axis labels.
     */
    public void setAlignment(int align) {
        this.alignment = align;
    }

    public void setLineVisible(boolean isVisible) {
        this.lineVisible = isVisible;
    }
}
