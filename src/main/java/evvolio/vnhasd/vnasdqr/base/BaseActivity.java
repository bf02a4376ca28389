/*
 * Screens extend this base and override only the hooks they need, because every hook here is
 * empty. onCreate sets the alias fields, then calls initView, initViews, initData and the three
 * permission hooks in that order. onActivityResult calls the permission hooks again. onDestroy
 * closes the loading dialog and unregisters from EventBus. It also offers one loading dialog at a
 * time, tips that dismiss themselves, and toasts.
 */
package evvolio.vnhasd.vnasdqr.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: onCreate inflates getLayoutId(), binds the views, registers screens that
 * have @Subscribe methods with EventBus and runs the init hooks, all before the screen starts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Aliases of this, set in onCreate; null before it.
     */
    protected BaseActivity activity, mActivity, baseActivity;
    protected Context context, mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * Permission hooks: run after the init hooks and again on return from the permission settings
     * page.
     */
    protected void checkStoragePermission() {
    }

    protected void checkPermissionAndScan() {
    }

    protected void onPermissionsReady() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind looks up views in it and before the
        // init hooks touch views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        activity = mActivity = baseActivity = this;
        context = mContext = this;
        // EventBus.register throws for a class with no @Subscribe method, so screens without one
        // skip registration.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initViews();
        initData();
        runPermissionHooks();
    }

    private boolean hasSubscriber() {
        // getMethods lists public methods only, inherited ones included, so a subscriber declared
        // in a superclass also counts.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    private void runPermissionHooks() {
        checkStoragePermission();
        checkPermissionAndScan();
        onPermissionsReady();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries the XXPermissions request code reruns the permission hooks.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            runPermissionHooks();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through doOnBackPressed, so a subclass can intercept back, or call super to keep
        // the default behaviour.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    protected void showLoading(String msg) {
        // Dismisses an earlier dialog first, so at most one loading dialog shows and none is left
        // without a reference.
        hideLoading();
        // create(false) builds a dialog the user cannot cancel, so it closes only through
        // hideLoading or onDestroy.
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg).create(false);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showTip(View anchor, String msg) {
        showTip(anchor, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showErrorTip(View anchor, String msg) {
        showTip(anchor, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * The tip closes itself after 1.5 s.
     */
    private void showTip(View anchor, String msg, int iconType) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
        tip.show();
        // The delayed dismissal is queued on the anchor view, so the anchor must not be null.
        anchor.postDelayed(tip::dismiss, 1500);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still showing, so it does not outlive the activity's
        // window.
        hideLoading();
        // Registration in onCreate was conditional, so only a registered screen is unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
