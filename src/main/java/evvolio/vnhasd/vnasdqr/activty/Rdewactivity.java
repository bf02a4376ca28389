/*
 * Screen with a back button in its top bar and two banner containers handed to showAdsIfDue;
 * during setup it prints the address extra from its intent.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;

import java.util.HashMap;

public final class Rdewactivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_rdewactivity;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showAdsIfDue((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
        logAddress();
    }

    /**
     * Reads the address string extra; when the extra is missing it prints "null", since string
     * concatenation renders a null reference that way.
     */
    private void logAddress() {
        String address = getIntent().getStringExtra("address");
        System.out.println("WaitingConnection: " + address);
    }

    private HashMap viewCache;

    /**
     * Caches views by id after the first lookup; an id with no view is searched again on every
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
