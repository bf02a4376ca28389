/*
 * Shows a calendar that keeps one date selected and marks a fixed list of dates through its
 * painter. Each time the calendar reports a change, it writes the selected date into tv_days.
 */
package small.function.lib.activity

import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.calendar.BaseCalendar
import com.necer.listener.OnCalendarChangedListener
import kotlinx.android.synthetic.main.activity_calender_tool.*
import org.joda.time.LocalDate
import small.function.lib.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity

class CalenderToolActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_calender_tool
    }

    override fun initViews() {
        topbar.setTitle("日历")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        val markedDates = listOf(
                "2018-10-01", "2018-11-19", "2018-11-20", "2018-05-23", "2019-01-01",
                "2018-12-23"
        )
        // The cast on the next line requires the calendar's painter to be an InnerPainter; any
        // other painter type makes it throw ClassCastException.
        miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        (miui10Calendar.calendarPainter as com.necer.painter.InnerPainter).setPointList(markedDates)

        miui10Calendar.setOnCalendarChangedListener(object : OnCalendarChangedListener {
            override fun onCalendarChange(calendar: BaseCalendar?, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior?) {
                tv_days.text = if (localDate != null) {
                    com.necer.utils.CalendarUtil.getCalendarDate(localDate)
                    // Joda formats a date such as 2019-01-01 as "2019年01月01日"; a null date clears
                    // the text.
                    localDate.toString("yyyy年MM月dd日")
                } else {
                    ""
                }
            }
        })
    }
}
