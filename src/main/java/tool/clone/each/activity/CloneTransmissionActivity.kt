/*
 * Shows the list of files being sent to a peer address and runs the send on a background thread.
 * The list comes either from intent extras written by Launcher.start or, if a transfer is already
 * loaded, from shared TransferManager state. initTransmissionData chooses between the two and
 * returns a code that initViews uses to decide whether to start SendFilesTask. Progress arrives as
 * TransferProgress events handled on the main thread. Each event carries an item index, which
 * refreshes one row, or -1 for the whole run, which opens a closing dialog.
 */
package tool.clone.each.activity

import android.content.Context
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.MediaModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import tool.clone.each.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity
import tool.clone.each.adapter.TransmissionMediaAdapter
import tool.clone.each.transfer.TransferProgress
import tool.clone.each.transfer.TransferState
import evvolio.vnhasd.vnasdqr.data.TransferManager

class CloneTransmissionActivity : AdActivity() {

    private lateinit var mediaAdapter: TransmissionMediaAdapter

    companion object Launcher {
        fun start(
            context: Context,
            mediaType: Int,
            mediaModels: ArrayList<MediaModel>,
            address: String
        ) {
            // These extra keys must match the ones initTransmissionData reads; the list travels as
            // a Parcelable list and is read back with getParcelableArrayListExtra.
            AnkoInternals.internalStartActivity(
                context, CloneTransmissionActivity::class.java,
                arrayOf(
                    "transmissionType" to mediaType,
                    "transmissionData" to mediaModels,
                    "transmissionAddress" to address
                )
            )
        }
    }

    // Returns 0 when new data was loaded, 1 when the activity finishes on bad input,
    // 2 when a transfer is already loaded
    private fun initTransmissionData(): Int {
        // If shared TransferManager state already holds a list and address, the running transfer is
        // shown again instead of being reloaded, so reopening does not restart it.
        if (!TransferManager.fileList.isNullOrEmpty() && !TransferManager.remoteHost.isNullOrEmpty()) {
            // Only the title is set here, because list and address are already in TransferManager.
            when (TransferManager.transferMode) {
                1 -> findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("图片")
                2 -> findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("视频")
                3 -> findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("音频")
            }
            return 2
        }
        val address = intent.getStringExtra("transmissionAddress")
        if (address.isNullOrEmpty()) {
            Toast.makeText(this, "传输错误！", Toast.LENGTH_SHORT).show()
            finish()
            return 1
        } else {
            // remoteHost is written before the media list is checked.
            TransferManager.remoteHost = address
        }
        // If the extra is missing, the previous TransferManager.transferMode serves as the
        // default.
        TransferManager.transferMode = intent.getIntExtra("transmissionType", TransferManager.transferMode)
        when (TransferManager.transferMode) {
            1 -> {
                findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("图片")
                val mediaData = intent.getParcelableArrayListExtra<MediaModel>("transmissionData")
                if (!mediaData.isNullOrEmpty()) {
                    // Clearing first makes the new selection replace any earlier list instead of
                    // adding to it.
                    TransferManager.fileList.clear()
                    TransferManager.fileList.addAll(mediaData)
                    return 0
                } else {
                    Toast.makeText(this, "图片错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                }
            }
            2 -> {
                findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("视频")
                val mediaData = intent.getParcelableArrayListExtra<MediaModel>("transmissionData")
                if (!mediaData.isNullOrEmpty()) {
                    TransferManager.fileList.clear()
                    TransferManager.fileList.addAll(mediaData)
                    return 0
                } else {
                    Toast.makeText(this, "视频错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                }
            }
            3 -> {
                findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("音频")
                val mediaData = intent.getParcelableArrayListExtra<MediaModel>("transmissionData")
                if (!mediaData.isNullOrEmpty()) {
                    TransferManager.fileList.clear()
                    TransferManager.fileList.addAll(mediaData)
                    return 0
                } else {
                    Toast.makeText(this, "音频错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                }
            }
            else -> {
                // An unknown type finishes without a toast.
                finish()
                return 1
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clone_transmission
    }

    override fun initViews() {
        // Cleared before loading so the worker sees a live screen; onDestroy sets it again, so the
        // end of the transfer is reported by toast.
        TransferManager.sending = false
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Change animations are turned off so the frequent notifyItemChanged calls for progress do
        // not make rows flicker.
        findViewById<RecyclerView>(R.id.recycler_transmission).run {
            layoutManager = LinearLayoutManager(this@CloneTransmissionActivity)
            (findViewById<RecyclerView>(R.id.recycler_transmission).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        // Must run after the RecyclerView is set up, since it sets the title and may call finish.
        val dataCode = initTransmissionData()
        when (TransferManager.transferMode) {
            1, 2, 3 -> {
                mediaAdapter = TransmissionMediaAdapter()
                findViewById<RecyclerView>(R.id.recycler_transmission).adapter = mediaAdapter
                // Only code 0 starts a new worker; code 2 attaches a fresh adapter to the transfer
                // already loaded, and code 1 has already called finish.
                if (dataCode == 0) {
                    Thread(SendFilesTask).start()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doSendFileEvent(event: TransferProgress) {
        // event.progress is an item index, or -1 for an event about the whole run.
        when (event.state) {
            TransferState.SENDING -> {
                // SENDING also scrolls to the item, so the row being sent stays visible.
                mediaAdapter.notifyItemChanged(event.progress)
                findViewById<RecyclerView>(R.id.recycler_transmission).scrollToPosition(event.progress)
                return
            }
            TransferState.PROGRESS -> {
                mediaAdapter.notifyItemChanged(event.progress)
                return
            }
            TransferState.SUCCESS -> {
                // SUCCESS with -1 means every file finished, e.g. progress 3 only refreshes row 3.
                if (event.progress == -1) {
                    showSendDialog("发送完成！")
                    return
                } else {
                    mediaAdapter.notifyItemChanged(event.progress)
                    return
                }
            }
            else -> {}
        }
        // Any other state lands here: an index refreshes that row, and -1 reports that the whole
        // send failed.
        if (event.progress != -1) {
            mediaAdapter.notifyItemChanged(event.progress)
        } else {
            showSendDialog("发送失败！请检查两台设备是否在同一网络下！")
        }
    }

    /**
     * The dialog cannot be cancelled, so its only button closes it and also finishes the activity.
     */
    private fun showSendDialog(message: String) {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage(message)
            .addAction("知道了") { dialog, index ->
                dialog.dismiss()
                finish()
            }
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set after super; once the screen is gone the worker reports the end of the transfer by
        // toast.
        TransferManager.sending = true
    }
}
