// Stand-in for the ad SDK's TTNativeExpressAd (not served): a loaded banner (never produced: no fill).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
