// Stand-in for NCalendar's calendar view (not served): a month grid where a tap selects a day and tells the listener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * Only taps are handled here. NCalendar pages between months by swiping, but this stub shows
 * another month only after one of its days is tapped.
 */
public class BaseCalendar extends View {
    private final InnerPainter painter = new InnerPainter(this);
    private OnCalendarChangedListener listener;
    private LocalDate shownMonth = new LocalDate().withDayOfMonth(1);
    private LocalDate checkedDate;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckMode(CheckModel checkModel) {
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED && checkedDate == null) {
            select(new LocalDate(), DateChangeBehavior.INITIALIZE);
        }
    }

    public InnerPainter getCalendarPainter() {
        return painter;
    }

    /** A date already selected is reported once the current work on the main thread is done. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        listener = onCalendarChangedListener;
        if (checkedDate != null) post(() -> notifyChange(DateChangeBehavior.INITIALIZE));
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        checkedDate = date;
        shownMonth = date.withDayOfMonth(1);
        invalidate();
        notifyChange(behavior);
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, checkedDate.getYear(), checkedDate.getMonthOfYear(), checkedDate, behavior);
        }
    }

    /** Sunday of the week that holds the 1st of the shown month. */
    private LocalDate firstCell() {
        return shownMonth.minusDays(shownMonth.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(rowHeight * 7, heightMeasureSpec));
    }

    /** One row of weekday names, then six weeks; days of the next or last month are shown too and can be picked. */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / 7f;
        LocalDate today = new LocalDate(), first = firstCell();
        for (int column = 0; column < 7; column++) {
            painter.onDrawWeekName(canvas, new RectF(column * cellWidth, 0, (column + 1) * cellWidth, cellHeight), column);
        }
        for (int cell = 0; cell < 42; cell++) {
            LocalDate date = first.plusDays(cell);
            float left = cell % 7 * cellWidth, top = (cell / 7 + 1) * cellHeight;
            painter.onDrawDay(canvas, new RectF(left, top, left + cellWidth, top + cellHeight), date,
                    date.getMonthOfYear() == shownMonth.getMonthOfYear(), date.equals(checkedDate), date.equals(today));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() * 7 / getWidth()), row = (int) (event.getY() * 7 / getHeight()) - 1;
            if (row >= 0 && row < 6 && column >= 0 && column < 7) {
                select(firstCell().plusDays(row * 7 + column), DateChangeBehavior.CLICK);
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
