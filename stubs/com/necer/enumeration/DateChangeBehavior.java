// Stand-in for NCalendar's DateChangeBehavior (not served): what made the selected date change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK
}
