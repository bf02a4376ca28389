/*
 * Serializable pair of doubles, a current and an average speed, both 0.0 until set. The class
 * computes neither value itself.
 */
package evvolio.vnhasd.vnasdqr.entity;

import java.io.Serializable;

public final class SpeedInfo implements Serializable {
    private double nowSpeed;
    private double aveSpeed;

    public final double getAveSpeed() {
        return this.aveSpeed;
    }

    public final double getNowSpeed() {
        return this.nowSpeed;
    }

    public final void setAveSpeed(double value) {
        this.aveSpeed = value;
    }

    public final void setNowSpeed(double value) {
        this.nowSpeed = value;
    }
}
