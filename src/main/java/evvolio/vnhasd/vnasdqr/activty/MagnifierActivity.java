/*
 * initView wires the top bar, a preview view and a zoom slider to one camera controller, then
 * checks for camera permission. The controller is bound to the activity's lifecycle only once
 * permission is held, either at once or from the permission callback. If permission is refused,
 * the controller is never bound and only an error tip shows.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;

/**
 * Magnifier: the back camera's preview, zoomed by the slider (0 to 100 % of the camera's zoom
 * range).
 */
public class MagnifierActivity extends AdActivity {
    /**
     * Shared by the slider listener and startPreview; created in initView before either can run.
     */
    private LifecycleCameraController controller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("放大镜");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        controller = new LifecycleCameraController(this);
        ((PreviewView) findViewById(R.id.preview_view)).setController(controller);
        SeekBar zoom = findViewById(R.id.sb_zoom);
        zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress 0..100 is scaled to 0..1, for example 50 gives 0.5, which is
                // half of the camera's zoom range.
                controller.setLinearZoom(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Registered during onCreate, because an activity result launcher has to be registered
        // before the activity starts.
        ActivityResultLauncher<String> cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                startPreview(zoom);
            } else {
                showErrorTip(topBar, "未授予相机权限，无法使用");
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startPreview(zoom);
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA);
        }
    }

    private void startPreview(SeekBar zoom) {
        controller.bindToLifecycle(this);
        // Applies the slider's current position once the camera is bound, so the first preview
        // matches the slider even if it moved earlier.
        controller.setLinearZoom(zoom.getProgress() / 100f);
    }
}
