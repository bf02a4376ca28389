/*
 * A Runnable that runs TransferManager.sendFiles on the thread that starts it.
 */
package tool.clone.each.activity

import evvolio.vnhasd.vnasdqr.data.TransferManager

internal object SendFilesTask : Runnable {
    override fun run() {
        TransferManager.sendFiles()
    }
}
