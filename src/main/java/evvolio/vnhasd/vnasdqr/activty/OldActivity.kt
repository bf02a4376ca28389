/*
 * Lets the user pick up to 50 pictures, videos or audio files, runs ScanActivity to obtain an
 * address, and hands both to TransmissionActivity. Each button launches pickerLauncher with
 * requestCode 1, 2 or 3. Its callback copies that code into transmissionType, replaces mediaModels
 * with the picked list and launches scanLauncher. The scan callback reads the "ipAddress" extra;
 * only when that is non-empty does it start TransmissionActivity and finish this screen. initView
 * also calls WifiManager's isWifiApEnabled through reflection and shows a notice dialog when it
 * returns false.
 */
package evvolio.vnhasd.vnasdqr.activty

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter

import evvolio.vnhasd.vnasdqr.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity

import java.lang.reflect.Method

import kotlinx.android.synthetic.main.activity_old.*

class OldActivity : AdActivity() {

    // 1 picture, 2 video, 3 audio, matching the mode numbers TransmissionActivity maps to its
    // titles.
    private var transmissionType: Int = 1
    private val mediaModels = ArrayList<MediaModel>()

    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private var scanLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var wifiManager: WifiManager

    override fun getLayoutId(): Int {
        return R.layout.activity_old
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        ivBack.setOnClickListener {
            finish()
        }

        // Both launchers are registered during setup because registerForActivityResult must be
        // called before the activity is started. scanLauncher is only used inside this callback,
        // after both exist.
        pickerLauncher = registerForActivityResult(PickerMediaContract(), ActivityResultCallback {
            if (it.isPicked()) {
                val requestCode = it.requestCode()
                // A cancelled pick or a code outside 1..3 leaves transmissionType and mediaModels
                // unchanged.
                if (requestCode in 1..3) {
                    transmissionType = requestCode
                    mediaModels.clear()
                    mediaModels.addAll(it.mediaList())
                    scanLauncher?.launch(Intent(this, ScanActivity::class.java))
                } else return@ActivityResultCallback
            } else return@ActivityResultCallback
        })

        scanLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
                val data: Intent? = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val ipAddress: String? = data.getStringExtra("ipAddress")
                    if (!ipAddress.isNullOrEmpty()) {
                        TransmissionActivity.start(
                            this@OldActivity, transmissionType, mediaModels, ipAddress
                        )
                    } else return@ActivityResultCallback
                    // Reached only with a non-empty address; a cancelled scan or a missing address
                    // keeps this screen open.
                    finish()
                } else return@ActivityResultCallback
            })

        btnPicture.setOnClickListener {
            pickerLauncher?.launch(PickerMediaParameter().apply {
                picture()
                maxCount(50)
                requestCode(1)
            })
        }

        btnVideo.setOnClickListener {
            pickerLauncher?.launch(PickerMediaParameter().apply {
                video()
                maxCount(50)
                requestCode(2)
            })
        }

        btnAudio.setOnClickListener {
            pickerLauncher?.launch(PickerMediaParameter().apply {
                audio()
                maxCount(50)
                requestCode(3)
            })
        }

        wifiManager = getSystemService(WifiManager::class.java)
        checkHotspotState()
    }

    private fun checkHotspotState() {
        // The method is looked up by name on the runtime WifiManager class and made accessible
        // before the call, and its result is cast to Boolean.
        val method: Method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
        method.setAccessible(true)
        val isApOpen = method.invoke(wifiManager) as Boolean
        if (isApOpen) {
            println("isApOpen")
        } else {
            println("isApClose")
            val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(this)
            builder.setMessage("请在同一网络下传输数据")
            builder.addAction("确认", OldDismissListener)
            builder.show()
        }
    }
}
