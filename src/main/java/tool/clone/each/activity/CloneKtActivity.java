/*
 * Main screen where the user picks a transfer direction. Each button stores a choice in action and
 * asks the ad layer for a full-screen ad. onAdClosed then reads that choice and the shared
 * TransferManager state to decide which screen to open, or to show a toast instead.
 * TransferManager.init is called once the buttons are wired, so that state exists before any
 * choice is acted on.
 */
package tool.clone.each.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tool.clone.each.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.data.TransferManager;

/**
 * 类名：CloneKtActivity
 * 描述：主页面（发送、接收）
 **/
public final class CloneKtActivity extends AdActivity {

  /**
   * Views looked up by id, filled on first use by findViewCached.
   */
  private HashMap<Integer, View> viewCache;

  /**
   * Pending choice: -1 means none, 1 means btn_new_phone, 2 means btn_old_phone; onAdClosed
   * ignores any other value.
   */
  private int action = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_clone_kt;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("数据传输");
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        finish();
      }
    });
    ((QMUIAlphaImageButton) findViewCached(R.id.btn_new_phone)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        action = 1;
        // Navigation is deferred; onAdClosed acts on the stored action.
        showFullScreenAd();
      }
    });
    ((QMUIAlphaImageButton) findViewCached(R.id.btn_old_phone)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        action = 2;
        showFullScreenAd();
      }
    });
    TransferManager.init(mActivity);
  }

  @Override
  protected void onAdClosed() {
    super.onAdClosed();
    // An ad closing with no button pressed yet opens nothing.
    if (action == -1) {
      return;
    }
    Intent intent;
    if (action == 1) {
      // Opening the new-phone screen is refused only while both a file list and a remote host are
      // set, which is the state reported as a send in progress.
      if (!TransferManager.fileList.isEmpty()) {
        if (!(TransferManager.remoteHost.length() == 0)) {
          Toast.makeText(mActivity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
          return;
        }
      }
      intent = new Intent(mActivity, CloneNewActivity.class);
    } else if (action == 2) {
      // With files and a remote host already set, a send is under way, so its progress screen is
      // reopened; otherwise an active receive (status 1) blocks the old-phone screen.
      if (!TransferManager.fileList.isEmpty() && !(TransferManager.remoteHost.length() == 0)) {
        intent = new Intent(mActivity, CloneTransmissionActivity.class);
      } else if (TransferManager.status == 1) {
        Toast.makeText(mActivity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
        return;
      } else {
        intent = new Intent(mActivity, CloneOldActivity.class);
      }
    } else {
      return;
    }
    startActivity(intent);
  }

  /**
   * Lazily creates the map; a null lookup result is stored but reads back as null, so that id is
   * searched again on the next call.
   */
  public View findViewCached(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
