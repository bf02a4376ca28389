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

/**
 * Toggle for personalised ads; the image always reflects the stored setting in AdSdkHelper.
 */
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
        topBar.addLeftImageButton(2131492960, 2131231466)
                .setOnClickListener(this::goBack);
        // The initial icon is taken from the stored flag so the toggle matches the setting when
        // the screen opens.
        if (AdSdkHelper.isPersonalAdsOpen()) {
            qibPersonalizedAd.setImageResource(2131493071);
        } else {
            qibPersonalizedAd.setImageResource(2131493070);
        }
    }

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        boolean isPersonalOpen;
        if (view.getId() == R.id.qib_personalized_ad) {
            // Flips the stored flag and swaps the icon in the same step so the image and the
            // setting stay in step.
            if (AdSdkHelper.isPersonalAdsOpen()) {
                qibPersonalizedAd.setImageResource(2131493070);
                isPersonalOpen = false;
            } else {
                isPersonalOpen = true;
                qibPersonalizedAd.setImageResource(2131493071);
            }
            AdSdkHelper.setPersonalAdsOpen(isPersonalOpen);
        }
    }
}
