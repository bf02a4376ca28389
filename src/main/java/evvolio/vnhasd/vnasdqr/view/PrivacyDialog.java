package evvolio.vnhasd.vnasdqr.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.activty.PrivacyActivity;

/**
 * First-start consent dialog with links to the privacy policy and the user agreement; the answer
 * "agree" is kept, so the dialog shows until it is given.
 */
public class PrivacyDialog extends Dialog {

    public interface PrivacyCallback {
        void onCancel();

        void onAgree();
    }

    private final SharedPreferences prefs;
    private final PrivacyCallback callback;

    private PrivacyDialog(Activity activity, SharedPreferences prefs, PrivacyCallback callback) {
        super(activity, R.style.CustomDialogsTheme);
        this.prefs = prefs;
        this.callback = callback;
        // Back and touches outside do not close it, so only the two buttons end it.
        setCancelable(false);
    }

    /**
     * Returns true when the dialog is shown; the callback then reports the answer.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyCallback callback) {
        // Mode 0 is MODE_PRIVATE; the answer lives in file "Privacy" under key "agreed".
        SharedPreferences prefs = activity.getSharedPreferences("Privacy", 0);
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        new PrivacyDialog(activity, prefs, callback).show();
        return true;
    }

    private void onAgreeClick(View view) {
        // apply() updates the in-memory value at once, so a check made from onAgree already sees
        // true.
        prefs.edit().putBoolean("agreed", true).apply();
        dismiss();
        callback.onAgree();
    }

    private void onCancelClick(View view) {
        // Cancel stores nothing, so showIfNeeded shows the dialog again on its next call.
        dismiss();
        callback.onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        findViewById(R.id.tv_privacy).setOnClickListener(view -> PrivacyActivity.start(getContext(), 0));
        findViewById(R.id.tv_agreement).setOnClickListener(view -> PrivacyActivity.start(getContext(), 1));
        findViewById(R.id.Dialog_Cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.Dialog_Confirm).setOnClickListener(this::onAgreeClick);
    }
}
