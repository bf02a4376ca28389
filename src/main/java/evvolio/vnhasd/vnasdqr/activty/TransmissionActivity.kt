/*
 * Lists the files of one transfer and follows its progress. initView clears
 * TransferManager.sending, sets up the list and calls prepareData. prepareData either keeps the
 * file list and host already in TransferManager or loads type, address and files from the extras
 * written by start. When prepareData returns 0 and the mode is 1, 2 or 3, a new Thread runs
 * SendFilesRunnable. TransferProgress events reach doSendFileEvent on the main thread; it
 * refreshes rows, and on final success or failure shows a blocking dialog that finishes the
 * activity. onDestroy sets TransferManager.sending back to true.
 */
package evvolio.vnhasd.vnasdqr.activty

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.MediaModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

import evvolio.vnhasd.vnasdqr.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity
import evvolio.vnhasd.vnasdqr.data.TransferManager

import kotlinx.android.synthetic.main.activity_transmission.*

import tool.clone.each.adapter.TransmissionMediaAdapter
import tool.clone.each.transfer.TransferProgress
import tool.clone.each.transfer.TransferState

class TransmissionActivity : AdActivity() {

    private lateinit var mediaAdapter: TransmissionMediaAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_transmission
    }

    override fun initView() {
        TransferManager.sending = false

        topBar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Change animations are turned off so frequent notifyItemChanged calls from progress
        // events redraw a row in place.
        recycler_transmission.layoutManager = LinearLayoutManager(this)
        (recycler_transmission.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val adView = bannerView

        val closeAdView = bannerView2


        showAdsIfDue(adView,closeAdView)
        val dataCode = prepareData()

        when (TransferManager.transferMode) {
            1, 2, 3 -> {
                mediaAdapter = TransmissionMediaAdapter()
                recycler_transmission.adapter = mediaAdapter
                // Only a list freshly loaded from the intent (code 0) starts a sender. Code 2
                // keeps the existing TransferManager state without a new thread. Code 1 has
                // already called finish.
                if (dataCode == 0) Thread(SendFilesRunnable).start()
            }
        }
    }

    // return -> 0：正常  1：错误 2：忽略
    private fun prepareData(): Int {
        // Returns 2 when a file list and host already exist in TransferManager. The intent is then
        // ignored, and no new sending thread is started.
        if (!TransferManager.fileList.isNullOrEmpty()) {
            if (!TransferManager.remoteHost.isNullOrEmpty()) {
                when (TransferManager.transferMode) {
                    1 -> {
                        topBar.setTitle("图片")
                    }
                    2 -> {
                        topBar.setTitle("视频")
                    }
                    3 -> {
                        topBar.setTitle("音频")
                    }
                }
                return 2
            }
        }
        // Reached when TransferManager lacks a file list or a host. The address is stored before
        // the type and files are checked, so a later error return still leaves remoteHost set.
        val ipAddress = intent.getStringExtra("transmissionAddress")
        if (!ipAddress.isNullOrEmpty()) {
            TransferManager.remoteHost = ipAddress
        } else {
            val toast = "传输错误！"
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
            finish()
            return 1
        }
        // A missing extra keeps the previous transferMode; any value outside 1..3 finishes the
        // activity and returns 1.
        TransferManager.transferMode = intent.getIntExtra(
            "transmissionType", TransferManager.transferMode
        )
        var title: String
        var toast: String
        when (TransferManager.transferMode) {
            1 -> {
                title = "图片"
                toast = "图片错误！"
            }
            2 -> {
                title = "视频"
                toast = "视频错误！"
            }
            3 -> {
                title = "音频"
                toast = "音频错误！"
            }
            else -> {
                // 数据错误 关闭activity
                finish()
                return 1
            }
        }
        topBar.setTitle(title)
        // Example: type 2 with a missing or empty list shows the video error toast and returns 1.
        // A non-empty list replaces fileList entirely.
        val data = intent.getParcelableArrayListExtra<MediaModel>(
            "transmissionData"
        )
        if (!data.isNullOrEmpty()) {
            TransferManager.fileList.clear()
            TransferManager.fileList.addAll(data)
            return 0
        } else {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
            finish()
            return 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doSendFileEvent(event: TransferProgress) {
        // event.progress is a row index for SENDING and PROGRESS; SENDING also scrolls that row
        // into view.
        when (event.state) {
            TransferState.SENDING -> {
                mediaAdapter.notifyItemChanged(event.progress)
                recycler_transmission.scrollToPosition(event.progress)
            }
            TransferState.PROGRESS -> {
                mediaAdapter.notifyItemChanged(event.progress)
            }
            TransferState.SUCCESS -> {
                // Progress -1 marks the end of the whole transfer. Any other value is the row of
                // one file, which is refreshed before returning with no dialog; for example,
                // SUCCESS with 4 only redraws row 4.
                val message = if (event.progress == -1) "发送完成！" else {
                    mediaAdapter.notifyItemChanged(event.progress)
                    return
                }
                val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(this)
                builder.setMessage(message)
                builder.addAction("知道了", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        finish()
                    }
                })
                // Neither an outside touch nor back closes the dialog, so the activity finishes
                // only through its button.
                builder.setCanceledOnTouchOutside(false)
                builder.setCancelable(false)
                builder.show()
            }
            else -> {
                // Every other state follows the same rule: -1 ends with a failure dialog, and any
                // other value refreshes one row.
                val message = if (event.progress == -1) "发送失败！请检查两台设备是否在同一网络下！"
                else {
                    mediaAdapter.notifyItemChanged(event.progress)
                    return
                }
                val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(this)
                builder.setMessage(message)
                builder.addAction("知道了", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        finish()
                    }
                })
                builder.setCanceledOnTouchOutside(false)
                builder.setCancelable(false)
                builder.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TransferManager.sending = true
    }

    companion object {
        fun start(
            context: Context, type: Int, mediaModels: ArrayList<MediaModel>, address: String,
        ) {
            // These keys must match the names prepareData reads; OldActivity passes type 1, 2 or 3
            // from the picker.
            context.startActivity<TransmissionActivity>(
                "transmissionType" to type,
                "transmissionData" to mediaModels,
                "transmissionAddress" to address
            )
        }
    }
}
