/*
 * Four stages a transfer report can carry: sending, progress, success and failure.
 */
package tool.clone.each.transfer;

public enum TransferState {

    SENDING,
    PROGRESS,
    SUCCESS,
    FAIL
}
