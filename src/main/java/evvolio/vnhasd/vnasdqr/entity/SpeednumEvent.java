/*
 * Event object carrying a single string, cover, set at construction.
 */
package evvolio.vnhasd.vnasdqr.entity;

public class SpeednumEvent {
    public String cover;
    public SpeednumEvent(String cover) {
        this.cover = cover;
    }
}
