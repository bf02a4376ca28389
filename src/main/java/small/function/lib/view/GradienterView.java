/*
 * Bubble-level indicator made of a ring of the given radius and a dot whose position follows the
 * roll and pitch passed to setAngles. setAngles converts the angles to an offset from the center,
 * pulls the dot back onto a circle of radius minus dotRadius if it lands beyond it, stores the
 * point and requests a redraw. onDraw paints a small outline circle at the center, then the ring,
 * then the dot, and switches ring and dot to fillColorOn when the dot is within 1 px of the
 * center. The center is computed in onMeasure, so a setAngles call before the first measure places
 * the dot against a center of (0, 0).
 */
package small.function.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import small.function.lib.R;

public class GradienterView extends View {

    /**
     * These field values are only defaults; initAttributes replaces them with any values set as
     * styled attributes.
     */
    private float radius = 200 * 2.0f;       //最大移动距离（可以有外圆半径来看）
    private float dotRadius = 50.0f;   //小圆点半径
    private int ringColor = Color.parseColor("#D9D6FF");           //外圆环颜色
    private float ringWidth = 3 * 5.0f;       //圆环宽度
    private int outlineColor = Color.BLUE;     //小圆圈的描边颜色
    private float outlineWidth = 2 * 5.0f;    //小圆圈的描边宽度
    private float innerRadius = 40.0f;     //小圆圈的内部小圆点半径
    private int fillColorOn = Color.parseColor("#D9D6FF");         //当处于水平位置时，小圆圈的内部圆点的变色
    private int fillColor = Color.parseColor("#D9D6FF");

    private final PointF center = new PointF();   //圆心
    private PointF indicatorPoint;                //小圆点圆心
    private Paint fillPaint;                      //填充小圆点
    private Paint strokePaint;                    //描边外圈
    private Paint outlinePaint;                   //内圆点描边

    /**
     * The getters report these values until the first setAngles call; they do not place the dot,
     * which stays undrawn until then.
     */
    private double pitch = -90, roll = -90;       //初始角度


    public GradienterView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public GradienterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeCenter(widthMeasureSpec, heightMeasureSpec);
    }

    //计算圆心坐标
    private void computeCenter(int widthMeasureSpec, int heightMeasureSpec) {
        // With mode UNSPECIFIED, whose bits are zero, makeMeasureSpec clears the mode bits and
        // leaves the size part of each incoming spec. The center is half the smaller side, so a
        // 600 by 800 view gets its center at (300, 300).
        int width = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        int min = Math.min(width, height);
        center.set(min / 2, min / 2);
    }

    //计算小圆点的位置
    private PointF computePoint(double roll, double pitch, double radius) {
        //手机水平时pitch = 0,roll = 0，即小圆点在圆心位置
        //当roll <0,小圆点向左移动; 当roll>0,小圆点向右移动
        //当pitch <0,小圆点向上移动; 当pitch>0,小圆点向下移动

        double factor = radius / Math.toRadians(90);
        // factor maps a quarter turn in radians to a full radius: with radius 400, a roll of π/4
        // gives offsetX -200 and puts the dot at center.x + 200, to the right.
        double offsetX = -roll * factor;
        double offsetY =  -pitch * factor;

        float pointX = (float) (center.x - offsetX);
        float pointY = (float) (center.y - offsetY);

        return new PointF(pointX, pointY);
    }


    //是否超出边界
    private boolean isOutside(PointF point, float radius) {
        // Compares squared distances to avoid a square root; a point exactly on the circle counts
        // as inside.
        float squareX = (point.x - center.x) * (point.x - center.x);
        float squareY = (center.y - point.y) * (center.y - point.y);
        float squareRadius = radius * radius;
        return squareX + squareY - squareRadius > 0;
    }

    //限定圆点，使其不超出边界
    private void clampToCircle(PointF point, double radius) {
        // Keeps the direction of the point from the center and moves it onto the circle at that
        // direction, at distance radius.
        double rad = Math.atan2(point.y - center.y, point.x - center.x);
        if (rad < 0) rad += 2 * Math.PI;
        point.set((float) (center.x + radius * Math.cos(rad)), (float) (center.y + radius * Math.sin(rad)));
    }

    //小圆点是否处于中心位置（说明手机处于水平位置）
    private boolean isCentered(PointF point) {
        if (point == null){
           return false;
        }else {
            // Returns false before the first setAngles, so the view starts in its not-level
            // colors.
            return (Math.abs(point.x - center.x) < 1) && (Math.abs(point.y - center.y) < 1);
        }
    }

    //绘制指示器，即小圆点
    private void drawIndicator(Canvas canvas) {
        if (indicatorPoint != null) {
            canvas.drawCircle(indicatorPoint.x, indicatorPoint.y, dotRadius, fillPaint);
        }
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Styled attributes are read into the fields and then the array is recycled; the paints
        // are built afterwards so they pick up the attribute values.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradienterView, defStyle, 0);
        outlineColor = a.getColor(R.styleable.GradienterView_outlineColor, outlineColor);
        fillColor = a.getColor(R.styleable.GradienterView_fillColor, fillColor);
        ringColor = a.getColor(R.styleable.GradienterView_ringColor, ringColor);
        fillColorOn = a.getColor(R.styleable.GradienterView_fillColorOn, fillColorOn);
        radius = a.getDimension(R.styleable.GradienterView_radius, radius);
        dotRadius = a.getDimension(R.styleable.GradienterView_dotRadius, dotRadius);
        ringWidth = a.getDimension(R.styleable.GradienterView_ringWidth, ringWidth);
        outlineWidth = a.getDimension(R.styleable.GradienterView_outlineWidth, outlineWidth);
        innerRadius = a.getDimension(R.styleable.GradienterView_innerRadius, innerRadius);

        a.recycle();

        // 设置小圆点圆
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // 设置外圈
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ringColor);
        strokePaint.setStrokeWidth(ringWidth);
        strokePaint.setAntiAlias(true);

        //设置小圆点的内圈描边
        outlinePaint = new Paint();
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(outlineWidth);
        outlinePaint.setAntiAlias(true);
    }


    //获取x方向的角度值
    public double getRollAngle() {
        return  roll;
    }

    //获取y方向的角度值
    public double getPitchAngle() {
        return pitch;
    }

    //当角度数值改变时，重设小圆点的位置
    public void setAngles(double right_angle , double angle) {
        pitch = angle;
        roll = right_angle;
        // Limiting the dot's center to radius minus dotRadius keeps the whole dot inside the ring:
        // with radius 400 and dotRadius 50, the dot's center stays within 350 px of the center.
        float maxDistance = radius - dotRadius;
        // Argument order matters here: computePoint takes roll first, then pitch.
        indicatorPoint = computePoint(right_angle,angle, radius);
        if (isOutside(indicatorPoint, maxDistance)) clampToCircle(indicatorPoint, maxDistance);
        invalidate();
    }

    //绘制图案
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean level = isCentered(indicatorPoint);
        int strokeColor = level ? fillColorOn : ringColor;
        int dotColor = level ? fillColorOn : fillColor;

        // The paint colors are reset on every draw because the level state can change between
        // frames.
        fillPaint.setColor(dotColor);
        strokePaint.setColor(strokeColor);

        canvas.drawCircle(center.x, center.y, innerRadius, outlinePaint);
        canvas.drawCircle(center.x, center.y, radius, strokePaint);

        //绘制小圆点
        drawIndicator(canvas);
    }
}
