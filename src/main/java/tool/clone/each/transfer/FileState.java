package tool.clone.each.transfer;

/**
 * Where one file of a send stands: its state and, while in progress, the bytes sent so far. The
 * file's index is the key it is stored under.
 */
public class FileState {

    private final TransferState state;

    private final int sentBytes;

    /**
     * index is not stored; callers key the state by it instead.
     */
    public FileState(int index, TransferState state, int sentBytes) {
        this.state = state;
        this.sentBytes = sentBytes;
    }

    public FileState(int index, TransferState state) {
        // Starts with 0 bytes sent.
        this(index, state, 0);
    }

    public TransferState getState() {
        return state;
    }

    public int getSentBytes() {
        return sentBytes;
    }
}
