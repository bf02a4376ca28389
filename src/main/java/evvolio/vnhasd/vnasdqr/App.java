/*
 * Sets up app-wide libraries when the process starts and offers shared helpers for storage folders
 * and toasts. onCreate stores the running instance in a static field, so getInstance returns null
 * until onCreate has run. Other code, such as the database helpers, reaches the context through
 * getInstance. Storage database, swipe-back handling, the HTTP client and the analytics pre-init
 * are all started there, in that order.
 */
package evvolio.vnhasd.vnasdqr;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import evvolio.vnhasd.vnasdqr.ads.AdConfig;
import evvolio.vnhasd.vnasdqr.data.FileUtil;
import evvolio.vnhasd.vnasdqr.data.HttpInitializer;

import org.litepal.LitePal;
import evvolio.vnhasd.vnasdqr.R;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // load before any library starts.
        MultiDex.install(this);
    }

    public String getDownloadDir() {
        // The folder name is the app_name string; the directory itself is created by
        // FileUtil.ensureDir.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        // Prints ensureDir's result to standard output, then returns the path whether or not the
        // folder could be made.
        System.out.println(FileUtil.ensureDir(dir));
        return dir;
    }

    /**
     * Same as getDownloadDir, but under the public Pictures folder.
     */
    public String getPicturesDir() {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtil.ensureDir(dir));
        return dir;
    }

    public void showToast(final String str) {
        // Posting through a Handler on the main looper lets any thread call this. The toast
        // appears later, on the main thread.
        new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Toast.makeText(App.getInstance(), str, Toast.LENGTH_SHORT).show();
            }
        }.sendEmptyMessage(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start, so anything they trigger can already use getInstance.
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initRxHttp(this);
        UMConfigure.preInit(this, AdConfig.appId, getString(evvolio.vnhasd.vnasdqr.R.string.umeng_channel));
    }
}
