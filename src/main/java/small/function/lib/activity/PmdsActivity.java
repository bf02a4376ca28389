/*
 * Passes the EditText's text to a BulletTextView and animates the view's "dx" property with an
 * ObjectAnimator. The value runs linearly from the view's width to minus the text width over 5
 * seconds and repeats forever. Each text change cancels the running animator and builds a new one,
 * because the end value depends on the new text's width. The first run is posted so it starts
 * after layout, when getWidth no longer returns 0. onDestroy cancels whichever animator is
 * current.
 */
package small.function.lib.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.ads.AdActivity;

import small.function.lib.R;
import small.function.lib.view.BulletTextView;

/**
 * Marquee (跑马灯): the typed text runs across the screen from right to left, over and over.
 */
public class PmdsActivity extends AdActivity {
    private BulletTextView bulletView;
    private ObjectAnimator scroller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pmds;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("跑马灯");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        bulletView = findViewById(R.id.bullet_view);
        ((EditText) findViewById(R.id.et_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bulletView.setText(s.toString());
                startScroll();
            }
        });
        bulletView.post(this::startScroll);
    }

    /**
     * One pass runs from the right edge until the text has left on the left.
     */
    private void startScroll() {
        if (scroller != null) {
            scroller.cancel();
        }
        // The "dx" name makes ObjectAnimator call a setDx(float) on BulletTextView by reflection.
        // For example, a view 1080 wide with text 300 wide animates dx from 1080 down to -300.
        scroller = ObjectAnimator.ofFloat(bulletView, "dx", bulletView.getWidth(), -bulletView.getTextWidth());
        // The duration is fixed, so longer text moves faster: each pass covers the width plus the
        // text width in 5000 ms.
        scroller.setDuration(5000);
        scroller.setInterpolator(new LinearInterpolator());
        scroller.setRepeatCount(ValueAnimator.INFINITE);
        scroller.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the infinite animator so it no longer drives a view that is gone.
        if (scroller != null) {
            scroller.cancel();
        }
        super.onDestroy();
    }
}
