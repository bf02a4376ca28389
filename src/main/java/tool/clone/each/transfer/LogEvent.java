/*
 * Holds one piece of log text for the receive screen to append.
 */
package tool.clone.each.transfer;

public class LogEvent {
    private final String text;

    public LogEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
