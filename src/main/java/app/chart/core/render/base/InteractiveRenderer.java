package app.chart.core.render.base;

import android.graphics.PointF;

import app.chart.core.listener.SelectionListener;

/**
 * A renderer whose items can be selected by touch.
 */
public interface InteractiveRenderer<C> {
    void setEnabled(boolean enabled);

    /**
     * Items of type C are passed back to this listener.
     */
    void setSelectionListener(SelectionListener<C> listener);

    void setTouchPoint(PointF point);
}
