package evvolio.vnhasd.vnasdqr.ads;

import android.widget.FrameLayout;

import evvolio.vnhasd.vnasdqr.base.BaseFragment;

/**
 * Page with ads; works as AdActivity does, in the hosting activity.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showFullScreenAd() {
        // requireActivity throws if the page is not attached, so call this only while attached.
        AdManager.getInstance().showFullScreenVideo(requireActivity(), this::onAdClosed);
    }

    protected void onAdClosed() {
    }

    protected void showBannerAd(FrameLayout container) {
        AdManager.getInstance().loadBanner(requireActivity(), container);
    }
}
