/*
 * Launch screen that passes through the privacy dialog before opening the launcher screen. If the
 * dialog is shown, agreeing opens LauncherActivity and cancelling closes this screen; otherwise
 * the launcher opens at once.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.Intent;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.base.BaseActivity;
import evvolio.vnhasd.vnasdqr.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {

        if (!PrivacyDialog.showIfNeeded(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onAgree() {
                // Finishing after the start keeps this screen off the back stack, so back from the
                // launcher does not return here.
                startActivity(new Intent(mActivity, LauncherActivity.class));
                finish();
            }
        })) {
            // 未弹出隐私弹窗时直接进入
            Intent intent = new Intent(StartActivity.this, LauncherActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
