// Stands in for the Kotlin Android Extensions synthetic views of layout activity_gradienter.
package kotlinx.android.synthetic.main.activity_gradienter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R
import small.function.lib.view.GradienterView

/**
 * In this layout the bar's id is topBar with a capital B, so the property is topBar and not
 * topbar.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)!!
/**
 * Both banner containers are FrameLayouts, and each read looks the view up again.
 */
val Activity.bannerView: FrameLayout get() = findViewById(R.id.bannerView)!!
val Activity.bannerView2: FrameLayout get() = findViewById(R.id.bannerView2)!!
val Activity.tv_gradienter1: TextView get() = findViewById(R.id.tv_gradienter1)!!
val Activity.tv_gradienter2: TextView get() = findViewById(R.id.tv_gradienter2)!!
/**
 * GradienterView comes from small.function.lib.view, so the inflated layout must hold that exact
 * type under this id.
 */
val Activity.gradienterView: GradienterView get() = findViewById(R.id.gradienterView)!!
