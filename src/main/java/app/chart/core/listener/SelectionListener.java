package app.chart.core.listener;

import app.chart.core.render.base.InteractiveRenderer;

/**
 * Told when a touch selects or deselects an item of an interactive renderer.
 */
public interface SelectionListener<C> {
    /**
     * The renderer is passed too, so one listener can serve several renderers.
     */
    void onSelected(C item, InteractiveRenderer<C> renderer);
}
