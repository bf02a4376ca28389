/*
 * Drives a profile screen: it toggles the personalized-ads setting kept by AdSdkHelper, opens
 * PrivacyActivity and IcpActivity, and runs an in-page feedback panel. Every click wired by
 * MineFragment_ViewBinding lands in viewClick, which switches on the view id. The panel clAdvice
 * is slid in and out by two helpers. The note in etDes is cleared whenever the panel is closed,
 * whether by one button or by confirming the submit dialog.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.activty.IcpActivity;
import evvolio.vnhasd.vnasdqr.activty.PrivacyActivity;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;
import evvolio.vnhasd.vnasdqr.ads.AdSdkHelper;

public class MineFragment extends AdFragment {

    /**
     * These raw resource ids are the same literals MineFragment_ViewBinding looks up, so a change
     * here must be made there too.
     */
    @BindView(2131231464)
    QMUITopBarLayout topBar;
    @BindView(2131230865)
    ConstraintLayout clAdvice;
    @BindView(2131230936)
    EditText etDes;
    @BindView(2131231260)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        // Picks one of two image ids from the stored setting; viewClick swaps between the same
        // pair, so the icon matches the setting when the screen opens.
        qib_user_notice.setImageResource(AdSdkHelper.isPersonalAdsOpen() ? 2131493071 : 2131493070);

    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {

            case 2131231260: //个人化广告
                // Reads the current setting, then stores its opposite with the matching icon and a
                // toast, so repeated taps alternate between open and closed.
                if (AdSdkHelper.isPersonalAdsOpen()) {
                    qib_user_notice.setImageResource(2131493070);
                    AdSdkHelper.setPersonalAdsOpen(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(2131493071);
                    AdSdkHelper.setPersonalAdsOpen(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2131231241:

                // Slides the panel up over 500 ms; it is only set VISIBLE when the animation ends.
                showWithAnimation(clAdvice);

                break;
            case 2131231255: //隐私政策
                PrivacyActivity.start(activity, 0);
                break;
            case 2131231259:
                PrivacyActivity.start(activity, 1);
                break;

            case 2131231539:
                startActivity(new Intent(context, IcpActivity.class));
                break;
            case 2131231248:

                etDes.setText("");
                hideWithAnimation(clAdvice);

                break;
            case 2131231258: //提交意见

                // Whitespace-only text is empty after trim, so "   " shows the ask-for-more dialog
                // and leaves the panel open.
                if (etDes.getText().toString().trim().isEmpty()) {
                    new QMUIDialog.MessageDialogBuilder(activity)
                            .setMessage("请多写几个字呗~")
                            .addAction("确定", (dialog, index) -> dialog.dismiss())
                            .show();
                } else {
                    // Only this dialog's confirm button closes the panel and clears the text,
                    // through onAdviceDialogConfirm.
                    new QMUIDialog.MessageDialogBuilder(activity)
                            .setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！")
                            .addAction("确定", (dialog, index) -> onAdviceDialogConfirm(dialog, index))
                            .show();
                }

                break;

        }

    }

    private void showWithAnimation(final View view) {
        QMUIViewHelper.slideIn(view, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    /**
     * Slides the view out toward the bottom over 200 ms, faster than the 500 ms slide in.
     */
    private void hideWithAnimation(final View view) {
        QMUIViewHelper.slideOut(view, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }

    /**
     * Runs from the submit dialog's confirm button: hides the panel, empties the note and closes
     * the dialog; index is passed by QMUI and not read.
     */
    private void onAdviceDialogConfirm(QMUIDialog dialog, int index) {
        hideWithAnimation(clAdvice);
        etDes.setText("");
        dialog.dismiss();
    }


}
