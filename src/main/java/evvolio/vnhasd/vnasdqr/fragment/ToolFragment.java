/*
 * Shows a screen with a banner ad and one entry that opens CloneActivity only after a full-screen
 * ad has closed. A click stores the wanted action in pendingAction and shows the ad; the
 * onAdClosed override reads that field, starts the activity for value 1, then resets it.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.activty.CloneActivity;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;

public class ToolFragment extends AdFragment {
  @BindView(R.id.topBar) QMUITopBarLayout topBar;
  @BindView(R.id.qib1) TextView qib1;
  @BindView(R.id.fl_feed) FrameLayout flFeed;
  /**
   * -1 means nothing is waiting; 1 means open CloneActivity once the next full-screen ad closes.
   */
  private int pendingAction = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tool;
  }

  @Override
  protected void initViews() {

    showBannerAd(flFeed);

    topBar.setTitle("互传").setTextColor(Color.BLACK);
    qib1.setOnClickListener(this::onQib1Click);
  }

  @Override
  protected void onAdClosed() {
    // Posting to the view's queue runs the launch on a later main-thread pass instead of inside
    // the ad-closed callback itself.
    flFeed.post(new Runnable() {
      @Override
      public void run() {
        if (pendingAction != -1) {
          if (pendingAction == 1) {
            startActivity(new Intent(context, CloneActivity.class));
          }
        }
        // The reset runs on every close, so a close with no click before it, or a second close,
        // opens nothing.
        pendingAction = -1;
      }
    });
  }

  private void onQib1Click(View view) {

    pendingAction = 1;
    showFullScreenAd();
  }
}
