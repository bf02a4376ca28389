/*
 * Progress report with a TransferState. The single-int constructor assumes SENDING, and the
 * state-only constructor leaves progress at -1.
 */
package tool.clone.each.transfer;

public class TransferProgress {

    private int progress = -1;

    private final TransferState state;

    public TransferProgress(int progress) {
        this.state = TransferState.SENDING;
        this.progress = progress;
    }

    public TransferProgress(int progress, TransferState state) {
        this.state = state;
        this.progress = progress;
    }

    public TransferProgress(TransferState state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public TransferState getState() {
        return state;
    }

}
