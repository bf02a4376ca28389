// Stand-in for SmartChart's LineStyle (not served): the colour and width of an axis or grid line.
package com.daivd.chart.data.style;

import android.graphics.Color;
import android.graphics.Paint;

public class LineStyle {
    private int color = Color.GRAY;

    public void setColor(int color) {
        this.color = color;
    }

    public void applyTo(Paint paint) {
        paint.setColor(color);
        paint.setStrokeWidth(2);
    }
}
