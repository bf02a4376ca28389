/*
 * Horizontal ruler view that the user drags or flings to pick a value, which is drawn above the
 * ticks with a unit. One scroll offset drives everything: it is the x position of the minScale
 * tick, and scaleToPixel turns a value into the offset that centres it. Each draw converts the
 * offset back into currentScale and valueText. Touches move the offset directly, while fling, snap
 * and animate-to-value share one ValueAnimator field and start only when it is idle. Widths come
 * from onMeasure, so the initial value and animate-to-value requests are resolved in onDraw.
 */
package evvolio.vnhasd.vnasdqr.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import evvolio.vnhasd.vnasdqr.R;

import java.math.BigDecimal;

/**
 * 刻度尺
 *
 */

public class RulerView extends View {

    /**
     * 画笔
     */
    private Paint backgroundPaint, minorTickPaint, majorTickPaint, centerLinePaint,
            scaleTextPaint, valueTextPaint, unitTextPaint;

    /**
     * view的实际宽度和高度
     */
    private int viewWidth, viewHeight;
    /**
     * 缩放因子（1-正常；10-修正子10倍）
     */
    private int unitFactor = 1;
    /**
     * 标尺线长度
     */
    private int rulerHeight = 50;
    /**
     * 文字和标尺间距
     */
    private int labelMargin = rulerHeight / 4;
    /**
     * 刻度线长度
     */
    private int minorTickLength, majorTickLength, centerLineLength;
    /**
     * 刻度间隔
     */
    private int majorTickInterval = 10, tickSpacing = 12;
    /**
     * 刻度值
     */
    private int minScale = 0;
    /**
     * Internal units, that is the displayed value divided by unitFactor.
     */
    private float initialScale = 50f;
    /**
     * Internal units; drags and flings are bounded by scaleToPixel(maxScale).
     */
    private int maxScale = 200;
    /**
     * 各个颜色值
     */
    private int backgroundColor = 0xFFFAFAFA, minorTickColor = 0xFFCCCCCC,
            majorTickColor = 0xFFAAAAAA, centerLineColor = 0xFF009466,
            scaleTextColor = 0xFF0e0e0e, valueTextColor = 0xFF009466, unitTextColor = 0xFF009466;

    private String unit = "kg";

    /**
     * 各画笔宽度
     */
    private int minorTickWidth = 2, majorTickWidth = 3, centerLineWidth = 3,
            valueTextSize = 16, scaleTextSize = 12, unitTextSize = 12;

    private boolean showValue = true, roundedBackground = true;
    /**
     * 其他处理参数
     */
    private float touchDownX, targetScale = -1;
    /**
     * Displayed value (internal value times unitFactor) rounded to one decimal, recomputed on
     * every draw from scrollOffset.
     */
    public float currentScale = initialScale;
    /**
     * Fed every touch event and cleared on up and cancel, so each gesture measures only its own
     * movement.
     */
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private RectF backgroundRect;
    private Rect valueBounds, scaleTextBounds, unitBounds;
    /**
     * 实际展示的文字
     */
    private String valueText = String.valueOf(initialScale);
    /**
     * Shared by fling, snap and animate-to-value, and created idle in initPaints so the isRunning
     * checks have an object. Each path starts a new animation only when this one is not running.
     */
    private ValueAnimator animator;
    /**
     * 当前偏移量，用于处理滚动事件
     */
    private float scrollOffset = 0, lastOffset = 0;
    /**
     * 惯性滑动开始时的偏移量
     */
    private float flingStartOffset = 0;
    /**
     * 是否需要校正
     */
    private boolean snapPending = false;

    /**
     * Views built in code keep the defaults; density scaling still runs first so those defaults
     * are in pixels.
     */
    public RulerView(Context context) {
        super(context);
        applyDensityScale();
        initPaints();
    }

