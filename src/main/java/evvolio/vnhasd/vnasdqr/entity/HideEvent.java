/*
 * Carries no data; only its type matters to whatever receives it.
 */
package evvolio.vnhasd.vnasdqr.entity;

public class HideEvent {
    public HideEvent() {
    }
}
