// Stand-in for NCalendar's CheckModel (not served): single selection with today selected at start.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
