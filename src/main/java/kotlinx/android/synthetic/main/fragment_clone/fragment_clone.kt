// Stands in for the Kotlin Android Extensions synthetic views of layout fragment_clone.
package kotlinx.android.synthetic.main.fragment_clone

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import evvolio.vnhasd.vnasdqr.R

/**
 * These properties take an Activity receiver even though the layout is fragment_clone. They
 * resolve against the activity's view tree, and !! throws when an id is not found there.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)!!
/**
 * Four TextViews here act as buttons: send_button, receive_button, btn_cancel and send_send.
 */
val Activity.send_button: TextView get() = findViewById(R.id.send_button)!!
val Activity.receive_button: TextView get() = findViewById(R.id.receive_button)!!
val Activity.btn_cancel: TextView get() = findViewById(R.id.btn_cancel)!!
val Activity.send_send: TextView get() = findViewById(R.id.send_send)!!
/**
 * The waiting-connection views come in three kinds, a LinearLayout, a ScrollView and a TextView,
 * and each is a fresh lookup on read.
 */
val Activity.cl_new: ConstraintLayout get() = findViewById(R.id.cl_new)!!
val Activity.ll_waiting_connection: LinearLayout get() = findViewById(R.id.ll_waiting_connection)!!
val Activity.sl_waiting_connection: ScrollView get() = findViewById(R.id.sl_waiting_connection)!!
val Activity.tv_waiting_connection: TextView get() = findViewById(R.id.tv_waiting_connection)!!
val Activity.qrcode_image: ImageView get() = findViewById(R.id.qrcode_image)!!
