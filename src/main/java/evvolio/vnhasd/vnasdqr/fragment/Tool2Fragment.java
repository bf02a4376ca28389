/*
 * Offers five tool buttons that each open a tool activity only after a full-screen ad closes, and
 * puts a banner ad in flFeed when the views are set up. Each click handler stores its tool number
 * in pendingToolIndex and asks for the ad. onAdClosed then maps that number to an activity, starts
 * it and resets the slot.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.activty.GradienterActivity;
import evvolio.vnhasd.vnasdqr.activty.MagnifierActivity;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;

import small.function.lib.activity.CompassActivity;
import small.function.lib.activity.FlashlightActivity;
import small.function.lib.activity.PmdsActivity;

public class Tool2Fragment extends AdFragment {
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.qib4)
    ImageView qib4;
    @BindView(R.id.qib5)
    ImageView qib5;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * 1 to 5 name a waiting tool and -1 means none; only onAdClosed acts on it.
     */
    private int pendingToolIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool2;
    }

    @Override
    protected void initViews() {
        // The banner is requested once per initViews, apart from any tap.
        showBannerAd(flFeed);
        // Listeners are set in code, not by binding, and each forwards to its own handler.
        qib1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTool1Click(v);
            }
        });

        qib2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTool2Click(v);
            }
        });

        qib3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTool3Click(v);
            }
        });

        qib4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTool4Click(v);
            }
        });

        qib5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTool5Click(v);
            }
        });

    }

    @Override
    protected void onAdClosed() {
        // Posted onto flFeed so the activity starts on the UI thread after the ad callback
        // returns.
        flFeed.post(new Runnable() {
            @Override
            public void run() {
                if (pendingToolIndex != -1) {
                    // Example: a tap on qib3 stored 3, so GradienterActivity starts; a value
                    // outside 1 to 5 matches no case and starts nothing.
                    switch (pendingToolIndex) {
                        case 1:
                            startActivity(new Intent(getContext(), FlashlightActivity.class));
                            break;

                        case 2:
                            startActivity(new Intent(getContext(), CompassActivity.class));
                            break;



                        case 3:
                            startActivity(new Intent(getContext(), GradienterActivity.class));
                            break;

                        case 4:
                            startActivity(new Intent(getContext(), MagnifierActivity.class));
                            break;

                        case 5:
                            startActivity(new Intent(getContext(), PmdsActivity.class));
                            break;
                    }
                }
                // Cleared after every close, so a later ad close with no new tap opens nothing.
                pendingToolIndex = -1;
            }
        });
    }



    /**
     * The five handlers differ only in the number they store; a second tap before the ad closes
     * overwrites it, so the last tool tapped wins.
     */
    private void onTool1Click(View view) {
        pendingToolIndex = 1;
        showFullScreenAd();
    }

    private void onTool2Click(View view) {
        pendingToolIndex = 2;
        showFullScreenAd();
    }

    private void onTool3Click(View view) {
        pendingToolIndex = 3;
        showFullScreenAd();
    }

    private void onTool4Click(View view) {
        pendingToolIndex = 4;
        showFullScreenAd();
    }

    private void onTool5Click(View view) {
        pendingToolIndex = 5;
        showFullScreenAd();
    }
}
