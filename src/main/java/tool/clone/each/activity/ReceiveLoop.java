package tool.clone.each.activity;

import tool.clone.each.transfer2.FileTransfer;

/**
 * Body of the background receive thread; it calls receive repeatedly and never exits.
 */
final class ReceiveLoop implements Runnable {

    public static final ReceiveLoop INSTANCE = new ReceiveLoop();

    @Override
    public final void run() {
        // Endless loop; the thread lives as long as the process.
        while(true) {
            FileTransfer.receive();
        }
    }

}
