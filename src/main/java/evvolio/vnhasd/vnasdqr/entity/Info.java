/*
 * Public progress counters: a speed, bytes done and bytes total, with no logic.
 */
package evvolio.vnhasd.vnasdqr.entity;

public class Info {
    public double speed;
    //完成量
    public int hadfinishByte;
    //总量
    public int totalByte;
}
