package evvolio.vnhasd.vnasdqr.activty;

import android.content.Intent;

import com.umeng.commonsdk.UMConfigure;

import evvolio.vnhasd.vnasdqr.MainActivity;
import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdConfig;
import evvolio.vnhasd.vnasdqr.ads.AdSdkHelper;
import evvolio.vnhasd.vnasdqr.base.BaseActivity;

/**
 * Step after the privacy consent: starts the SDKs that wait for consent, then opens the main
 * screen.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        // Starts analytics with the app key and the channel from string resources, only after
        // consent.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.umeng_channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        AdSdkHelper.init(null);
        startActivity(new Intent(this, MainActivity.class));
        // Finishes, so Back from the main screen does not return here.
        finish();
    }
}
