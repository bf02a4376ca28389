/*
 * Custom view that draws one line of text in up to three passes: a thick stroked outline (mb), a
 * filled copy shifted 10 px right and down (yy), and the filled text itself, drawn last so it sits
 * on top. Before drawing, the canvas is moved by the padding and rotated about the view center,
 * and the baseline is placed so the text is vertically centered. setDx and setDegrees redraw at
 * once; the other setters only store values and update the matching Paint, and take effect on the
 * next redraw.
 */
package small.function.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BulletTextView extends View {
  private Typeface typeface;
  /**
   * 360 degrees is a full turn, so by default the text is drawn unrotated.
   */
  private int degrees = 360;
  private final String defaultText;
  private Paint mbPaint;
  private Paint yyPaint;
  private String text;
  private float textSize;
  private int textColor;
  private int yyColor;
  private boolean fill;
  private int mbColor;
  private final Paint textPaint;
  private float dx;
  private boolean mbEnabled;
  private boolean yyEnabled;

  /**
   * Pushes the stored colors and size into the paints; the constructor calls it only after
   * textPaint has been assigned, since it dereferences textPaint.
   */
  private void applyColors() {
    this.textPaint.setColor(this.textColor);
    this.textPaint.setTextSize(this.textSize);
    this.mbPaint.setColor(this.mbColor);
    this.yyPaint.setColor(this.yyColor);
  }

  private float getBaseLineDistance() {

    Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
    // Offset from the vertical center of the glyph box down to the baseline. Ascent is negative,
    // so with ascent -30 and descent 10 the result is (10 - (-30)) / 2 - 10 = 10, placing the
    // baseline 10 px below center.
    return (fontMetrics.descent - fontMetrics.ascent) / (float)2 - fontMetrics.descent;
  }

  public final void setDx(float dx) {
    this.dx = dx;
    invalidate();
  }

  public final boolean getIsfill() {
    return this.fill;
  }

  public final boolean getIsmb() {
    return this.mbEnabled;
  }

  public final boolean getIsyy() {
    return this.yyEnabled;
  }


  public final String getText() {
    return this.text;
  }


  public final int getTextColor() {
    return this.textColor;
  }

  public final float getTextSize() {
    return this.textSize;
  }


  /**
   * Measured with textPaint, so the width follows the current text size.
   */
  public final float getTextWidth() {
    return this.textPaint.measureText(this.text);
  }


  public final int getTextmbColor() {
    return this.mbColor;
  }


  public final int getTextyyColor() {
    return this.yyColor;
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float x = dx;
    // dx is the horizontal start of the text, so changing it scrolls the text; y centers the
    // glyphs within the measured height.
    float y = (float)getMeasuredHeight() / (float)2 + this.getBaseLineDistance();
    this.textPaint.setStyle(Paint.Style.FILL);
    if (canvas != null) {
      // Translate happens before rotate, so the rotation pivot at half width and half height is
      // taken in the padded coordinate system.
      canvas.translate((float)this.getPaddingLeft(), (float)this.getPaddingTop());
    }

    if (canvas != null) {
      canvas.rotate((float)this.degrees, (float)this.getWidth() / (float)2, (float)this.getHeight() / (float)2);
    }

    if (this.mbEnabled) {
      // The outline paint copies size, typeface, flags and alpha from textPaint on every draw so
      // its glyphs line up with the fill pass.
      this.mbPaint.setTextSize(this.textPaint.getTextSize());
      this.mbPaint.setTypeface(this.typeface);
      this.mbPaint.setFlags(this.textPaint.getFlags());
      this.mbPaint.setAlpha(this.textPaint.getAlpha());
      this.mbPaint.setStyle(Paint.Style.STROKE);
      this.mbPaint.setColor(this.mbColor);
      // The 8 px stroke straddles each glyph edge; the later fill pass covers its inner half and
      // leaves a visible border.
      this.mbPaint.setStrokeWidth(8F);
      if (canvas != null) {
        canvas.drawText(this.text, x, y, this.mbPaint);
      }
    }

    if (this.yyEnabled) {
      this.yyPaint.setTextSize(this.textPaint.getTextSize());
      this.yyPaint.setTypeface(this.typeface);
      this.yyPaint.setFlags(this.textPaint.getFlags());
      this.yyPaint.setAlpha(this.textPaint.getAlpha());
      this.yyPaint.setStyle(Paint.Style.FILL);
      this.yyPaint.setColor(this.yyColor);
      this.yyPaint.setStrokeWidth(4F);
      if (canvas != null) {
        canvas.drawText(this.text, (float)10 + x, (float)10 + y, this.yyPaint);
      }
    }

    // Drawn last so the fill covers the outline and shadow beneath it.
    if (this.fill && canvas != null) {
      canvas.drawText(this.text, x, y, this.textPaint);
    }

  }

  public final void setDegrees(int degrees) {
    this.degrees = degrees;
    invalidate();
  }

  public final void setIsfill(boolean fill) {
    this.fill = fill;
  }

  public final void setIsmb(boolean mbEnabled) {
    this.mbEnabled = mbEnabled;
  }

  public final void setIsyy(boolean yyEnabled) {
    this.yyEnabled = yyEnabled;
  }

  public final void setText(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    // Blank or whitespace-only input falls back to defaultText, so text is never blank after this
    // call.
    this.text = StringsKt.isBlank(value) ? this.defaultText : value;
  }

  public final void setTextColor(int color) {
    this.textColor = color;
    this.textPaint.setColor(color);
  }

  public final void setTextSize(float size) {
    this.textSize = size;
    this.textPaint.setTextSize(size);
  }

  public final void setTextmbColor(int color) {
    this.mbColor = color;
    this.mbPaint.setColor(color);
  }

  public final void setTextyyColor(int color) {
    this.yyColor = color;
    this.yyPaint.setColor(color);
  }

  public final void settype(Typeface tyepface) {
    Intrinsics.checkNotNullParameter(tyepface, "tyepface");
    this.typeface = tyepface;
  }

  public BulletTextView(Context context) {
    // The shorter constructors chain to the three-argument one, which does all field setup.
    this(context, (AttributeSet)null);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public BulletTextView(Context context, AttributeSet attr) {
    this(context, attr, 0);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public BulletTextView(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
    Intrinsics.checkNotNullParameter(context, "context");
    this.defaultText = "最喜欢的爱豆！";
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.mbPaint = new Paint(1);
    this.yyPaint = new Paint(1);
    this.text = this.defaultText;
    // Default size is 200 px; the colors default to opaque white text (-1) with an opaque black
    // outline and shadow (-16777216).
    this.textSize = 40.0F * 5.0F;
    this.textColor = -1;
    this.yyColor = -16777216;
    this.fill = true;
    this.mbColor = -16777216;
    this.textPaint = new Paint(1);
    this.applyColors();
    new TextView(context);
  }
}
