/*
 * Empty marker type; receivers react to its type alone, since it carries no data.
 */
package evvolio.vnhasd.vnasdqr.entity;

public final class RefreshFoodEvent {
}
