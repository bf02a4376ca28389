/*
 * Builds a three-entry ChartModel over three day categories. NumericAxisRenderer and
 * LabelAxisRenderer measure it against a 480x300 rectangle and then draw with one Viewport over
 * the whole unit square. ItemLabelRenderer and NoDataRenderer draw into their own bounds below,
 * 300 to 340 and 340 to 400, so the three areas stack inside the 480x400 bitmap. drawSample is
 * static and returns the model, so ChartTest reuses the same drawing and reads the measured
 * margins from it. NATIVE graphics mode makes Robolectric rasterize for real, so the saved PNG
 * holds actual pixels.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.chart.core.model.ChartModel;
import app.chart.core.model.DataEntry;
import app.chart.core.view.Viewport;
import app.chart.render.ItemLabelRenderer;
import app.chart.render.NoDataRenderer;
import app.chart.render.axis.LabelAxisRenderer;
import app.chart.render.axis.NumericAxisRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's chart example: draws the axes, labels, item labels and no-data text of a small model
 * through the renderers onto a Bitmap and saves it as target/chart-example.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartExample {

    /** Measures a small model and draws its axes and labels in 480x300, its item labels below and the no-data text at the foot. */
    static ChartModel<DataEntry> drawSample(Canvas canvas, Paint paint) {
        ChartModel<DataEntry> model = new ChartModel<>(Arrays.asList("Mon", "Tue", "Wed"), Arrays.asList(
                new DataEntry("Food", 12, Color.RED), new DataEntry("Sport", 47, Color.BLUE),
                new DataEntry("Rest", 30, Color.rgb(0, 150, 0))));
        Rect chart = new Rect(0, 0, 480, 300);
        NumericAxisRenderer values = new NumericAxisRenderer(3);
        LabelAxisRenderer labels = new LabelAxisRenderer();
        // Both measure calls run before either draw, and ChartTest later reads
        // model.getAxisData().margins, so the measured margins end up on the model.
        values.measureAxis(model, chart, paint);
        labels.measureLabels(model, chart, paint);
        // The unit rectangle, named all, is passed to both axis draws so they share one view
        // range.
        Viewport all = new Viewport(new RectF(0, 0, 1, 1));
        values.draw(canvas, chart, all, paint, model);
        labels.draw(canvas, chart, all, paint, model);
        ItemLabelRenderer<DataEntry> items = new ItemLabelRenderer<>();
        // The item labels get their own 40-pixel strip under the 300-high chart area, and
        // ChartTest checks that their text stays inside it.
        items.setBounds(new Rect(0, 300, 480, 340));
        items.drawItem(canvas, model, paint);
        NoDataRenderer empty = new NoDataRenderer();
        empty.setBounds(new Rect(0, 340, 480, 400));
        empty.draw(canvas, paint);
        return model;
    }

    @Test
    public void draw() throws Exception {
        // A height of 400 holds the chart area and both label strips below it.
        Bitmap bitmap = Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawSample(canvas, new Paint());
        Paint box = new Paint();
        box.setStyle(Paint.Style.STROKE);
        box.setColor(Color.LTGRAY);
        // The outlines end at 479 and 399, one less than the bitmap size, so the right and bottom
        // strokes fall on the last pixel instead of outside it.
        canvas.drawRect(new Rect(0, 300, 479, 340), box);
        canvas.drawRect(new Rect(0, 340, 479, 399), box);
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException when target does not exist.
        File png = new File("target/chart-example.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Chart: " + png.getAbsolutePath());
    }
}
