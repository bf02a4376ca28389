package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import app.chart.core.model.ChartModel;
import app.chart.core.model.DataEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /** Measures and draws the example's model; the axis values get their ticks and margin, the texts stay in their boxes. */
    @Test
    public void renderersMeasureAndPlaceTheirTexts() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        ChartModel<DataEntry> model = ChartExample.drawSample(canvas, paint);
        assertEquals(Arrays.asList(0.0, 10.0, 20.0, 30.0, 40.0, 50.0), model.getAxisData().getValues(3));
        assertTrue(model.getAxisData().margins.left >= paint.measureText("50.00"));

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
