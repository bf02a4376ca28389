// Stand-in for NCalendar's Lunar (not served): the Chinese lunar month and day of a date, as text.
package com.necer.entity;

public class Lunar {
    public String lunarMonthStr;
    public String lunarDayStr;
}
