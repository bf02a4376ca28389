/*
 * Lets the user pick media and send it to another device over the local network, or wait to
 * receive files. The waiting side shows its Wi-Fi IPv4 address as a QR code and runs a
 * TransferManager receive loop on a background thread. The picking side scans a peer's code
 * through ScanActivity and hands mode, files and address to TransmissionActivity. Both main
 * buttons only store pendingAction and show a full-screen ad, and onAdClosed acts on the stored
 * value. TransferManager fields such as status, receiving, fileList, remoteHost and log are shared
 * state read here, and LogEvent posts append progress text to the waiting panel.
 */
package evvolio.vnhasd.vnasdqr.activty

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResult
import com.quexin.pickmedialib.permission.PermissionUtils
import evvolio.vnhasd.vnasdqr.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity
import evvolio.vnhasd.vnasdqr.data.TransferManager
import evvolio.vnhasd.vnasdqr.view.DialogOld
import kotlinx.android.synthetic.main.fragment_clone.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tool.clone.each.transfer.LogEvent

class CloneActivity : AdActivity() {
    /**
     * Kept so a repeat setup can replace it and onDestroy can unregister it; it is null while none
     * is registered.
     */
    private var receiver: BroadcastReceiver? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_clone;
    }

    private var pickLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Records which picker request filled fileList: 1 picture, 2 video, 3 audio, per the
     * parameters built in onAdClosed. It is passed on to TransmissionActivity.
     */
    private var mode = 1
    /**
     * Replaced, not added to, on every successful pick.
     */
    private val fileList = ArrayList<MediaModel>()
    private lateinit var wifiManager: WifiManager

    /**
     * Both launchers are registered here, before the activity starts, as the Activity Result API
     * requires. The pick result leads into the scan launcher, and the scan result leads into
     * TransmissionActivity.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initViews() {
        topBar.setTitle("互传")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        pickLauncher = registerForActivityResult(PickerMediaContract()) { result: PickerMediaResult ->
            if (result.isPicked()) {
                // The three branches differ only in the mode they record. Request codes 1, 2 and 3
                // come from the picture, video and audio options in onAdClosed.
                when (result.requestCode()) {
                    1 -> {
                        mode = 1
                        fileList.clear()
                        fileList.addAll(result.mediaList())
                        // scanLauncher is assigned later in this same initViews call, before any
                        // pick result can arrive.
                        scanLauncher?.let {
                            it.launch(
                                Intent(
                                    this@CloneActivity,
                                    ScanActivity::class.java
                                )
                            )
                        }

                    }
                    2 -> {
                        mode = 2
                        fileList.clear()
                        fileList.addAll(result.mediaList())
                        scanLauncher?.let {
                            it.launch(
                                Intent(
                                    this@CloneActivity,
                                    ScanActivity::class.java
                                )
                            )
                        }
                    }
                    3 -> {
                        mode = 3
                        fileList.clear()
                        fileList.addAll(result.mediaList())
                        scanLauncher?.let {
                            it.launch(
                                Intent(
                                    this@CloneActivity,
                                    ScanActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
        scanLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a non-empty ipAddress extra moves on. A cancelled scan or an empty value
                // leaves this screen open with fileList kept.
                if (it.resultCode == RESULT_OK && it.data != null) {
                    val ipAddressPass = it.data!!.getStringExtra("ipAddress")
                    if (ipAddressPass != null && ipAddressPass.isNotEmpty()) {
                        TransmissionActivity.start(
                            this@CloneActivity,
                            mode,
                            fileList,
                            ipAddressPass
                        )
                        finish()
                    }
                }
            }

        wifiManager =
            getSystemService(WifiManager::class.java)
        // Uses wifiManager, so it must come after the assignment above.
        checkHotspotState()

        send_button.setOnClickListener {
            pendingAction = 1
            sl_waiting_connection.visibility = View.GONE
            showFullScreenAd()
        }
        receive_button.setOnClickListener {
            sl_waiting_connection.visibility = View.GONE
            pendingAction = 2

            cl_new.visibility = View.GONE
            showFullScreenAd()
        }
        // 获取存储权限后开始等待连接
        btn_cancel.setOnClickListener {
            // If the permission is already held, setupTransfer runs at once. Otherwise it runs
            // only from the onGranted callback, so a refusal leaves the screen unchanged.
            if (XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                setupTransfer()
            } else {
                PermissionUtils.requestPermission(
                    baseActivity, "互传",
                    object : PermissionUtils.Callback {
                        override fun onGranted() {
                            setupTransfer()
                        }
                    },
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            }
        }
        send_send.setOnClickListener {
            cl_new.visibility = View.GONE
        }
    }


    /**
     * Builds the QR code, starts the receive thread and listens for network changes. When
     * TransferManager.status is 1, the other views are swapped for the log panel filled with
     * TransferManager.log. The guards in startServerThread and registerConnectivityReceiver let
     * this run more than once without stacking threads or receivers.
     */
    private fun setupTransfer() {
        wifiManager = getSystemService(
            WifiManager::class.java
        )
        updateQrCode()
        startServerThread()
        if (TransferManager.status == 1) {
            if (sl_waiting_connection.visibility != View.VISIBLE) {
                ll_waiting_connection.visibility = View.GONE
                cl_new.visibility = View.GONE
                sl_waiting_connection.visibility = View.VISIBLE
                tv_waiting_connection.text = TransferManager.log
                // post waits until the new text is laid out, so fullScroll reaches the real
                // bottom.
                tv_waiting_connection.post { sl_waiting_connection.fullScroll(View.FOCUS_DOWN) }
            }
        }
        registerConnectivityReceiver()
    }

    private fun checkHotspotState() {
        // isWifiApEnabled is not public API, so it is looked up by reflection and made accessible
        // before being invoked.
        val method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
        method.isAccessible = true
        val isApOpen = method.invoke(wifiManager) as Boolean
        // A closed hotspot only triggers a reminder dialog; the screen keeps working either way.
        if (isApOpen) {
            println("isApOpen")
        } else {
            println("isApClose")
            val builder =
                QMUIDialog.MessageDialogBuilder(this)
            builder.setMessage("请在同一网络下传输数据")
            builder.addAction(
                "确认",
                DialogDismissListener()
            )
            builder.show()
        }
    }

    /**
     * 注册网络状态的广播
     */
    private fun registerConnectivityReceiver() {
        // 注册网络状态的广播
        // setupTransfer can run again (the button and onPermissionsReady): the older receiver goes first
        receiver?.let { unregisterReceiver(it) }
        receiver = object : BroadcastReceiver() {
            // Each connectivity change redraws the QR code, so it follows the current Wi-Fi
            // address.
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                    updateQrCode()
                }
            }
        }
        val connectivityFilter = IntentFilter()
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(receiver, connectivityFilter)
    }

    /**
     * A nested, not inner, class, so the thread keeps no reference to the activity. It calls
     * TransferManager.receiveFiles over and over.
     */
    private class ServerLoopRunnable : Runnable {
        override fun run() {
            while (true) {
                TransferManager.receiveFiles()
            }
        }
    }

    /**
     * 初始化服务器线程
     */
    private fun startServerThread() {
        // While TransferManager.receiving stays true, repeat calls, including calls from a
        // recreated activity, start no further thread.
        if (TransferManager.receiving) {
            return
        }
        TransferManager.receiving = true
        Thread(ServerLoopRunnable()).start()
    }

    /**
     * 更新二维码
     */
    private fun updateQrCode() {
        if (wifiManager == null) return
        val wifiInfo = wifiManager.connectionInfo
        val ipInt = wifiInfo.ipAddress
        val ipAddress = (ipInt and 0xFF).toString() + "." +
                (ipInt shr 8 and 0xFF) + "." +
                (ipInt shr 16 and 0xFF) + "." +
                (ipInt shr 24 and 0xFF)
        println("WaitingConnection: $ipAddress")
        // The QR payload is only the dotted address, drawn at size 800 in colour trans_100.
        qrcode_image.setImageBitmap(
            com.king.zxing.util.CodeUtils.createQRCode(
                ipAddress,
                800,
                ContextCompat.getColor(this@CloneActivity, R.color.trans_100)
            )
        )
        if (ipAddress == "0.0.0.0") {
            if (!dialogShown) {
                dialogShown = true
                val builder = QMUIDialog.MessageDialogBuilder(this@CloneActivity)
                builder.setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！")
                builder.setCanceledOnTouchOutside(false)
                builder.setCancelable(false)
                    .addAction("知道了", QMUIDialogAction.ActionListener { dialog, index ->
                        dialogShown = false
                        dialog.dismiss()
                    }).show()
            }
        }

    }

    // 防止重复弹出提示
    private var dialogShown = false
    /**
     * Holds the button choice across the ad. It is 1 or 2 as set by the buttons, and -1 when
     * nothing is pending or onAdClosed has handled it.
     */
    private var pendingAction = -1

    private class DialogDismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Starts the waiting side on its own when either storage permission is held.
     * MANAGE_EXTERNAL_STORAGE covers newer Android versions, and WRITE_EXTERNAL_STORAGE covers
     * older ones.
     */
    override fun onPermissionsReady() {
        super.onPermissionsReady()
        if (XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE") ||
            XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")
        ) {
            setupTransfer()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posted to topBar so it runs on the main thread after the ad has closed. pendingAction is
        // reset in the same block, so each close handles at most one press.
        topBar.post {
            if (pendingAction != -1){
                when (pendingAction) {
                1 ->{
                    // Non-empty TransferManager.fileList and remoteHost are treated as a send in
                    // progress, so a toast shows instead of the panel.
                    if (TransferManager.fileList.isNotEmpty() && TransferManager.remoteHost.isNotEmpty()){
                        Toast.makeText(this@CloneActivity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show()
                    }else{
                        cl_new.visibility = View.VISIBLE
                    }
                }
                2 ->{
                    // With files and a host already set, TransmissionActivity is reopened without
                    // extras instead of starting a new pick.
                    if (TransferManager.fileList.isNotEmpty() && TransferManager.remoteHost.isNotEmpty()) {
                        val intent = Intent(this@CloneActivity,TransmissionActivity::class.java)
                        startActivity(intent)
                    } else {
                        // Status 1 blocks a new pick. Otherwise DialogOld options 0, 1 and 2 open
                        // picture, video or audio pickers of up to 50 items, with request codes 1,
                        // 2 and 3 that the pick callback turns into mode.
                        if (TransferManager.status != 1) {
                            val dialog =
                                DialogOld(this@CloneActivity)
                            dialog.setListener(object : DialogOld.OptionListener {
                                override fun onOptionSelected(option: Int) {
                                    var action: PickerMediaParameter
                                    when (option) {
                                        0 -> {
                                            action = PickerMediaParameter()
                                            action.picture()
                                            action.maxCount(50)
                                            action.requestCode(1)
                                            pickLauncher?.launch(action)
                                        }
                                        1 -> {
                                            action = PickerMediaParameter()
                                            action.video()
                                            action.maxCount(50)
                                            action.requestCode(2)
                                            pickLauncher?.launch(action)
                                        }
                                        2 -> {
                                            action = PickerMediaParameter()
                                            action.audio()
                                            action.maxCount(50)
                                            action.requestCode(3)
                                            pickLauncher?.launch(action)
                                        }
                                    }
                                }

                            })
                            dialog.show()
                        } else {
                            Toast.makeText(this@CloneActivity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            }
            pendingAction = -1
        }
    }


    /**
     * Delivered on the main thread. The first event after the panel was hidden clears the old
     * text, later ones append, and the posted scroll keeps the newest line in view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doReceiveFileEvent(fileEvent: LogEvent) {
        if (sl_waiting_connection.visibility != View.VISIBLE) {
            ll_waiting_connection.visibility = View.GONE
            cl_new.visibility = View.GONE
            sl_waiting_connection.visibility = View.VISIBLE
            tv_waiting_connection.text = ""
        }
        tv_waiting_connection.append(fileEvent.text)
        tv_waiting_connection.post { sl_waiting_connection.fullScroll(View.FOCUS_DOWN) }
    }

    override fun onDestroy() {
        // Set before super.onDestroy. The receiver is then unregistered and nulled, so the same
        // instance is not unregistered a second time.
        TransferManager.notifyReceive = true
        super.onDestroy()
        if (receiver != null) {
            unregisterReceiver(receiver)
            receiver = null
        }
    }
}
