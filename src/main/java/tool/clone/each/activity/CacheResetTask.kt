package tool.clone.each.activity

import tool.clone.each.transfer2.FileTransfer

/**
 * Runs the transfer off the main thread; it is started on a new Thread.
 */
internal object CacheResetTask : Runnable {
    override fun run() {
        FileTransfer.startTransmission()
    }
}
