// Stands in for the Kotlin Android Extensions synthetic views of layout activity_transmission.
package kotlinx.android.synthetic.main.activity_transmission

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R

/**
 * These names match the gradienter layout's properties, but they sit in a different package, so
 * the two sets do not clash.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)!!
/**
 * Each read runs findViewById again, so code that uses the list many times in one method can keep
 * it in a local.
 */
val Activity.recycler_transmission: RecyclerView get() = findViewById(R.id.recycler_transmission)!!
val Activity.bannerView: FrameLayout get() = findViewById(R.id.bannerView)!!
val Activity.bannerView2: FrameLayout get() = findViewById(R.id.bannerView2)!!
