/*
 * Builds a settings screen on BaseFragment: it titles the bar and routes clicks to feedback, the
 * personalized-recommendation toggle and two PrivacyActivity pages. The toggle is shown only when
 * a string resource equals one fixed value. Both the icon and the toggle read and write the
 * setting through AdSdkHelper.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.activty.FeedbackActivity;
import evvolio.vnhasd.vnasdqr.activty.PrivacyActivity;
import evvolio.vnhasd.vnasdqr.ads.AdSdkHelper;
import evvolio.vnhasd.vnasdqr.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        // The icon reflects the stored setting and uses the same two image ids that viewClick
        // swaps between.
        qib_user_notice.setImageResource(AdSdkHelper.isPersonalAdsOpen()? 2131493071 : 2131493070);
        // the personalization switch is only shown on the vivo channel
        qib_user_notice.setVisibility(getString(2131689527).equals("vivo") ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {

            case R.id.feedback: // 反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

            case R.id.qib_user_notice:
                // Flips the stored setting and swaps the icon in the same step, then toasts the
                // new state, so icon and setting stay in step after each tap.
                if (AdSdkHelper.isPersonalAdsOpen()) {
                    qib_user_notice.setImageResource(2131493070);
                    AdSdkHelper.setPersonalAdsOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(2131493071);
                    AdSdkHelper.setPersonalAdsOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.protocol:
                // The second argument chooses the page: 1 for the protocol entry and 0 for the
                // privacy entry below.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layout_privacy: //隐私政策
                PrivacyActivity.start(getContext(), 0);
                break;

        }

    }

}
