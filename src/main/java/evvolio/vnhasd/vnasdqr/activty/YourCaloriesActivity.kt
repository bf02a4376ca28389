/*
 * Shows a bar chart of calories eaten against calories burned by exercise for each of the last 7,
 * 14 or 30 days, and saves the user's chosen display goal. initView sets up the top bar, the range
 * tabs, the chart axes and the goal tabs, and draws the 7-day chart first. Each range tab calls
 * loadChart, which gets date strings from buildDateRange, sums the matching RecordModel rows for
 * each date on a worker thread, and hands the chart data back to the UI thread. Picking a goal tab
 * saves it in the "BodyIndex" store and sets an OK result with flag "display".
 */
package evvolio.vnhasd.vnasdqr.activty

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.daivd.chart.data.ChartData
import com.daivd.chart.core.BarChart
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity
import evvolio.vnhasd.vnasdqr.data.PrefsStore
import evvolio.vnhasd.vnasdqr.entity.RecordModel
import org.litepal.LitePal
import java.util.Calendar
import kotlin.concurrent.thread

class YourCaloriesActivity : AdActivity() {

    /**
     * Assigned in initView before the goal tab listener is attached, so the listener always finds
     * it set.
     */
    private lateinit var mSpUtils: PrefsStore

    override fun getLayoutId(): Int = R.layout.activity_your_calories

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("你的热量")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        findViewById<SegmentTabLayout>(R.id.stl_days).setTabData(arrayOf("7天", "14天", "30天"))
        findViewById<SegmentTabLayout>(R.id.stl_days).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            // Positions 0, 1 and 2 map to 7, 14 and 30 days. Reselecting a tab does nothing, so
            // the chart is not reloaded.
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> loadChart(7)
                    1 -> loadChart(14)
                    2 -> loadChart(30)
                }
            }
        })

        findViewById<BarChart>(R.id.bar_chart).setZoom(true)
        findViewById<BarChart>(R.id.bar_chart).getLegend().setDisplay(false)
        findViewById<BarChart>(R.id.bar_chart).getLeftVerticalAxis().setDrawGrid(true)
        findViewById<BarChart>(R.id.bar_chart).getLeftVerticalAxis().setStartZero(true)
        findViewById<BarChart>(R.id.bar_chart).getLeftVerticalAxis().let {
            it.setShowAxisLine(false)
            it.getGridStyle().setColor(Color.parseColor("#D9D9D9"))
            it.getScaleStyle().setTextSpSize(mContext, 8)
            it.getScaleStyle().setTextColor(Color.parseColor("#8C8C8C"))
            it.setFormat(IntLabelFormatter)
        }
        findViewById<BarChart>(R.id.bar_chart).getRightVerticalAxis().let {
            it.getAxisStyle().setColor(Color.parseColor("#777777"))
            it.getScaleStyle().setTextSpSize(mContext, 8)
            it.getScaleStyle().setTextColor(Color.parseColor("#8C8C8C"))
        }
        findViewById<BarChart>(R.id.bar_chart).setShowChartName(false)

        // Draws the 7-day range, the first tab's window, before the user picks a tab.
        loadChart(7)

        mSpUtils = PrefsStore(mContext, "BodyIndex")
        val tabData = arrayOf("维持塑形", "减重瘦身")
        findViewById<SegmentTabLayout>(R.id.stl_display).setTabData(tabData)
        // Only the stored second label moves the tabs to position 1. Any other stored value leaves
        // the first tab showing.
        if (mSpUtils.getString("Display", "维持塑形") == "减重瘦身") {
            findViewById<SegmentTabLayout>(R.id.stl_display).setCurrentTab(1)
        }
        findViewById<SegmentTabLayout>(R.id.stl_display).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            override fun onTabSelect(position: Int) {
                // Saves the tab's label, which is the string compared when the screen opens again.
                mSpUtils.putString("Display", tabData[position])
                val intent = Intent()
                intent.putExtra("flag", "display")
                // Only sets the result; the activity stays open until the user goes back.
                setResult(Activity.RESULT_OK, intent)
            }
        })
    }

    object IntLabelFormatter : com.daivd.chart.data.format.IFormat<Double> {
        /**
         * Truncates toward zero and adds two spaces, so 123.9 becomes "123  ".
         */
        override fun format(value: Double): String = "${value.toInt()}  "
    }

    // Builds the yyyy-MM-dd strings for the chart's x axis, ending today
    private fun buildDateRange(days: Int): ArrayList<String> {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        val dates = ArrayList<String>()
        // Each branch runs only when the window reaches into the previous month. For example,
        // January 3 with 7 days adds December 28 to 31.
        if (month == 1 && dayOfMonth < days) {
            for (day in 32 - (days - dayOfMonth)..31) {
                val str = String.format("%02d", day)
                dates.add("${year - 1}-12-$str")
            }
        } else if (month == 3 && dayOfMonth < days) {
            // One more than February's length, so it serves as the exclusive end of the February
            // loop. On a non-leap March 3 with 7 days, start is 25 and February 25 to 28 are
            // added. The January loop's range is then 32..31, which is empty.
            val totalDays = if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) 30 else 29
            var start = totalDays - (days - dayOfMonth)
            // On a non-leap March 1 with 30 days, start would be 0. Clamping it to 1 makes the
            // January loop add January 31.
            if (start == 0) start = 1
            val februaryDays = totalDays - start
            if (februaryDays < days) {
                val end = 32 - (days - februaryDays - dayOfMonth)
                for (day in end..31) {
                    val str = String.format("%02d", day)
                    dates.add("$year-01-$str")
                }
            }
            for (day in start until totalDays) {
                val str = String.format("%02d", day)
                dates.add("$year-02-$str")
            }
        } else if (month in arrayOf(5, 7, 10, 12) && dayOfMonth < days) {
            // The previous month has 30 days here. For example, May 3 with 7 days adds April 27 to
            // 30.
            for (day in 31 - (days - dayOfMonth)..30) {
                val prevMonth = String.format("%02d", month - 1)
                val str = String.format("%02d", day)
                dates.add("$year-$prevMonth-$str")
            }
        } else if (dayOfMonth < days) {
            for (day in 32 - (days - dayOfMonth)..31) {
                val prevMonth = String.format("%02d", month - 1)
                val str = String.format("%02d", day)
                dates.add("$year-$prevMonth-$str")
            }
        }
        // In the cases traced above this works out to 1 whenever earlier-month dates were added.
        // Otherwise it is dayOfMonth - days + 1, so day 20 with 7 days gives days 14 to 20.
        val end = Math.abs(dayOfMonth - days) - dates.size + 1
        if (end <= dayOfMonth) {
            for (day in end..dayOfMonth) {
                val str = String.format("%02d", month)
                val strDay = String.format("%02d", day)
                dates.add("$year-$str-$strDay")
            }
        }
        return dates
    }

    private fun loadChart(days: Int) {
        // Hidden again only inside the UI-thread block after the data is built.
        showLoading("正在加载")
        thread {
            val xValue = buildDateRange(days)
            val intoData = ArrayList<Double>()
            val exerciseData = ArrayList<Double>()
            xValue.forEachIndexed { index, date ->
                val intoResult = LitePal.where("flag=? and time=?", "food", date)
                intoData.add(intoResult.sum(RecordModel::class.java, "calories", Int::class.java).toDouble())
                val exerciseResult = LitePal.where("flag=? and time=?", "motion", date)
                exerciseData.add(exerciseResult.sum(RecordModel::class.java, "calories", Int::class.java).toDouble())
                // The label is cut to MM-dd only after both queries for that date have used the
                // full string.
                xValue[index] = date.substring(date.indexOf("-") + 1)
            }
            val itemData = ArrayList<com.daivd.chart.data.BarData>()
            // Both series are built in xValue order, so bar i belongs to label i.
            itemData.add(com.daivd.chart.data.BarData("今日摄入", "", Color.parseColor("#73A0FA"), intoData))
            itemData.add(com.daivd.chart.data.BarData("运动消耗", "", Color.parseColor("#029169"), exerciseData))
            val chartData = ChartData("", xValue, itemData)
            // The chart and the loading view are touched only on the main thread.
            runOnUiThread {
                hideLoading()
                findViewById<BarChart>(R.id.bar_chart).setChartData(chartData)
            }
        }
    }

}
