package app.chart.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes the value ticks of an axis.
 */
public class AxisRange {
    private static final int STEPS = 5;
    private boolean autoFormat = true;

    public void setAutoFormat(boolean autoFormat) {
        this.autoFormat = autoFormat;
    }

    /**
     * Splits min..max into five equal steps. With auto format the step is rounded up to 1, 2 or 5 times a power of ten
     * and the ends move out to whole steps, e.g. 0..47 gives 0, 10, ..., 50.
     */
    List<Double> computeTicks(double min, double max) {
        // An empty or single-value range widens to one unit, so the step is never zero.
        if (max <= min) {
            max = min + 1;
        }
        double step = (max - min) / STEPS;
        if (autoFormat) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            double f = step / magnitude;
            // Example: 0..47 gives step 9.4, magnitude 1 and f 9.4, so the step becomes 10.
            step = (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * magnitude;
            min = Math.floor(min / step) * step;
            max = Math.ceil(max / step) * step;
        }
        // Rounding absorbs floating-point error, so 0..50 at step 10 gives exactly six ticks.
        int count = (int) Math.round((max - min) / step);
        List<Double> ticks = new ArrayList<>();
        for (int i = 0; i <= count; i++) {
            ticks.add(min + i * step);
        }
        return ticks;
    }
}
