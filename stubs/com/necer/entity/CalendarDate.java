// Stand-in for NCalendar's CalendarDate (not served): a date's lunar reading.
package com.necer.entity;

public class CalendarDate {
    public Lunar lunar;
}
