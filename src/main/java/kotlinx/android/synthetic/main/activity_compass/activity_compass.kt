// Stands in for the Kotlin Android Extensions synthetic views of layout activity_compass.
package kotlinx.android.synthetic.main.activity_compass

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R

/**
 * No caching: every read calls findViewById, and a missing id throws.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)!!
val Activity.iv_compass: ImageView get() = findViewById(R.id.iv_compass)!!
val Activity.tv_compass: TextView get() = findViewById(R.id.tv_compass)!!
