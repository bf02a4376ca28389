package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /** Measures and draws a small model as the example does; the axis values get their ticks and margin, the texts stay in their boxes. */
    @Test
    public void renderersMeasureAndPlaceTheirTexts() {
        ChartModel<DataEntry> model = new ChartModel<>(Arrays.asList("Mon", "Tue", "Wed"), Arrays.asList(
                new DataEntry("Food", 12, Color.RED), new DataEntry("Sport", 47, Color.BLUE), new DataEntry("Rest", 30, Color.GREEN)));
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        Rect chart = new Rect(0, 0, 480, 300);
        NumericAxisRenderer values = new NumericAxisRenderer(3);
        LabelAxisRenderer labels = new LabelAxisRenderer();
        values.measureAxis(model, chart, paint);
        labels.measureLabels(model, chart, paint);
        assertEquals(Arrays.asList(0.0, 10.0, 20.0, 30.0, 40.0, 50.0), model.getAxisData().getValues(3));
        assertTrue(model.getAxisData().margins.left >= paint.measureText("50.00"));
        Viewport all = new Viewport(new RectF(0, 0, 1, 1));
        values.draw(canvas, chart, all, paint, model);
        labels.draw(canvas, chart, all, paint, model);
        ItemLabelRenderer<DataEntry> items = new ItemLabelRenderer<>();
        items.setBounds(new Rect(0, 300, 480, 340));
        items.drawItem(canvas, model, paint);
        NoDataRenderer empty = new NoDataRenderer();
        empty.setBounds(new Rect(0, 340, 480, 400));
        empty.draw(canvas, paint);

        ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0.00", "40.00", "Mon", "Tue", "Wed", "Food", "Sport", "Rest", "No Data")));
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(i);
            float top = text.y + fm.ascent, bottom = text.y + fm.descent;
            if (text.text.equals("No Data")) assertEquals(370, (top + bottom) / 2, 1);
            else if (Arrays.asList("Food", "Sport", "Rest").contains(text.text)) assertTrue(text.text, top >= 300 && bottom <= 340);
            else assertTrue(text.text, top >= 0 && bottom <= 300);
        }
    }
}
