/*
 * Runs TransferManager.sendFiles; TransmissionActivity starts it on a new Thread.
 */
package evvolio.vnhasd.vnasdqr.activty

import evvolio.vnhasd.vnasdqr.data.TransferManager

internal object SendFilesRunnable : Runnable {
    override fun run() {
        TransferManager.sendFiles()
    }
}
