// Stands in for the Kotlin Android Extensions synthetic views of layout activity_calculator.
package kotlinx.android.synthetic.main.activity_calculator

import android.app.Activity
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R

/**
 * Each property calls findViewById again on every read, and the !! throws NullPointerException
 * when the activity's current layout has no view with that id.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)!!
/**
 * tv_calc is the only plain TextView here; every key property below returns QMUIAlphaTextView.
 */
val Activity.tv_calc: TextView get() = findViewById(R.id.tv_calc)!!
/**
 * tv_0 through tv_9 are ten lookups of the same shape, and each differs only in the R.id it reads.
 */
val Activity.tv_0: QMUIAlphaTextView get() = findViewById(R.id.tv_0)!!
val Activity.tv_1: QMUIAlphaTextView get() = findViewById(R.id.tv_1)!!
val Activity.tv_2: QMUIAlphaTextView get() = findViewById(R.id.tv_2)!!
val Activity.tv_3: QMUIAlphaTextView get() = findViewById(R.id.tv_3)!!
val Activity.tv_4: QMUIAlphaTextView get() = findViewById(R.id.tv_4)!!
val Activity.tv_5: QMUIAlphaTextView get() = findViewById(R.id.tv_5)!!
val Activity.tv_6: QMUIAlphaTextView get() = findViewById(R.id.tv_6)!!
val Activity.tv_7: QMUIAlphaTextView get() = findViewById(R.id.tv_7)!!
val Activity.tv_8: QMUIAlphaTextView get() = findViewById(R.id.tv_8)!!
val Activity.tv_9: QMUIAlphaTextView get() = findViewById(R.id.tv_9)!!
/**
 * The point, percentage and operator keys follow, then equal, clear and delete. If the id names a
 * view of another type, the read fails with ClassCastException when it runs, not at compile time.
 */
val Activity.tv_point: QMUIAlphaTextView get() = findViewById(R.id.tv_point)!!
val Activity.tv_percentage: QMUIAlphaTextView get() = findViewById(R.id.tv_percentage)!!
val Activity.tv_divide: QMUIAlphaTextView get() = findViewById(R.id.tv_divide)!!
val Activity.tv_multiply: QMUIAlphaTextView get() = findViewById(R.id.tv_multiply)!!
val Activity.tv_minus: QMUIAlphaTextView get() = findViewById(R.id.tv_minus)!!
val Activity.tv_plus: QMUIAlphaTextView get() = findViewById(R.id.tv_plus)!!
val Activity.tv_equal: QMUIAlphaTextView get() = findViewById(R.id.tv_equal)!!
val Activity.tv_clear: QMUIAlphaTextView get() = findViewById(R.id.tv_clear)!!
val Activity.tv_delete: QMUIAlphaTextView get() = findViewById(R.id.tv_delete)!!
