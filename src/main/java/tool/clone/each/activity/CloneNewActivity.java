/*
 * Receiving screen: once storage access is granted, it shows this device's Wi-Fi IPv4 address as a
 * QR code for the sender to scan. It starts one background ReceiveLoop thread and rebuilds the QR
 * code whenever connectivity changes. Incoming LogEvent text is appended to a scrolling log. State
 * is shared through static TransferManager fields: receiving guards the thread, status 1 marks an
 * active receive whose saved log is replayed, and notifyReceive is cleared while the screen is
 * open and set again in onDestroy. showWaitingConnection must set wifiManager before
 * updateIpAddress can do anything.
 */
package tool.clone.each.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.XXPermissions;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.permission.PermissionUtils;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.clone.each.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import tool.clone.each.transfer.LogEvent;
import evvolio.vnhasd.vnasdqr.data.TransferManager;

/**
 * 类名：CloneNewActivity
 * 描述：接收页面
 **/
public final class CloneNewActivity extends AdActivity {

  /**
   * True while the no-network dialog is on screen, so repeated connectivity broadcasts don't stack
   * copies of it.
   */
  private boolean ipDialogShown;

  /**
   * Stays null until showWaitingConnection runs; until then updateIpAddress returns at once.
   */
  private WifiManager wifiManager;

  /**
   * The one registered receiver, kept so it can be replaced or unregistered in onDestroy.
   */
  private BroadcastReceiver connectivityReceiver;

  private HashMap<Integer, View> viewCache;

