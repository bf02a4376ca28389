package evvolio.vnhasd.vnasdqr.ads;

import android.view.ViewGroup;

import evvolio.vnhasd.vnasdqr.base.BaseActivity;

/**
 * Screen with ads: a feature button calls showFullScreenAd() and acts in onAdClosed(), which
 * follows the ad, or comes at once when no ad shows.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * Subclasses override onAdClosed to continue; it runs once per call, after the ad or at once.
     */
    protected void showFullScreenAd() {
        AdManager.getInstance().showFullScreenVideo(this, this::onAdClosed);
    }

    protected void onAdClosed() {
    }

    /**
     * Fills each container with a banner when one loads; the second may be null.
     */
    protected void showAdsIfDue(ViewGroup banner, ViewGroup second) {
        AdManager.getInstance().loadBanner(this, banner);
        // A null second container is skipped inside loadBanner.
        AdManager.getInstance().loadBanner(this, second);
    }
}
