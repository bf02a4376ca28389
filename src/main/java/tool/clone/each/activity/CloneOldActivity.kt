/*
 * Lets the user pick up to 50 pictures, videos or audio files and then opens CloneScanActivity to
 * get a peer IP address. It hands the selection and that address to CloneTransmissionActivity. The
 * picker callback stores the media kind and list in fields, and the scan result callback reads
 * them later, so a pick must come before each scan. On start it checks the Wi-Fi hotspot state by
 * reflection and shows a same-network prompt if the hotspot is off.
 */
package tool.clone.each.activity

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import tool.clone.each.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity

class CloneOldActivity : AdActivity() {

    /**
     * Null until initViews registers it, which is why the button handlers launch it with ?. calls.
     */
    private var mediaPickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * Launches CloneScanActivity; its "ipAddress" result extra is what starts the transfer.
     */
    private var transmissionLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var wifiManager: WifiManager
    /**
     * Carries the picker requestCode (1 picture, 2 video, 3 audio) to
     * CloneTransmissionActivity.start once a peer address comes back; the picker result sets it, so
     * the default 1 is replaced before any transfer starts.
     */
    private var mediaType: Int = 1
    /**
     * Holds the latest picker selection; each pick clears it before refilling, so picking again
     * replaces the list rather than appending to it.
     */
    private val selectedMedia: ArrayList<MediaModel> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_clone_old
    }

    /**
     * getSystemService(Class) used below needs API 23, hence the M requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("选择数据")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // The Activity Result API requires launchers to be registered before the activity reaches
        // STARTED, so registering these inside a click handler would throw.
        mediaPickerLauncher =
            registerForActivityResult(PickerMediaContract()) {
                // A cancelled pick is ignored, so mediaType and selectedMedia keep their earlier
                // values.
                if (it.isPicked()) {
                    // The requestCode echoes the one set by the button, e.g. the video button sets
                    // requestCode(2), so mediaType becomes 2; the three branches differ only in
                    // that value, and any other code is ignored.
                    when (it.requestCode()) {
                        1 -> {
                            mediaType = 1
                            selectedMedia.clear()
                            selectedMedia.addAll(it.mediaList())
                            // Launched only after the selection is stored, because the
                            // transmissionLauncher callback reads mediaType and selectedMedia when
                            // the scan returns.
                            transmissionLauncher?.launch(
                                Intent(
                                    this,
                                    CloneScanActivity::class.java
                                )
                            )
                        }
                        2 -> {
                            mediaType = 2
                            selectedMedia.clear()
                            selectedMedia.addAll(it.mediaList())
                            transmissionLauncher?.launch(
                                Intent(
                                    this,
                                    CloneScanActivity::class.java
                                )
                            )
                        }
                        3 -> {
                            mediaType = 3
                            selectedMedia.clear()
                            selectedMedia.addAll(it.mediaList())
                            transmissionLauncher?.launch(
                                Intent(
                                    this,
                                    CloneScanActivity::class.java
                                )
                            )
                        }
                    }
                }
            }

        transmissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled scan or a result with no data leaves the user here with the selection
            // kept.
            if (it.resultCode == RESULT_OK && it.data != null) {
                val address = it.data!!.getStringExtra("ipAddress")
                // A null or empty address starts nothing.
                if (address?.isNotEmpty() == true) {
                    CloneTransmissionActivity.start(
                        this,
                        mediaType,
                        selectedMedia,
                        address
                    )
                    // Finishing means back from the transfer screen does not return to this
                    // picker.
                    finish()
                }
            }
        }

        findViewById<QMUIAlphaImageButton>(R.id.btn_picture).setOnClickListener {
            mediaPickerLauncher?.launch(PickerMediaParameter().apply {
                picture()
                maxCount(50)
                requestCode(1)
            })
        }

        findViewById<QMUIAlphaImageButton>(R.id.btn_video).setOnClickListener {
            mediaPickerLauncher?.launch(PickerMediaParameter().apply {
                video()
                maxCount(50)
                requestCode(2)
            })
        }

        findViewById<QMUIAlphaImageButton>(R.id.btn_audio).setOnClickListener {
            mediaPickerLauncher?.launch(PickerMediaParameter().apply {
                audio()
                maxCount(50)
                requestCode(3)
            })
        }
        // Must be assigned before checkWifiApEnabled, which reads this lateinit field; reversing
        // the order throws UninitializedPropertyAccessException.
        wifiManager = getSystemService(WifiManager::class.java)
        checkWifiApEnabled()
    }

    /**
     * Shows a dialog only when the hotspot is off; when it is on, it just logs.
     */
    private fun checkWifiApEnabled() {
        // isWifiApEnabled is not public API, so it is called by reflection
        val method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
        method.isAccessible = true
        // The cast assumes the reflected method returns a boolean.
        val isOpen = method.invoke(wifiManager) as Boolean
        if (isOpen) {
            println("isApOpen")
        } else {
            println("isApClose")
            // DismissDialogListener only closes the dialog, so the user stays on this screen.
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("请在同一网络下传输数据")
                .addAction("确认", DismissDialogListener)
                .show()
        }
    }
}
