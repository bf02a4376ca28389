/*
 * Looks for a camera with a flash, then switches the torch through CameraManager.setTorchMode each
 * time the lamp image is tapped. The image's selected flag and a status text mirror the state.
 * cameraId stays null when the device lacks the flash feature, reports no camera ids, or
 * getCameraIdList throws; in that case a dialog says so and the lamp gets no click listener.
 * torchOn changes only after setTorchMode returns without throwing, so the views always show the
 * last state that took effect.
 */
package small.function.lib.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import evvolio.vnhasd.vnasdqr.ads.AdActivity;

import small.function.lib.R;

/**
 * Torch: a tap on the lamp turns the camera flash on or off, and the text says which; leaving the
 * screen turns it off.
 */
public class FlashlightActivity extends AdActivity {
    private CameraManager cameraManager;
    private String cameraId;
    private boolean torchOn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flashlight;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("手电筒");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = cameraManager.getCameraIdList();
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && ids.length > 0) {
                cameraId = ids[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One null check covers both a missing flash and an exception from getCameraIdList,
        // because either leaves cameraId unset.
        if (cameraId == null) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("提示")
                    .setMessage("未检测到闪光灯，手电筒无法使用！")
                    .addAction("确认", (dialog, index) -> dialog.dismiss())
                    .show();
            return;
        }
        findViewById(R.id.iv_flashlight).setOnClickListener(view -> setTorch(!torchOn));
        // Starting from a known off state keeps torchOn, the image and the text in agreement when
        // the screen opens.
        setTorch(false);
    }

    private void setTorch(boolean on) {
        try {
            cameraManager.setTorchMode(cameraId, on);
            // This is set only on success; after a failed call, the views below are redrawn from
            // the previous state.
            torchOn = on;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.iv_flashlight)).setSelected(torchOn);
        ((TextView) findViewById(R.id.tv_flashlight)).setText(torchOn ? "手电筒已打开" : "手电筒已关闭");
    }

    @Override
    protected void onDestroy() {
        // When no flash was found, torchOn is still false, so setTorch never runs here with a null
        // cameraId.
        if (torchOn) {
            setTorch(false);
        }
        super.onDestroy();
    }
}
