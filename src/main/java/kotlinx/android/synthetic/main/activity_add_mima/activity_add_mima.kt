// Stands in for the Kotlin Android Extensions synthetic views of layout activity_add_mima.
package kotlinx.android.synthetic.main.activity_add_mima

import android.app.Activity
import android.widget.FrameLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R

/**
 * Each getter runs findViewById on every read and throws if the layout lacks that id.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)!!
val Activity.banner_ad_container: FrameLayout get() = findViewById(R.id.banner_ad_container)!!
val Activity.native_ad_container: FrameLayout get() = findViewById(R.id.native_ad_container)!!
