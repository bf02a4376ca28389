/*
 * Camera QR scanner that reads the sender's IPv4 address and returns it to the calling screen.
 * Once camera permission is held, startScanner hides the empty view, shows the viewfinder and
 * starts a DefaultCameraScan on the preview view. Each decoded text goes to handleScanResult. A
 * valid dotted-quad address is returned as the ipAddress extra with RESULT_OK and the screen
 * closes; any other text only shows a toast. Without permission, initView shows an empty view with
 * a grant button, and initData shows a dialog that either finishes the screen or opens the system
 * permission page.
 */
package tool.clone.each.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.hjq.permissions.XXPermissions;
import com.google.zxing.Result;

import com.king.zxing.ViewfinderView;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.permission.PermissionUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import tool.clone.each.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;

/**
 * 类名：CloneScanActivity
 * 包名：tool.clone.each.activity
 **/
public final class CloneScanActivity extends AdActivity {

  /**
   * Kept so the callback and startCamera use the same instance.
   */
  private CameraScan scanner;

  /**
   * Views looked up by id, filled on first use by findViewCached.
   */
  private HashMap<Integer, View> viewCache;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_clone_scan;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        finish();
      }
    });

    // Makes the status bar translucent so the camera preview can sit under it.
    QMUIStatusBarHelper.translucent(this);

    // Without the permission, the empty view offers a button that requests it and starts scanning
    // once it is granted.
    if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
      startScanner();
    } else {
      ((QMUIEmptyView) findViewCached(R.id.empty_view)).show(
              false, "", "未授予相机权限，无法使用", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                  PermissionUtils.requestPermission(CloneScanActivity.this, "相机扫码", new PermissionUtils.Callback() {
                    @Override
                    public final void onGranted() {
                      startScanner();
                    }
                  }, "android.permission.CAMERA");
                }
              });
    }
  }

    @Override
    protected void initData() {
      super.initData();
      // initData repeats the permission check; when it is missing, a blocking dialog is shown over
      // the empty view.
      if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
        startScanner();
      } else {
        showCameraPermissionDialog();
      }
    }

    private void startScanner() {
      ((QMUIEmptyView) findViewCached(R.id.empty_view)).hide();

      ((ViewfinderView) findViewCached(R.id.zxing_view)).setVisibility(View.VISIBLE);

      // Binds the camera to the preview_view surface; the viewfinder is only an overlay shown
      // above it.
      CameraScan newScanner = new DefaultCameraScan(this, (PreviewView) findViewCached(R.id.preview_view));
      scanner = newScanner;
      if (newScanner != null) {
        newScanner.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
          @Override
          public final boolean onScanResultCallback(Result result) {
            // Every decoded text goes through the same IPv4 check.
            handleScanResult(result.getText());
            return true;
          }
        });
      }

      if (scanner != null) {
        scanner.startCamera();
      }
    }

    /**
     * Not dismissable, so the user must either leave or go to the permission page.
     */
    private void showCameraPermissionDialog() {
      QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
      builder.setMessage("未授予相机权限，无法进行扫描！");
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
                  XXPermissions.startPermissionActivity(CloneScanActivity.this, "android.permission.CAMERA");
                }
              });
      builder.setCanceledOnTouchOutside(false);
      builder.setCancelable(false);
      builder.show();
  }

  private void handleScanResult(String result) {
    System.out.println("result=" + result);

    // the QR code carries the sender's IPv4 address
    if (Pattern.compile("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)").matcher(result).matches()) {
      Intent intent = new Intent();
      intent.putExtra("ipAddress", result);
      // The caller reads the address from the ipAddress extra.
      setResult(RESULT_OK, intent);
      finish();
    } else {
      // Any other text only shows a toast, and the screen stays open.
      Toast.makeText(this, "未识别的设备！", Toast.LENGTH_SHORT).show();
    }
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
