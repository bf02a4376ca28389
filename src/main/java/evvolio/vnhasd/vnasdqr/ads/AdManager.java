package evvolio.vnhasd.vnasdqr.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads the full-screen video and banner ads. With ads off, the SDK not ready or no ad filled, the
 * close callback runs at once and banner containers stay empty.
 */
public class AdManager {
    private static AdManager instance;
    /**
     * Weak, so a finished activity can be collected; it starts empty, so loads before setActivity
     * are skipped.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private TTFullScreenVideoAd videoAd;
    /**
     * Holds one pending callback: a second showFullScreenVideo before close replaces the first,
     * which then never runs.
     */
    private Runnable onClosed;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private static boolean adsReady() {
        return !AdConfig.adBlocked && AdSdkHelper.isReady();
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Loads a full-screen video; with show set it plays as soon as it loads, otherwise it waits
     * for showFullScreenVideo.
     */
    public void loadFullScreenVideo(boolean show) {
        Activity activity = activityRef.get();
        if (activity == null || !adsReady()) {
            // Only a load meant to show owes the caller its close callback.
            if (show) close();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.fullScreenCodeId).build();
        AdSdkHelper.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (show) close();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A preload (show false) keeps the ad for the next showFullScreenVideo.
                videoAd = ad;
                if (show) play();
            }
        });
    }

    /**
     * Plays the preloaded video, or loads one; onClosed runs once it closes or when none shows.
     */
    void showFullScreenVideo(Activity activity, Runnable onClosed) {
        setActivity(activity);
        this.onClosed = onClosed;
        if (videoAd == null) {
            loadFullScreenVideo(true);
        } else {
            play();
        }
    }

    private void play() {
        TTFullScreenVideoAd ad = videoAd;
        // Cleared before showing, so each loaded ad plays at most once.
        videoAd = null;
        Activity activity = activityRef.get();
        if (activity == null) {
            close();
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClose() {
                close();
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    private void close() {
        // Cleared before running, so the callback runs once even if close is reached twice, and it
        // may start a new show.
        Runnable callback = onClosed;
        onClosed = null;
        if (callback != null) callback.run();
    }

    /**
     * Adds a banner to the container when one loads; a null container is skipped.
     */
    void loadBanner(Activity activity, ViewGroup container) {
        if (container == null || !adsReady()) return;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.bannerCodeId).build();
        AdSdkHelper.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty fill leaves the container empty.
                if (ads.isEmpty()) return;
                // Only the first ad is used; its view is added to the container before render is
                // called.
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }
}
