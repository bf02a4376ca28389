package small.function.lib.activity

import com.necer.c.d_2
import com.necer.c.e_2
import com.necer.calendar.BaseCalendar
import com.necer.e.a
import kotlinx.android.synthetic.main.activity_calender_tool.*
import org.joda.time.LocalDate
import small.function.lib.R
import small.function.lib.ad.ModuleAdActivity

class CalenderToolActivity : ModuleAdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_calender_tool
    }

    override fun initViews() {
        topbar.m("日历")
        topbar.g().setOnClickListener { finish() }

        val disableList = listOf(
                "2018-10-01", "2018-11-19", "2018-11-20", "2018-05-23", "2019-01-01",
                "2018-12-23"
        )
        // The marked dates are fixed literals, so they never change with the current year.
        miui10Calendar.setCheckMode(d_2.SINGLE_DEFAULT_CHECKED)
        (miui10Calendar.calendarPainter as com.necer.f.d_2).m(disableList)

        miui10Calendar.setOnCalendarChangedListener(object : a {
            override fun a(calendar: BaseCalendar?, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: e_2?) {
                // A null date clears the label instead of showing stale text.
                tv_days.text = if (localDate != null) {
                    // The result of this call is discarded; only the formatted date string is
                    // shown.
                    com.necer.g.c_2.a(localDate)
                    localDate.toString("yyyy年MM月dd日")
                } else {
                    ""
                }
            }
        })
    }
}
