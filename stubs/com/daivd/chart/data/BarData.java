// Stand-in for SmartChart's BarData (not served): one named, coloured series with a value per category.
package com.daivd.chart.data;

import java.util.List;

public class BarData {
    final String name;
    final String unit;
    final int color;
    final List<Double> values;

    public BarData(String name, String unit, int color, List<Double> values) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.values = values;
    }
}
