// Stand-in for SmartChart's FontStyle (not served): the size and colour of label text.
package com.daivd.chart.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    private float textSize = 24;
    private int textColor = Color.GRAY;

    public void setTextSpSize(Context context, int sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void applyTo(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }
}
