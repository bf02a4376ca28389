/*
 * Receiving screen: once storage access is confirmed, initWifiState draws the device's Wi-Fi
 * address as a QR code, starts a background loop that keeps calling TransferManager.receiveFiles,
 * and redraws the code on connectivity changes. Progress text arrives as LogEvent objects through
 * EventBus and is appended to a scrolling log that replaces the waiting layout. TransferManager's
 * static fields are shared state: receiving blocks a second loop, status and log let a reopened
 * screen show earlier output, and notifyReceive is cleared while this screen exists.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.XXPermissions;

import com.king.zxing.util.CodeUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.permission.PermissionUtils;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.TransferManager;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.clone.each.transfer.LogEvent;

/**
 * 接收文件界面
 */
public final class NewActivity extends AdActivity {

    /**
     * Obtained only on Android M and later; while it is null, showQrCode returns without drawing
     * anything.
     */
    private WifiManager wifiManager;
    private BroadcastReceiver connectivityReceiver;

    /**
     * Registers a fresh receiver that redraws the QR code on every connectivity change, so the
     * code follows the current address.
     */
    private void registerConnectivityReceiver() {
        // 重复初始化时先注销旧的接收器，避免泄漏
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    showQrCode();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Can run more than once, from the permission check and from the refresh button, so each step
     * tolerates repetition: the thread start is guarded by a flag and the receiver is swapped
     * rather than stacked.
     */
    private void initWifiState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            wifiManager = getSystemService(WifiManager.class);

        showQrCode();

        startServerThread();

        // 已有传输记录时直接显示日志
        if (TransferManager.status == 1) {
            ScrollView sl_waiting_connection = findViewById(R.id.sl_waiting_connection);
            // Only done while the log view is still hidden, so a repeat call does not overwrite
            // text that events have appended since.
            if (sl_waiting_connection.getVisibility() != View.VISIBLE) {
                LinearLayout ll_waiting_connection = findViewById(R.id.ll_waiting_connection);
                ll_waiting_connection.setVisibility(View.GONE);

                sl_waiting_connection.setVisibility(View.VISIBLE);
                TextView tv_waiting_connection = findViewById(R.id.tv_waiting_connection);
                tv_waiting_connection.setText(TransferManager.log);

                // Scrolling is posted so it runs after the new text is laid out; scrolling at once
                // would stop at the old bottom.
                tv_waiting_connection.post(new Runnable() {
                    @Override
                    public void run() {
                        sl_waiting_connection.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        }

        registerConnectivityReceiver();
    }

    @Override
    protected void checkStoragePermission() {
        super.checkStoragePermission();
        // Either the all-files or the legacy write permission is enough to receive.
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                || XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initWifiState();
        } else {
            showStoragePermissionDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_new;
    }

    @Override
    protected void initView() {
        // Cleared for as long as this screen is alive; onDestroy sets it back to true.
        TransferManager.notifyReceive = false;
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.qib_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button goes through a camera permission request and re-runs
                // initWifiState only once that is granted.
                PermissionUtils.requestPermission(activity, getString(R.string.permission_explain_scan), new PermissionUtils.Callback() {
                    @Override
                    public void onGranted() {
                        initWifiState();
                    }
                }, Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * Non-cancelable prompt shown when neither storage permission is held: one action closes the
     * screen, the other dismisses the dialog and opens the system page for all-files access.
     */
    private void showStoragePermissionDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("未授予存储权限，无法进行接收！是否需要去授权？");
        builder
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int index) {
                        qmuiDialog.dismiss();
                        finish();
                    }
                })
                .addAction("去授权", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int index) {
                        qmuiDialog.dismiss();
                        XXPermissions.startPermissionActivity(NewActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    }
                })
                .show();
    }

    private void startServerThread() {
        // Because the flag is checked and set before the thread starts, later calls, including
        // from a recreated screen, start no further loop while it stays true.
        if (TransferManager.receiving) return;
        TransferManager.receiving = true;
        // The loop has no exit condition, so unless receiveFiles throws, the thread keeps calling
        // it for the life of the process.
        new Thread(() -> {
            while (true) {
                TransferManager.receiveFiles();
            }
        }).start();
    }

    /**
     * Keeps repeated connectivity broadcasts from stacking copies of the not-connected dialog;
     * reset when the user acknowledges it.
     */
    private boolean dialogShown = false;

    private void showQrCode() {
        if (wifiManager == null) return;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // getIpAddress holds the first octet in the lowest byte, so bytes are read low to high:
        // 0x012BA8C0 gives 192.168.43.1. The last term needs no extra parentheses since >> binds
        // tighter than &, and & 0xFF drops the sign bits that >> copies in.
        final String ip = (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
        System.out.println("WaitingConnection: " + ip);
        ImageView qrCodeView = findViewById(R.id.iv_qrcode);
        qrCodeView.setImageBitmap(CodeUtils.createQRCode(ip, 800, ContextCompat.getColor(this, R.color.colorBlack)));

        // 证明没连接热点
        if (ip.equals("0.0.0.0")) {
            if (!dialogShown) {
                dialogShown = true;
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！");
                builder.setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .addAction("知道了", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog qmuiDialog, int index) {
                                dialogShown = false;
                                qmuiDialog.dismiss();
                            }
                        })
                        .show();
            }
        }

    }

    /**
     * EventBus delivers this on the main thread, so text from the receiving thread can update
     * views directly. The first event swaps out the waiting layout and clears the text; later
     * events, or events after a restored log, only append.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doReceiveFileEvent(LogEvent event) {
        ScrollView sl_waiting_connection = findViewById(R.id.sl_waiting_connection);
        if (sl_waiting_connection.getVisibility() != View.VISIBLE) {
            LinearLayout ll_waiting_connection = findViewById(R.id.ll_waiting_connection);
            ll_waiting_connection.setVisibility(View.GONE);

            sl_waiting_connection.setVisibility(View.VISIBLE);
            TextView tv_waiting_connection = findViewById(R.id.tv_waiting_connection);
            tv_waiting_connection.setText("");
        }
        TextView tv_waiting_connection = findViewById(R.id.tv_waiting_connection);
        tv_waiting_connection.append(event.getText());

        // Posted for the same reason as in the restore path: the scroll must follow layout of the
        // appended text.
        tv_waiting_connection.post(new Runnable() {
            @Override
            public void run() {
                sl_waiting_connection.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onDestroy() {
        TransferManager.notifyReceive = true;
        super.onDestroy();
        // The field is nulled after unregistering, so the null check in
        // registerConnectivityReceiver cannot unregister it a second time.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    private HashMap viewCache;

    /**
     * Looks each view up once and reuses it; a null result is stored too, but because get then
     * returns null, that id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
