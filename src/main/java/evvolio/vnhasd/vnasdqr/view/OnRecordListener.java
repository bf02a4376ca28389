/*
 * Callback handed the record after RecordDialog computes and saves it.
 */
package evvolio.vnhasd.vnasdqr.view;

import evvolio.vnhasd.vnasdqr.entity.RecordModel;

public interface OnRecordListener {
    void onRecordSaved(RecordModel recordModel);
}
