package tool.clone.each.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tool.clone.each.R;
import tool.clone.each.ad.ModuleAdActivity;
import tool.clone.each.transfer2.FileTransfer;

/**
 * 类名：CloneKtActivity
 * 描述：主页面（发送、接收）
 **/
public final class CloneKtActivity extends ModuleAdActivity {

  /**
   * Lazily created cache so repeated lookups skip findViewById.
   */
  private HashMap<Integer, View> viewCache;

  /**
   * Which button was pressed before the ad: 1 new phone, 2 old phone, -1 none yet; read once the
   * ad closes.
   */
  private int action = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_clone_kt;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).m("数据传输");
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).g().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        finish();
      }
    });
    ((QMUIAlphaImageButton) findViewCached(R.id.btn_new_phone)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        action = 1;
        showAd();
      }
    });
    ((QMUIAlphaImageButton) findViewCached(R.id.btn_old_phone)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        action = 2;
        showAd();
      }
    });
    // Runs on every page creation, before either button can lead to a transfer page.
    FileTransfer.init(mActivity);
  }

  /**
   * Navigation waits until the ad closes, so the chosen action is stored first.
   */
  @Override
  protected void onAdClosed() {
    super.onAdClosed();
    if (action == -1) {
      return;
    }
    Intent intent;
    if (action == 1) {
      // A send is active only when files are queued and an address is set; then opening the
      // receive page is refused.
      if (!FileTransfer.sendFiles.isEmpty()) {
        if (!(FileTransfer.sendAddress.length() == 0)) {
          Toast.makeText(mActivity, "正在发送中，请稍后...", 0).show();
          return;
        }
      }
      intent = new Intent(mActivity, CloneNewActivity.class);
    } else if (action == 2) {
      // An active send reopens its transmission page instead of starting a new flow; an active
      // receive blocks this path.
      if (!FileTransfer.sendFiles.isEmpty() && !(FileTransfer.sendAddress.length() == 0)) {
        intent = new Intent(mActivity, CloneTransmissionActivity.class);
      } else if (FileTransfer.receiveState == 1) {
        Toast.makeText(mActivity, "正在接收中，请稍后...", 0).show();
        return;
      } else {
        intent = new Intent(mActivity, CloneOldActivity.class);
      }
    } else {
      return;
    }
    startActivity(intent);
  }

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
