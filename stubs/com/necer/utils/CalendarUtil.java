// Stand-in for NCalendar's CalendarUtil (not served): the lunar date through the platform's ChineseCalendar (Android 7+).
package com.necer.utils;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;

import org.joda.time.LocalDate;

public class CalendarUtil {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Below Android 7 the platform has no Chinese calendar, and the lunar texts stay empty. */
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.lunar = new Lunar();
        calendarDate.lunar.lunarMonthStr = "";
        calendarDate.lunar.lunarDayStr = "";
        // NCalendar works the lunar date out with its own tables on every Android version; only
        // this stub relies on the platform's Chinese calendar.
        if (Build.VERSION.SDK_INT >= 24) {
            ChineseCalendar chinese = new ChineseCalendar(localDate.toDateTimeAtStartOfDay().plusHours(12).toDate());
            int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
            calendarDate.lunar.lunarMonthStr = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                    + MONTHS[chinese.get(ChineseCalendar.MONTH)] + "月";
            calendarDate.lunar.lunarDayStr = day <= 10 ? "初" + DIGITS[day - 1]
                    : day < 20 ? "十" + DIGITS[day - 11]
                    : day == 20 ? "二十"
                    : day < 30 ? "廿" + DIGITS[day - 21] : "三十";
        }
        return calendarDate;
    }
}
