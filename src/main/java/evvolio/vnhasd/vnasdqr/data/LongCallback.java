/*
 * Single-method callback that receives one long value on each tick.
 */
package evvolio.vnhasd.vnasdqr.data;

public interface LongCallback {
    void onTick(long second);
}
