// Stands in for the Kotlin Android Extensions synthetic views of layout activity_old.
package kotlinx.android.synthetic.main.activity_old

import android.app.Activity
import android.widget.ImageView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import evvolio.vnhasd.vnasdqr.R

/**
 * Each read repeats findViewById; the !! throws when the id is absent from the layout.
 */
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)!!
val Activity.btnPicture: QMUIAlphaImageButton get() = findViewById(R.id.btnPicture)!!
val Activity.btnVideo: QMUIAlphaImageButton get() = findViewById(R.id.btnVideo)!!
val Activity.btnAudio: QMUIAlphaImageButton get() = findViewById(R.id.btnAudio)!!
