// Stand-in for SmartChart's IFormat (not served): turns an axis value into its label.
package com.daivd.chart.data.format;

public interface IFormat<T> {
    String format(T value);
}
