// Stand-in for the ad SDK's TTAdManager (not served): its ad loader reports no fill for every load.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public static final int NO_FILL = 20001;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                // onError runs at once, inside the load call, so a listener sees it before the
                // call returns.
                listener.onError(NO_FILL, "no ad fill for " + adSlot.codeId);
            }

            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(NO_FILL, "no ad fill for " + adSlot.codeId);
            }
        };
    }
}
