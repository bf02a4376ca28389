package app.chart.core.error;

/**
 * Thrown when chart data can't be drawn as given.
 */
public class ChartException extends RuntimeException {
    /**
     * Extends RuntimeException, so methods that throw it need no throws clause.
     */
    public ChartException(String message) {
        super(message);
    }
}
