/*
 * Settings screen with one switch for personalized ads. On open, the switch image is drawn from
 * AdSdkHelper's stored flag. Each click reads that flag again, flips it, updates the image and
 * writes the new value back, so the stored flag, not the image, decides the next state.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.ads.AdSdkHelper;

public class SetPersonalizedActivity extends AdActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;


    private void goBack(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void initView() {
        topBar.setTitle("设置").setTextColor(Color.WHITE);
        topBar.addLeftImageButton(R.mipmap.ic_back_white, R.id.top_bar_action_id)
                .setOnClickListener(this::goBack);
        if (AdSdkHelper.isPersonalAdsOpen()) {
            qibPersonalizedAd.setImageResource(R.mipmap.ic_switch_on);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.ic_switch_off);
        }
    }

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        // Example: with the flag on, a click shows the off image and stores false; the next click
        // stores true.
        boolean isPersonalOpen;
        if (view.getId() == R.id.qib_personalized_ad) {
            if (AdSdkHelper.isPersonalAdsOpen()) {
                qibPersonalizedAd.setImageResource(R.mipmap.ic_switch_off);
                isPersonalOpen = false;
            } else {
                isPersonalOpen = true;
                qibPersonalizedAd.setImageResource(R.mipmap.ic_switch_on);
            }
            AdSdkHelper.setPersonalAdsOpen(isPersonalOpen);
        }
    }
}
