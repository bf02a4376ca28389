/*
 * Shows a settings list whose clicks open feedback, about, privacy and ad-setting screens or a
 * system share sheet. viewClick picks an Intent for each id and starts it in one place at the end,
 * while cases that start something themselves return early.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.activty.AboutActivity;
import evvolio.vnhasd.vnasdqr.activty.FeedbackActivity;
import evvolio.vnhasd.vnasdqr.activty.PrivacyActivity;
import evvolio.vnhasd.vnasdqr.activty.SetPersonalizedActivity;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;

import evvolio.vnhasd.vnasdqr.R;

public class SetFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initViews() {

    }

    @OnClick
    public void viewClick(View view) {
        Intent intent;
        // Cases that return never reach startActivity below; default also returns, so an unknown
        // id starts nothing and intent is always assigned before use.
        switch (view.getId()) {
            case R.id.qib_feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.qib_about:
                intent = new Intent(activity, AboutActivity.class);
                break;
            case R.id.qib_privacy:
                PrivacyActivity.start(activity, 0);
                return;
            case R.id.qib_share:
                shareText(activity, "这么有趣的APP,赶快搜索" + activity.getString(R.string.app_name) + "来下载体验下吧!");
                return;
            case R.id.qib_ad_setting:
                intent = new Intent(activity, SetPersonalizedActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Sends the text through ACTION_SEND as text/plain; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * Context start it, and the chooser is titled with the app name.
     */
    public static void shareText(Context context, String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //注明使用的是分享功能，不写默认每次都使用App都是分享
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.app_name)));
    }

}
