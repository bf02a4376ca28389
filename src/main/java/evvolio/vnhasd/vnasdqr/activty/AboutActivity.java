/*
 * Shows the about screen: a top bar with a back arrow that closes it, a fixed version string, and
 * four clickable rows whose clicks reach onClick and open the privacy or service text or the ICP
 * record screen.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        // 设置顶栏左边用图片按钮
        topBar.setTitle("关于我们").setTextColor(0xFFFFFFFF);
        topBar.addLeftImageButton(R.mipmap.ic_back_white, R.id.top_bar_back_id).setOnClickListener(this::onBackClick);
        // The version shown is the literal "1.2"; it is not read from the installed package.
        version.setText("1.2");
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Privacy opens PrivacyActivity with 0 and service with 1, while both ICP rows share
            // one target.
            case R.id.more_privacy:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.more_service:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.more_icp1:
            case R.id.more_icp2:
                gotoIcpRecord();
                break;
        }
    }

    private void gotoIcpRecord(){
        Intent intent = new Intent(context, IcpActivity.class);
        startActivity(intent);
    }

}
