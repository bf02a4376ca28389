/*
 * Wraps the ad SDK's one-time setup and start-up in static methods and stores the personalized-ads
 * switch. init goes through initSdk, which calls TTAdSdk.init once, guarded by the static
 * initialized flag, and then through startSdk. startSdk reports success at once when the SDK is
 * ready, or starts it and forwards the result. The switch lives in the ADNotice preferences under
 * isOpen and goes to the SDK as a JSON data string, both in the first config and on later changes.
 */
package evvolio.vnhasd.vnasdqr.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import evvolio.vnhasd.vnasdqr.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {
    /**
     * Set right after TTAdSdk.init and never reset, so a later init call after a failed start
     * skips init and only retries start.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildConfig() {
        // appId comes from AdConfig.getAdType(), and the personalized-ads data reflects the stored
        // switch at the moment init first runs.
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdType())
                .directDownloadNetworkType()
                .data(buildPersonalAdsData(AdSdkHelper.isPersonalAdsOpen()))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    private static void initSdk(TTAdSdk.Callback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getInstance(), buildConfig());
            initialized = true;
        }
        startSdk(callback);
    }

    private static void startSdk(TTAdSdk.Callback callback) {
        // When already ready, the callback fires right away without calling TTAdSdk.start again.
        if(isReady()) {
            if (callback != null) {
                callback.success();
            }
        }else {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    if (callback != null) {
                        callback.fail(code, msg);
                    }
                }

                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }
            });
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * open true yields [{"name":"personal_ads_type","value":"1"}], false gives value "0"; if
     * building the JSON throws, an empty string is returned.
     */
    private static String buildPersonalAdsData(boolean open) {
        try {
            JSONArray dataArray = new JSONArray();
            // 个性化广告开关的json数据
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", open ? "1" : "0");
            dataArray.put(jsonObject);
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isPersonalAdsOpen() {
        // Defaults to true when nothing has been saved yet.
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.Callback callback) {
        initSdk(callback);
    }

    public static boolean isReady() {
        // Both must hold: the local flag shows init ran, and the SDK reports that it is ready.
        return initialized && TTAdSdk.isSdkReady();
    }

    public static void setPersonalAdsOpen(boolean open) {
        SharedPreferences preferences = App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // apply writes in the background; the new setting is then pushed to the running SDK
        // through updateAdConfig.
        preferences.edit().putBoolean("isOpen", open).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsData(open)).build());
    }
}
