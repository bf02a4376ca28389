/*
 * A screen with a banner ad and two buttons. Each button records a pending choice, 5 for qib1 and
 * 6 for qib2, and shows a full-screen ad. When onAdClosed runs, the page to open is picked from
 * the shared TransferManager state. Some states show a wait message instead of opening anything.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.activty.NewActivity;
import evvolio.vnhasd.vnasdqr.activty.OldActivity;
import evvolio.vnhasd.vnasdqr.activty.TransmissionActivity;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;
import evvolio.vnhasd.vnasdqr.data.TransferManager;

public class HcFragment extends AdFragment {

    @BindView(R.id.qib1) ImageView qib1;
    @BindView(R.id.qib2) ImageView qib2;
    @BindView(R.id.fl_feed) FrameLayout flFeed;

    /**
     * Not reset after a page opens, so it holds the last button tapped. At -1 no page opens.
     */
    private int pendingAction = -1; // 5=发送, 6=接收

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc;
    }

    @Override
    protected void initViews() {
        showBannerAd(flFeed);
        qib1.setOnClickListener(this::onSendClick);
        qib2.setOnClickListener(this::onReceiveClick);
    }

    private void onSendClick(View view) {
        pendingAction = 5;
        showFullScreenAd();
    }

    private void onReceiveClick(View view) {
        pendingAction = 6;
        showFullScreenAd();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Queued on the view's message loop, so the page opens after the ad callback returns.
        flFeed.post(this::openPendingPage);
    }

    private void openPendingPage() {
        Intent intent = null;
        switch (pendingAction) {
            case 5:
                // TransmissionActivity opens only when fileList and remoteHost are both non-empty.
                // Otherwise a status of 1 shows the wait message and opens nothing, and any other
                // status opens OldActivity.
                if (!TransferManager.fileList.isEmpty() && !TransferManager.remoteHost.isEmpty()) {
                    intent = new Intent(mActivity, TransmissionActivity.class);
                } else if (TransferManager.status == 1) {
                    Toast.makeText(mActivity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(mActivity, OldActivity.class);
                }
                break;
            case 6:
                // The same non-empty test as case 5 blocks receiving with a wait message;
                // otherwise NewActivity opens.
                if (!TransferManager.fileList.isEmpty() && !TransferManager.remoteHost.isEmpty()) {
                    Toast.makeText(mActivity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(mActivity, NewActivity.class);
                }
                break;
        }
        // Stays null when pendingAction is -1 or another value with no case, and nothing starts.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