    /**
     * Order matters: defaults are converted to pixels, then XML values, already in pixels,
     * override them, then paints are built from the final values.
     */
    public RulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyDensityScale();
        readAttributes(context, attrs);
        initPaints();
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDensityScale();
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Converts the dp and sp defaults to pixels in place. labelMargin was set from the unscaled
     * rulerHeight (50 / 4 = 12) and is scaled on its own.
     */
    private void applyDensityScale() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        rulerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rulerHeight, dm);
        labelMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelMargin, dm);
        tickSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickSpacing, dm);
        minorTickWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minorTickWidth, dm);
        majorTickWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, majorTickWidth, dm);
        centerLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerLineWidth, dm);
        valueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueTextSize, dm);
        scaleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaleTextSize, dm);
        unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, dm);
    }

    /**
     * 初始化配置
     */
    private void initPaints() {
        //画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置颜色
        backgroundPaint.setColor(backgroundColor);
        minorTickPaint.setColor(minorTickColor);
        majorTickPaint.setColor(majorTickColor);
        centerLinePaint.setColor(centerLineColor);
        scaleTextPaint.setColor(scaleTextColor);
        valueTextPaint.setColor(valueTextColor);
        unitTextPaint.setColor(unitTextColor);

        valueTextPaint.setStyle(Paint.Style.FILL);
        unitTextPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        minorTickPaint.setStyle(Paint.Style.FILL);
        majorTickPaint.setStyle(Paint.Style.FILL);
        centerLinePaint.setStyle(Paint.Style.FILL);
        centerLinePaint.setStrokeCap(Paint.Cap.ROUND);
        majorTickPaint.setStrokeCap(Paint.Cap.ROUND);
        minorTickPaint.setStrokeCap(Paint.Cap.ROUND);

        // 设置绘制的画笔宽度
        minorTickPaint.setStrokeWidth(minorTickWidth);
        majorTickPaint.setStrokeWidth(majorTickWidth);
        centerLinePaint.setStrokeWidth(centerLineWidth);

        // 设置文字相关的值
        valueTextPaint.setTextSize(valueTextSize);
        unitTextPaint.setTextSize(unitTextSize);
        scaleTextPaint.setTextSize(scaleTextSize);
        // 计算文字边界
        backgroundRect = new RectF();
        valueBounds = new Rect();
        scaleTextBounds = new Rect();
        unitBounds = new Rect();

        // valueText still holds String.valueOf of the field default for initialScale here. This
        // height is what onMeasure and the first drawScale use before drawValue measures the live
        // text.
        valueTextPaint.getTextBounds(valueText, 0, valueText.length(), valueBounds);
        unitTextPaint.getTextBounds(valueText, 0, 1, unitBounds);
        // 大小刻度线、慢出线长度
        minorTickLength = rulerHeight / 4;
        // Minor ticks are a quarter of rulerHeight and major ticks half; the centre line is 5 px
        // longer than a major tick.
        majorTickLength = rulerHeight / 2;
        centerLineLength = rulerHeight / 2 + 5;
        //动画
        animator = new ValueAnimator();
    }

    /**
     * Order matters: drawScale leaves the canvas shifted down by the value band, and drawValue
     * translates back from that position.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景
        drawBackground(canvas);
        // 绘制标尺刻度线和文本
        drawScale(canvas);
        // 绘制重量值
        drawValue(canvas, valueText);
    }

    /**
     * 绘制重量值
     *
     * @param canvas
     * @param value  文本内容
     */
    private void drawValue(Canvas canvas, String value) {
        if (!showValue) return;
        // This undoes drawScale's shift, apart from labelMargin / 2, by using the same valueBounds
        // height, which is why the bounds are measured again only after this line.
        canvas.translate(0, -valueBounds.height() - labelMargin / 2f);
        valueTextPaint.getTextBounds(value, 0, value.length(), valueBounds);
        canvas.drawText(value, viewWidth / 2f - valueBounds.width() / 2f, valueBounds.height(), valueTextPaint);
        // The unit starts 10 px right of the value's right edge; its baseline uses unitBounds,
        // measured once in initPaints.
        canvas.drawText(unit, viewWidth / 2 + valueBounds.width() / 2 + 10, unitBounds.height() + 2, unitTextPaint);
    }

    /**
     * 绘制刻度尺
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        // y轴平移到画笔开始绘制的y坐标点
        canvas.translate(0, showValue ? valueBounds.height() + labelMargin : labelMargin);
        //设置默认滚动到固定位置
        if (initialScale != -1) {
            // scaleToPixel needs viewWidth, so the initial value is applied on the first draw; -1
            // then marks it as done.
            scrollOffset = scaleToPixel(initialScale);
            lastOffset = scrollOffset;
            initialScale = -1;
        }
        //计算距离
        if (targetScale != -1) {
            // Keeps the drag base in step, so a touch during the request starts from the shown
            // position.
            lastOffset = scrollOffset;
            // If another animation is running, targetScale stays set and the start is retried on a
            // later draw.
            if (animator != null && !animator.isRunning()) {
                // currentScale is the displayed value; targetScale is already in internal units.
                animator = ValueAnimator.ofFloat(scaleToPixel(currentScale / unitFactor), scaleToPixel(targetScale));
                animator.addUpdateListener(this::onTargetAnimationUpdate);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Also runs when a touch cancels the animation, which drops the request.
                        targetScale = -1;
                    }
                });
                //将像素距离换算为动画时长
                animator.setDuration(Math.abs((long) ((scaleToPixel(targetScale) - scaleToPixel(currentScale / unitFactor)) / 100f)));
                animator.start();
            }
        }

        //计算当前刻度值
        int scaleIndex = -(int) (scrollOffset / tickSpacing);
        //计算滑动接点偏移量
        float offsetX = scrollOffset % tickSpacing;
        // 将当前位置保存
        canvas.save();
        // 进行校正
        if (snapPending) {
            //原始偏移量
            float originScrollOffset = scrollOffset;

            //计算出屏幕中间位置和需要出现刻度的位置的差
            float diff = (originScrollOffset - viewWidth / 2f % tickSpacing) % tickSpacing;
            //小于0，加上宽度
            if (diff <= 0) {
                // diff is how far right of the centre the nearest tick at or after it lies, folded
                // into (0, tickSpacing]. An exact alignment gives 0, becomes tickSpacing, and the
                // snap below then moves by 0.
                diff += tickSpacing;
            }
            //计算出实际位置
            int toPreviousTick = (int) Math.abs(diff);
            int toNextTick = (int) (tickSpacing - Math.abs(diff));
            //偏移空间还未达到二分一
            float snapOffset = diff <= tickSpacing / 2f ? originScrollOffset - toPreviousTick : originScrollOffset + toNextTick;

            // While another animation runs, snapPending stays true and the snap is tried again on
            // the next draw.
            if (animator != null && !animator.isRunning()) {
                animator = ValueAnimator.ofFloat(originScrollOffset, snapOffset);
                animator.addUpdateListener(this::onSnapAnimationUpdate);
                animator.setDuration(300);  // 动画时长300ms
                animator.start();
                snapPending = false;        // 重置校正标志
            }
            // Index of the first tick drawn, counted in ticks from minScale, and its x within one
            // spacing. Java's % keeps the sign, so offset -17470 with 36 px spacing gives index
            // 485 drawn at x = -10.
            scaleIndex = -(int) (scrollOffset / tickSpacing);
            offsetX = scrollOffset % tickSpacing;
        }
        // 平移画布到绘制的位置
        canvas.translate(offsetX, 0);

        // 显示绘制
        // 获取当前精度刻度

        valueText = String.valueOf(currentScale = new BigDecimal((minScale + (viewWidth / 2f - scrollOffset) / (tickSpacing * majorTickInterval)) * unitFactor)
                .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        //循环绘制刻度
        for (int i = 0; i < viewWidth; i = i + tickSpacing) {
            //判断是否为大刻度
            if (scaleIndex % majorTickInterval == 0) {
                // The right-hand test rearranges to i >= scrollOffset plus the pixel length from
                // minScale to maxScale + 1. The left-hand test hides ticks left of minScale, which
                // exist only while scrollOffset is positive.
                if (scrollOffset >= 0 && i < scrollOffset - tickSpacing || viewWidth / 2f - i <= scaleToPixel(maxScale + 1) - scrollOffset) {
                    System.out.println("滑出范围");
                } else {
                    // 绘制大刻度
                    canvas.drawLine(0, 0, 0, majorTickLength, majorTickPaint);
                    //绘制刻度值
                    String scaleLabel = (scaleIndex / majorTickInterval + minScale) * unitFactor + "";
                    // Labels come only from major ticks: index 500 with interval 10, minScale 0
                    // and unitFactor 1 reads 50.
                    scaleTextPaint.getTextBounds(scaleLabel, 0, scaleLabel.length(), scaleTextBounds);
                    //绘制文字
                    canvas.drawText(scaleLabel, -scaleTextBounds.width() / 2f, centerLineLength + (rulerHeight - centerLineLength) / 2f + scaleTextBounds.height(), scaleTextPaint);
                }
            } else {
                // Minor ticks use maxScale itself and a strict comparison, so their right bound
                // differs slightly from that of the major ticks.
                if (scrollOffset >= 0 && i < scrollOffset || viewWidth / 2f - i < scaleToPixel(maxScale) - scrollOffset) {
                    System.out.println("滑出范围");
                } else {
                    // 绘制小刻度
                    canvas.drawLine(0, 0, 0, minorTickLength, minorTickPaint);
                }
            }
            // 更新刻度索引
            scaleIndex++;
            canvas.translate(tickSpacing, 0); // 每次绘制后稍微向右平移
        }
        //恢复画布位置
        canvas.restore();
        //绘制出中间指示线（中间划线）
        canvas.drawLine(viewWidth / 2f, 0, viewWidth / 2f, centerLineLength, centerLinePaint);
    }

    /**
     * Offset that puts scale, in internal units, under the centre line. Each unit spans
     * tickSpacing × majorTickInterval px, so minScale maps to viewWidth / 2 and larger values to
     * smaller offsets. With 1080 px width, 36 px spacing and interval 10, 50 maps to 540 − 360 ×
     * 50 = −17460.
     */
    private float scaleToPixel(float scale) {
        return viewWidth / 2f - tickSpacing * majorTickInterval * (scale - minScale);
    }

    /**
     * 惯性动画
     *
     * @param animator
     */
    private void onFlingUpdate(ValueAnimator animator) {
        // The animated value is the distance flung so far, taken from where the fling began. The
        // result is then clamped to the same bounds as a drag: minScale at the centre at most,
        // maxScale at the centre at least.
        scrollOffset = flingStartOffset + (int) animator.getAnimatedValue();
        if (scrollOffset >= viewWidth / 2f) {
            scrollOffset = viewWidth / 2f;
        } else if (scrollOffset <= scaleToPixel(maxScale)) {
            scrollOffset = scaleToPixel(maxScale);
        }
        lastOffset = scrollOffset;
        invalidate();
    }

    /**
     * 移动到指定位置
     *
     * @param animation
     */
    private void onTargetAnimationUpdate(ValueAnimator animation) {
        // Target and snap updates move lastOffset too, so a drag that follows continues from the
        // animated position.
        scrollOffset = (float) animation.getAnimatedValue();
        lastOffset = scrollOffset;
        invalidate();
    }

    /**
     * 校正滚动
     *
     * @param animation
     */
    private void onSnapAnimationUpdate(ValueAnimator animation) {
        scrollOffset = (float) animation.getAnimatedValue();
        lastOffset = scrollOffset;
        invalidate();
    }

    /**
     * 惯性滑动动画
     *
     * @param velocityX 手指滑动落下的速度
     */
    private void startFling(int velocityX) {
        //动画控制
        if (Math.abs(velocityX) < 50) {
            // Slow releases, under 50 px per 500 ms as the tracker is computed, skip the fling and
            // only snap.
            snapPending = true;
            return;
        }
        // A running animation is left alone, and no snap is requested in that case.
        if (animator.isRunning()) return;
        //xxx动画，从指定位置开始到设置的值，现在是从0到产生移动距离
        flingStartOffset = scrollOffset;
        // Travel is velocity / 20 px over |velocity / 10| ms, easing out: 2000 px per 500 ms
        // flings 100 px in 200 ms.
        animator = ValueAnimator.ofInt(0, velocityX / 20).setDuration(Math.abs(velocityX / 10));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this::onFlingUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后滑动到最近的刻度
                snapPending = true;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // The corner radius of 10 is in pixels and is not density-scaled.
        backgroundRect.set(0, 0, viewWidth, viewHeight);
        if (roundedBackground) {
            canvas.drawRoundRect(backgroundRect, 10, 10, backgroundPaint);
        } else {
            canvas.drawRect(backgroundRect, backgroundPaint);
        }
    }

    /**
     * 读取写在xml布局中的配置
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // 读取属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        //显示样式
        rulerHeight = attributes.getDimensionPixelSize(11, rulerHeight);
        // A missing attribute keeps the density-scaled default passed as fallback; XML dimensions
        // arrive already in pixels.
        labelMargin = attributes.getDimensionPixelSize(12, labelMargin);
        //缩放因子
        unitFactor = attributes.getInt(15, unitFactor);
        //刻度间隔
        majorTickInterval = attributes.getInt(13, majorTickInterval);
        tickSpacing = attributes.getDimensionPixelSize(14, tickSpacing);
        //刻度值
        minScale = attributes.getInt(8, minScale) / unitFactor;
        // unitFactor is read above because these three divide by it, and it must not be 0. XML
        // gives displayed units; min and max use integer division, so 2005 with factor 10 stores
        // 200.
        initialScale = attributes.getFloat(1, initialScale) / unitFactor;
        maxScale = attributes.getInt(5, maxScale) / unitFactor;
        //画笔颜色
        backgroundColor = attributes.getColor(0, backgroundColor);
        minorTickColor = attributes.getColor(19, minorTickColor);
        majorTickColor = attributes.getColor(6, majorTickColor);
        centerLineColor = attributes.getColor(3, centerLineColor);
        scaleTextColor = attributes.getColor(16, scaleTextColor);
        valueTextColor = attributes.getColor(9, valueTextColor);
        unitTextColor = attributes.getColor(22, unitTextColor);
        String defaultUnit = unit;

        // getString yields null when the attribute is absent; TextUtils.isEmpty treats that as
        // empty, and the default unit is restored.
        if (TextUtils.isEmpty(unit = attributes.getString(21))) {
            unit = defaultUnit;
        }
        //画笔大小
        minorTickWidth = attributes.getDimensionPixelSize(20, minorTickWidth);
        majorTickWidth = attributes.getDimensionPixelSize(7, majorTickWidth);
        centerLineWidth = attributes.getDimensionPixelSize(4, centerLineWidth);
        valueTextSize = attributes.getDimensionPixelSize(10, valueTextSize);
        scaleTextSize = attributes.getDimensionPixelSize(17, scaleTextSize);
        unitTextSize = attributes.getDimensionPixelSize(23, unitTextSize);
        //开关
        showValue = attributes.getBoolean(18, showValue);
        roundedBackground = attributes.getBoolean(2, roundedBackground);
        //回收TypedArray
        attributes.recycle();
    }

    /**
     * Value from the latest draw in displayed units, so it changes only after a redraw.
     */
    public float getCurrentScale() {
        return currentScale;
    }

    /**
     * 动画滚到指定位置
     *
     * @param scale
     */
    public void animateToScale(float scale) {
        // scale is in displayed units; a value outside minScale..maxScale after division is
        // ignored without feedback.
        float targetScale = scale / unitFactor;
        if (targetScale < minScale || targetScale > maxScale) {
            return;
        }
        this.targetScale = targetScale;
        invalidate();
    }

    /**
     * 重写测量规则
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Wrap-content height is the ruler, a labelMargin above and below, the padding,
                // and the value band when shown, using valueBounds from initPaints.
                heightSize = rulerHeight + 2 * labelMargin + getPaddingTop() + getPaddingBottom() + (showValue ? valueBounds.height() : 0);
                viewHeight = heightSize;
                break;
            case MeasureSpec.EXACTLY:
                // The exact size already holds the padding.
                viewHeight = heightSize;
                break;
            default:
        }
        // Width is always the spec size, even for wrap_content; viewWidth feeds scaleToPixel and
        // the tick loop.
        viewWidth = widthSize;
        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * 触摸事件滑动控制刻度
     *
     * @param event
     * @return
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        //重置校正标志
        snapPending = false;
        //计算当前滑动速度
        velocityTracker.computeCurrentVelocity(500); // 单位为 500 毫秒
        // Velocity is computed just before this event is added, so the release speed comes from
        // the earlier moves.
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling, snap or target animation where it is, so the finger
                // takes over from the current offset. A cancelled fling still ends, and its end
                // asks for a snap, which the finger does not want.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    snapPending = false;
                }
                // 记录触摸起始位置
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算移动距离
                scrollOffset = touchX - touchDownX + lastOffset;
                // The offset above is the finger's travel added to lastOffset, the resting offset
                // before this gesture; dragging right raises it and brings lower values to the
                // centre.
                if (scrollOffset >= viewWidth / 2f) {
                    scrollOffset = viewWidth / 2f;
                } else if (scrollOffset <= scaleToPixel(maxScale)) {
                    scrollOffset = scaleToPixel(maxScale);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Stores the release position as the base for the next drag before any fling moves
                // it.
                lastOffset = scrollOffset;
                startFling((int) velocityTracker.getXVelocity());
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the drag: the next one starts from here, with no old movement.
                lastOffset = scrollOffset;
                velocityTracker.clear();
                break;
        }
        // 每次触摸事件后重绘视图
        invalidate();
        //表示事件已被处理，不会传递给其他视图处理。
        return true;
    }

    /**
     * Stored as given, in internal units. Unlike the XML attribute it is not divided by
     * unitFactor, and no redraw is requested here.
     */
    public void setMaxScale(int maxScale) {

        this.maxScale = maxScale;
    }

    /**
     * Shown from the next redraw; no redraw is requested here.
     */
    public void setUnit(String unit){this.unit = unit;}
}
