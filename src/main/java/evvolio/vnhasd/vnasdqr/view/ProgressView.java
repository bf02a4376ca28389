/*
 * Horizontal progress bar that fills a rectangle from the left edge, its width proportional to a
 * progress value out of 100, in a paint color that starts red and can be changed with setColor.
 * setProgress stores the value and invalidates, onSizeChanged caches the view's size, and onDraw
 * combines the two.
 */
package evvolio.vnhasd.vnasdqr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {
    private int progress;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    private void initPaint() {
        paint=new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision: progress 50 on a 300 px view gives
        // 15000 / 100 = 150 px, whereas 50 / 100 first would give 0.
        canvas.drawRect(0, 0, (progress * viewWidth) / 100, viewHeight, paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }
    //设置颜色
    public void setColor(int color){
        // The new color appears on the next redraw, such as the one setProgress triggers.
        paint.setColor(color);
    }
    //设置进度
    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }
}
