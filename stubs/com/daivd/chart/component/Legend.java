// Stand-in for SmartChart's legend (not served): whether the series names are drawn above the chart.
package com.daivd.chart.component;

public class Legend {
    private boolean display = true;

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isDisplay() {
        return display;
    }
}
