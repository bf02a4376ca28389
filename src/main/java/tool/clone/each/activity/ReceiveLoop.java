/*
 * Background body that calls TransferManager.receiveFiles in an endless loop; it never returns.
 */
package tool.clone.each.activity;

import evvolio.vnhasd.vnasdqr.data.TransferManager;

final class ReceiveLoop implements Runnable {

    public static final ReceiveLoop INSTANCE = new ReceiveLoop();

    @Override
    public final void run() {
        while(true) {
            TransferManager.receiveFiles();
        }
    }

}
