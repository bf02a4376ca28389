// Stand-in for WheelPicker's NumberPicker (not served): a dialog over android.widget.NumberPicker with cancel and confirm.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;

public class NumberPicker extends Dialog {
    private final android.widget.NumberPicker wheel;
    private int min, step = 1;
    private OnNumberPickedListener listener;

    public NumberPicker(Activity activity) {
        super(activity);
        wheel = new android.widget.NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(activity), confirm = new Button(activity);
        cancel.setText("取消");
        confirm.setText("确定");
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onNumberPicked(wheel.getValue(), min + wheel.getValue() * step);
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(wheel);
        content.addView(buttons);
        setContentView(content);
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.step = step;
        int count = (max - min) / step + 1;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) labels[i] = String.valueOf(min + i * step);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(count - 1);
        wheel.setDisplayedValues(labels);
    }

    /** Selects the entry equal to value, or the nearest one in range. */
    public void setDefaultValue(Object value) {
        int position = Math.round((((Number) value).floatValue() - min) / step);
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), position)));
    }

    public void setOnNumberPickedListener(OnNumberPickedListener onNumberPickedListener) {
        listener = onNumberPickedListener;
    }
}
