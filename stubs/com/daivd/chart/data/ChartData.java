// Stand-in for SmartChart's ChartData (not served): the chart's name, its categories and its series.
package com.daivd.chart.data;

import java.util.List;

public class ChartData {
    public final String chartName;
    public final List<String> categories;
    public final List<BarData> columns;

    public ChartData(String chartName, List<String> categories, List<BarData> columns) {
        this.chartName = chartName;
        this.categories = categories;
        this.columns = columns;
    }

    public String getName(int column) {
        return columns.get(column).name;
    }

    public int getColor(int column) {
        return columns.get(column).color;
    }

    public double getValue(int column, int category) {
        List<Double> values = columns.get(column).values;
        return category < values.size() ? values.get(category) : 0;
    }
}