  private void registerConnectivityReceiver() {
    // showWaitingConnection can run again (the button): the older receiver goes first
    if (connectivityReceiver != null) {
      unregisterReceiver(connectivityReceiver);
    }
    connectivityReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Any connectivity change can give a new address, so the QR code is rebuilt.
        if (Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
          updateIpAddress();
        }
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(connectivityReceiver, filter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_clone_new;
  }

  @Override
  protected void initView() {
    // Cleared on entry and set again in onDestroy, so the flag tracks whether this screen is
    // closed.
    TransferManager.notifyReceive = false;

    ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("数据接收");
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        finish();
      }
    });

    ((QMUIAlphaTextView) findViewCached(R.id.btn_start_receive)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The request is made only when neither permission is held, and it asks for all-files
        // access; the waiting view starts only after the grant.
        if (!XXPermissions.isGranted(mContext, "android.permission.MANAGE_EXTERNAL_STORAGE")
            && !XXPermissions.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
          PermissionUtils.requestPermission(mActivity, getString(R.string.storage_permission_desc), new PermissionUtils.Callback() {
            @Override
            public final void onGranted() {
              showWaitingConnection();
            }
          }, "android.permission.MANAGE_EXTERNAL_STORAGE");
        } else {
          showWaitingConnection();
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();

    // Either the all-files or the legacy write permission is enough, as in the button handler.
    if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")
        || XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      showWaitingConnection();
    } else {
      // Without storage access nothing is started; the dialog either leaves the screen or opens
      // the settings page.
      showStoragePermissionDialog();
    }
  }

  private void showWaitingConnection() {
    // Must come before updateIpAddress, which does nothing while this is null.
    wifiManager = getSystemService(WifiManager.class);

    updateIpAddress();

    // Starts at most one receive thread per process; see startReceiveThread.
    startReceiveThread();

    // a receive already in progress: show its log so far
    if (TransferManager.status == 1) {
      // The saved log is loaded only once; if the log view is already showing, the text in it is
      // kept.
      if (((ScrollView) findViewCached(R.id.sl_waiting_connection)).getVisibility() != View.VISIBLE) {

        ((LinearLayout) findViewCached(R.id.ll_waiting_connection)).setVisibility(View.GONE);
        ((ScrollView) findViewCached(R.id.sl_waiting_connection)).setVisibility(View.VISIBLE);

        ((TextView) findViewCached(R.id.tv_waiting_connection)).setText(TransferManager.log);
        ((TextView) findViewCached(R.id.tv_waiting_connection)).post(new Runnable() {
          @Override
          public final void run() {
            ((ScrollView) findViewCached(R.id.sl_waiting_connection)).fullScroll(View.FOCUS_DOWN);
          }
        });
      }
    }

    // Called on every entry to this method; it replaces the receiver registered before, and the
    // latest is unregistered in onDestroy.
    registerConnectivityReceiver();
  }

  private void showStoragePermissionDialog() {
    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
    builder.setMessage("未授予存储权限，无法进行接收！是否需要去授权？");
    builder.setCanceledOnTouchOutside(false);
    // Not dismissable by back or by tapping outside, so the user must pick one of the two actions.
    builder.setCancelable(false);
    builder.addAction("取消",
            new QMUIDialogAction.ActionListener() {
              @Override
              public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                finish();
              }
            });
    builder.addAction("去授权",
            new QMUIDialogAction.ActionListener() {
              @Override
              public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // Opens the system permission page for all-files access.
                XXPermissions.startPermissionActivity(CloneNewActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE");
              }
            });
    builder.show();
  }

  private void startReceiveThread() {
    // The flag is static and is set before the thread starts, so later calls from this or a new
    // screen return without starting a second loop.
    if (TransferManager.receiving) {
      return;
    }
    TransferManager.receiving = true;

    // ReceiveLoop never returns, so the thread outlives this activity.
    new Thread(ReceiveLoop.INSTANCE).start();
  }

  private void updateIpAddress() {
    if (wifiManager == null) return;
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    // The int holds the address with its first octet in the lowest byte, so bytes are read low to
    // high; for example 0x6401A8C0 gives 192.168.1.100.
    int wifiIp = wifiInfo.getIpAddress();
    String ipAddress =
            (wifiIp & 0xFF)
                    + "."
                    + ((wifiIp >> 8) & 0xFF)
                    + "."
                    + ((wifiIp >> 16) & 0xFF)
                    + "."
                    + ((wifiIp >> 24) & 0xFF);
    System.out.println(("WaitingConnection: " + ipAddress));

    // The QR code is 800 pixels and holds only the dotted address; CloneScanActivity accepts a
    // scan only if it matches an IPv4 pattern.
    Bitmap qrCode = com.king.zxing.util.CodeUtils.createQRCode(ipAddress, 800, ContextCompat.getColor(this, R.color.qr_code_color));
    ((ImageView) findViewCached(R.id.iv_qr_code)).setImageBitmap(qrCode);
    if ("0.0.0.0".equals(ipAddress)
            && !ipDialogShown) {
      ipDialogShown = true;
      QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
      builder.setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！");
      builder.setCanceledOnTouchOutside(false);
      builder.setCancelable(false);
      builder.addAction("知道了", new QMUIDialogAction.ActionListener() {
        @Override
        public final void onClick(QMUIDialog dialog, int index) {
          ipDialogShown = false;
          dialog.dismiss();
        }
      });
      builder.show();
    }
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

  /**
   * Runs on the main thread; the first event swaps the waiting panel for the log view and clears
   * it, and later events only append and scroll.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void doReceiveFileEvent(LogEvent event) {
    if (((ScrollView) findViewCached(R.id.sl_waiting_connection)).getVisibility() != View.VISIBLE) {
      ((LinearLayout) findViewCached(R.id.ll_waiting_connection)).setVisibility(View.GONE);
      ((ScrollView) findViewCached(R.id.sl_waiting_connection)).setVisibility(View.VISIBLE);
      ((TextView) findViewCached(R.id.tv_waiting_connection)).setText("");
    }

    ((TextView) findViewCached(R.id.tv_waiting_connection)).append(event.getText());

    ((TextView) findViewCached(R.id.tv_waiting_connection)).post(new Runnable() {
      @Override
      public final void run() {
        ((ScrollView) findViewCached(R.id.sl_waiting_connection)).fullScroll(View.FOCUS_DOWN);
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Unregistering here matters because showWaitingConnection registers a receiver that is
    // otherwise never removed; the field is nulled so nothing unregisters it twice.
    TransferManager.notifyReceive = true;
    super.onDestroy();
    if (connectivityReceiver != null) {
      unregisterReceiver(connectivityReceiver);
      connectivityReceiver = null;
    }
  }
}
