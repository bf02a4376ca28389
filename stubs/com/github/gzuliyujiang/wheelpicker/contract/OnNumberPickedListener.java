// Stand-in for WheelPicker's OnNumberPickedListener (not served): told the picked position and number.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}
