package evvolio.vnhasd.vnasdqr.ads;

/**
 * Ad and analytics keys, and the switches that turn ads off.
 */
public class AdConfig {
    /**
     * Analytics app key, passed to UMConfigure.
     */
    public static String appId = "YOUR_UMENG_APPKEY";
    /**
     * True keeps all ads off: nothing loads, and close callbacks run at once.
     */
    public static boolean adBlocked = false;
    /**
     * 2 also preloads a full-screen video when the main screen opens.
     */
    public static int adMode = 1;
    /**
     * Package-private, so only classes in this package read the code ids.
     */
    static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";

    /**
     * The ad SDK's app id.
     */
    public static String getAdType() {
        return "YOUR_AD_APP_ID";
    }
}
