/*
 * Draws a circular progress ring: a full circle in the track color, then an arc in the progress
 * color that starts at twelve o'clock and sweeps clockwise in proportion to progress out of
 * maxValue. Every constructor sets up both paints through initPaints. setProgress animates the
 * stored progress toward a target, each animation frame writes the field and invalidates, and
 * onDraw reads it to draw. Measuring keeps the view square.
 */
package evvolio.vnhasd.vnasdqr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import evvolio.vnhasd.vnasdqr.R;

public class HeatQuantityProgress extends View {
        private Paint backgroundPaint;
        private Paint progressPaint;
        /**
         * Given in dp; initPaints converts it to pixels in place, e.g. 4 dp becomes 8 px on a
         * screen of density 2.
         */
        private int strokeWidth = 4;
        /**
         * Progress at which the arc closes the full circle; each unit of progress adds 360 /
         * maxValue degrees.
         */
        private int maxValue = 100;
        /**
         * Value currently drawn; while an animation runs it lags behind the target passed to
         * setProgress.
         */
        private int progress = 0;
        private ValueAnimator animator;


        public HeatQuantityProgress(Context context) {
            super(context);
            initPaints(context);
        }

        public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initPaints(context);
        }

        public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaints(context);
        }

        private void initPaints(Context context) {
            strokeWidth = QMUIDisplayHelper.dp2px(context, strokeWidth);
            backgroundPaint = new Paint();
            backgroundPaint.setColor(getResources().getColor(R.color.heat_track));
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setAntiAlias(true);
            // Round caps give the arc semicircular ends instead of flat cuts.
            backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
            backgroundPaint.setStrokeWidth(strokeWidth);

            progressPaint = new Paint();
            progressPaint.setColor(getResources().getColor(R.color.heat_progress));
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setAntiAlias(true);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeWidth(strokeWidth);

        }

        public void setProgress(int progress) {
            // Animates from the currently shown value over one second; a call during a running
            // animation stops it and starts a new one from the mid-animation value.
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(this.progress, progress);
            animator.setDuration(1000);
            // Decelerating makes the arc move fast at first and slow down as it nears the target.
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> updateProgress(animation));
            animator.start();
        }

        private void updateProgress(ValueAnimator animation) {
            // ofInt yields Integer values, so the cast unboxes; invalidate then schedules onDraw
            // with the new value.
            progress = (int) animation.getAnimatedValue();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawProgress(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            int height = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
            // Both dimensions are set to the smaller value, keeping the view square so the ring
            // drawn in onDraw is a circle rather than an oval.
            int size = Math.min(width, height);
            setMeasuredDimension(size, size);
        }

        private void drawProgress(Canvas canvas) {
            // The stroke is centered on the path, so insetting by strokeWidth on each side keeps
            // it inside the view; a 100 px view with an 8 px stroke gets an oval spanning 8 to 92.
            RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
            canvas.drawArc(rectF, 0, 360, false, backgroundPaint);
            // The float division keeps fractions: with maxValue 100 each unit is 3.6 degrees, so
            // progress 25 sweeps 90 degrees to three o'clock, while integer division would give 3
            // per unit and only 300 degrees at 100.
            canvas.drawArc(rectF, 270, (360f / maxValue) * progress, false, progressPaint);
        }

    }
