// Stand-in for NCalendar's InnerPainter (not served): draws each day with its lunar text, the marks and the selection.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.necer.entity.Lunar;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InnerPainter {
    private static final String WEEK_NAMES = "日一二三四五六";
    private final View calendar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> pointList = new ArrayList<>();
    private Map<String, String> replaceLunarStrMap = new HashMap<>();
    private Map<String, Integer> replaceLunarColorMap = new HashMap<>();

    public InnerPainter(View calendar) {
        this.calendar = calendar;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Dates are yyyy-MM-dd; each gets a dot under its lunar text. */
    public void setPointList(List<String> list) {
        pointList = new ArrayList<>(list);
        calendar.invalidate();
    }

    /** The text shown instead of the lunar day, per yyyy-MM-dd date. */
    public void setReplaceLunarStrMap(Map<String, String> map) {
        replaceLunarStrMap = new HashMap<>(map);
        calendar.invalidate();
    }

    public void setReplaceLunarColorMap(Map<String, Integer> map) {
        replaceLunarColorMap = new HashMap<>(map);
        calendar.invalidate();
    }

    public void onDrawWeekName(Canvas canvas, RectF rect, int column) {
        paint.setColor(Color.GRAY);
        paint.setTextSize(rect.height() / 4);
        canvas.drawText(WEEK_NAMES.substring(column, column + 1), rect.centerX(), rect.centerY() + paint.getTextSize() / 3, paint);
    }

    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean checked, boolean today) {
        String key = date.toString("yyyy-MM-dd");
        float size = Math.min(rect.width(), rect.height());
        if (checked) {
            paint.setColor(Color.parseColor("#3B82F6"));
            canvas.drawCircle(rect.centerX(), rect.centerY(), size * 0.45f, paint);
        }
        int alpha = inMonth ? 255 : 90;
        paint.setColor(checked ? Color.WHITE : today ? Color.RED : Color.BLACK);
        paint.setAlpha(alpha);
        paint.setTextSize(size / 3);
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), rect.centerY(), paint);

        Lunar lunar = CalendarUtil.getCalendarDate(date).lunar;
        // Only the lunar day is drawn here, or the month on its first day. NCalendar's painter can
        // also show solar terms and festivals in this place.
        String lunarText = replaceLunarStrMap.containsKey(key) ? replaceLunarStrMap.get(key)
                : "初一".equals(lunar.lunarDayStr) ? lunar.lunarMonthStr : lunar.lunarDayStr;
        Integer lunarColor = replaceLunarColorMap.get(key);
        paint.setColor(checked ? Color.WHITE : lunarColor != null ? lunarColor : Color.GRAY);
        paint.setAlpha(alpha);
        paint.setTextSize(size / 5);
        canvas.drawText(lunarText, rect.centerX(), rect.centerY() + size / 4, paint);
        if (pointList.contains(key)) {
            canvas.drawCircle(rect.centerX(), rect.centerY() + size * 0.36f, size / 24, paint);
        }
    }
}
