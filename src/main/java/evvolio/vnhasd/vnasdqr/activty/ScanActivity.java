/*
 * Scans codes with the camera and returns a scanned IPv4 address to the caller. With camera
 * permission, startCapture hides the empty view, attaches a DefaultCameraScan to the preview and
 * starts the camera. Each decoded text goes to handleResult, which either finishes with the
 * address as the ipAddress extra or shows a toast and keeps scanning. Without permission, the
 * empty view offers a request button, and checkPermissionAndScan either starts capture or shows a
 * blocking dialog. Views are fetched through findView, which caches lookups by id.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.hjq.permissions.XXPermissions;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.permission.PermissionUtils;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.base.BaseActivity;

import java.util.HashMap;

import kotlin.text.Regex;

public final class ScanActivity extends AdActivity {
   /**
    * Created anew by each startCapture call, and null until the camera has been started once.
    */
   private CameraScan capture;

   private HashMap viewCache;

   /**
    * These static bridges let the anonymous callbacks reach the base activity reference and this
    * class's private methods.
    */
   public static final BaseActivity getActivity(ScanActivity activity) {
      return activity.mActivity;
   }

   public static final void onPermissionGranted(ScanActivity activity) {
      activity.startCapture();
   }

   public static final void onScanResult(ScanActivity activity, String result) {
      activity.handleResult(result);
   }

   private final void startCapture() {
      ((QMUIEmptyView) this.findView(R.id.empty_view)).hide();
      this.capture = new DefaultCameraScan(this, (PreviewView) this.findView(R.id.preview_view));
      CameraScan scan = this.capture;
      if (scan != null) {
         scan.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
            @Override
            public final boolean onScanResultCallback(Result result) {
               ScanActivity activity = ScanActivity.this;
               String text = result.getText();
               ScanActivity.onScanResult(activity, text);
               // Returning true keeps ZXingLite from setting its own result and finishing:
               // handleResult decides whether to finish or keep scanning.
               return true;
            }
         });
      }

      com.king.zxing.ICamera camera = this.capture;
      if (camera != null) {
         camera.startCamera();
      }

   }

   /**
    * Neither back nor an outside touch closes this dialog. The user must pick cancel, which closes
    * the screen, or grant, which opens the system permission page for the camera.
    */
   private final void showPermissionDialog() {
      QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.mContext);
      builder.setMessage("未授予相机权限，无法进行扫描！");
      builder.addAction("取消", new QMUIDialogAction.ActionListener() {
         @Override
         public final void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
            ScanActivity.this.finish();
         }
      });
      builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
         @Override
         public final void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(ScanActivity.this, "android.permission.CAMERA");
         }
      });
      builder.setCanceledOnTouchOutside(false);
      builder.setCancelable(false);
      builder.show();
   }

   private final void handleResult(String result) {
      String message = "result=" + result;
      System.out.println(message);
      boolean matched = (new Regex("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)")).matches(result);
      if (matched) {
         Intent intent = new Intent();
         intent.putExtra("ipAddress", result);
         // -1 is Activity.RESULT_OK, so the caller receives the address in its activity result.
         this.setResult(-1, intent);
         this.finish();
      } else {
         // On a non-matching result the camera keeps running, so the next decoded code is checked
         // again.
         Toast.makeText(this, "未识别的设备！", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_scan;
   }

   @Override
   protected void initView() {
      ((QMUITopBarLayout) this.findView(R.id.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ScanActivity.this.finish();
         }
      });
      // Lets the layout extend under a translucent status bar.
      QMUIStatusBarHelper.translucent(this);
      if (!XXPermissions.isGranted(this, "android.permission.CAMERA")) {
         ((QMUIEmptyView) this.findView(R.id.empty_view)).show(false, "", "未授予相机权限，无法使用", "去授权", new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // Once permission is granted, capture starts, which also hides this empty view.
               PermissionUtils.requestPermission(ScanActivity.getActivity(ScanActivity.this), "互传", new PermissionUtils.Callback() {
                  @Override
                  public final void onGranted() {
                     ScanActivity.onPermissionGranted(ScanActivity.this);
                  }
               }, "android.permission.CAMERA");
            }
         });
      } else {
         this.startCapture();
      }

      this.showAdsIfDue((FrameLayout) this.findView(R.id.banner_view), (FrameLayout) this.findView(R.id.banner_view2));
   }

   @Override
   protected void checkPermissionAndScan() {
      // The base hook runs first. Then capture starts if the camera is already allowed; otherwise
      // the dialog forces a choice.
      super.checkPermissionAndScan();
      if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
         this.startCapture();
      } else {
         this.showPermissionDialog();
      }

   }

   /**
    * Each id is looked up once and its view kept in a map for later calls. A null result is
    * stored, but because it reads back as null it triggers a fresh lookup on every call.
    */
   public View findView(int resId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(resId);
      if (view == null) {
         view = this.findViewById(resId);
         this.viewCache.put(resId, view);
      }

      return view;
   }
}
