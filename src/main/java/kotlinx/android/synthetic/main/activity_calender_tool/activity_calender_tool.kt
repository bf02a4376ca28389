// Stands in for the Kotlin Android Extensions synthetic views of layout activity_calender_tool.
package kotlinx.android.synthetic.main.activity_calender_tool

import android.app.Activity
import android.widget.TextView
import com.necer.calendar.Miui10Calendar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R

/**
 * Looked up anew on each read; an id absent from the layout throws on access.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)!!
val Activity.miui10Calendar: Miui10Calendar get() = findViewById(R.id.miui10Calendar)!!
val Activity.tv_days: TextView get() = findViewById(R.id.tv_days)!!
