// Stand-in for the ad SDK's TTAdSdk (not served): init keeps the config, start reports the SDK not ready, no ad is ever loaded.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        // Always fails with a fixed code; success is never called.
        if (callback != null) callback.fail(4000, "ad SDK not available");
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Keeps the data (the personalised-ads setting) for the SDK's config. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config == null) config = adConfig;
        else config.data = adConfig.data;
    }
}
