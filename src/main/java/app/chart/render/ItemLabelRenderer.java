package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import app.chart.core.graphics.shape.symbol.CircleSymbol;
import app.chart.core.graphics.shape.symbol.SymbolDrawer;
import app.chart.core.listener.SelectionListener;
import app.chart.core.model.ChartModel;
import app.chart.core.model.DataEntry;
import app.chart.core.model.style.PaintStyler;
import app.chart.core.render.base.InteractiveRenderer;
import app.chart.core.render.base.RendererBase;

import java.util.List;

/**
 * Class that renders item labels.
 */
public class ItemLabelRenderer<C extends DataEntry> extends RendererBase<ChartModel<C>> implements InteractiveRenderer<C> {
    private int spacing = 10;
    private SymbolDrawer symbol;
    private PaintStyler paintStyler;
    private PointF touchPoint;
    private SelectionListener<C> selectionListener;
    private boolean selectable = true;
    private boolean enabled = true;

    public ItemLabelRenderer() {
        CircleSymbol circleSymbol = new CircleSymbol();
        // The default circle gets twice its normal stroke width for legend use.
        circleSymbol.getStyle().setStrokeWidth(2f * circleSymbol.getStyle().getStrokeWidth());
        symbol = circleSymbol;
        paintStyler = new PaintStyler();
    }

    private void drawShape(Canvas canvas, boolean outline, int x, int y, Paint paint) {
        // The symbol is drawn centred on x, so x moves right by half its width to keep its left
        // edge at the given x.
        x += symbol.getWidth() / 2.0F;
        symbol.draw(canvas, x, y, 0,
                !outline, paint);
    }

    private void drawLabel(Canvas canvas, int x, int y, String label, Paint paint) {
        paintStyler.applyTo(paint);
        canvas.drawText(label, x, y, paint);
    }

    private boolean containsTouch(float left, float right, float top, float bottom) {
        return touchPoint != null && touchPoint.x >= left && touchPoint.x <= right && touchPoint.y >= top && touchPoint.y <= bottom;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setBounds(Rect r) {
        // A disabled renderer keeps its previous bounds and ignores new ones.
        if (enabled) {
            super.setBounds(r);
        }
    }

    @Override
    public void setSelectionListener(SelectionListener<C> listener) {
        this.selectionListener = listener;
    }

    @Override
    public void setTouchPoint(PointF pt) {
        touchPoint = pt;
    }

    @Override
    public void drawItem(Canvas canvas, ChartModel<C> model, Paint paint) {
        if (!enabled) {
            return;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        Rect r = getBounds();
        List<C> slices = model.getEntries();
        int sliceCount = slices.size();

        // Find max label width
        int labelLength = 0;
        String labelWithMaxLength = "";
        for (int i = 0; i < sliceCount; i++) {
            String label = slices.get(i).getLabel();
            if (labelLength < label.length()) {
                labelLength = label.length();
                labelWithMaxLength = label;
            }
        }
        paintStyler.applyTo(paint);
        // If there are no entries, or every label is empty, labelWithMaxLength stays "" and
        // measures 0.
        int maxLabelWidth = (int) paint.measureText(labelWithMaxLength);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float maxLabelHeight = fm.descent - fm.ascent;

        // Compute number of columns
        int paddedItemWidth = (int) (symbol.getWidth() + 3 * spacing + maxLabelWidth);
        // When the bounds are narrower than one cell, this is 0 and is forced up to 1 column.
        int itemColumns = r.width() / paddedItemWidth;
        if (itemColumns <= 0) {
            itemColumns = 1;
        }

        // Compute number of rows (based on number of columns)
        int itemRows = (sliceCount + itemColumns - 1) / itemColumns;
        if (itemRows <= 0) {
            itemRows = 1;
        }

        // Cell height
        int cellHeight = (int) (spacing + maxLabelHeight);

        // Column cell width
        int cellWidth = r.width() / itemColumns;

        // Center vertically
        int yMargin = (r.height() - itemRows * cellHeight) / 2;
        yMargin = yMargin > 0 ? yMargin : 0;

        // Center horizontally if there are less labels than columns
        int xMargin = 0;
        if (sliceCount < itemColumns) {
            // When there are fewer items than columns, the unused columns are split evenly on both
            // sides. With 4 columns, 1 item and 100 px cells, each side gets 150 px.
            xMargin = (itemColumns - sliceCount) * cellWidth / 2;
        }

        // Draw all labels
        for (int k = 0; k < slices.size(); k++) {
            int column = k % itemColumns;
            int row = k / itemColumns;
            int itemX = xMargin + r.left + column * cellWidth + (cellWidth - paddedItemWidth) / 2;
            int posY = r.top + yMargin + row * cellHeight;

            // Set label and paint
            C slice = slices.get(k);

            String legendLabel = slice.getLabel();
            float symbolWidth = symbol.getWidth();
            float symbolHeight = symbol.getHeight();

            if (touchPoint != null) {
                // The hit box starts one symbol width left of itemX and spans a full cell, with
                // half a spacing added above and below the row.
                if (containsTouch(itemX - symbolWidth, itemX + cellWidth, posY - spacing / 2, posY + cellHeight + spacing / 2)) {
                    // Toggle selection and clear touch
                    if (selectable) {
                        slice.setSelected(!slice.isSelected());
                    }
                    // The touch is cleared after the first hit, so one tap toggles at most one
                    // item per draw pass.
                    touchPoint = null;
                    // Dispatch selection
                    if (selectionListener != null) {
                        selectionListener.onSelected(slice, this);
                    }
                }
            }

            paint.setColor(slice.getColor());
            // The symbol is centred on the text line. Half the label height is taken off the
            // baseline (one ascent below the row top), then half the symbol height is added back.
            drawShape(canvas, slice.isSelected(), itemX, (int) (posY - fm.ascent - maxLabelHeight / 2 + symbolHeight / 2), paint);
            drawLabel(canvas, (int) (itemX + (symbolWidth + spacing)), (int) (posY - fm.ascent), legendLabel, paint);
        }
    }

}
