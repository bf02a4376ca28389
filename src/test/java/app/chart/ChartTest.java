/*
 * Checks, through Robolectric's ShadowCanvas, where the chart renderers put their text;
 * ShadowCanvas records each drawText with its string and baseline y. The first test reruns
 * ChartExample.drawSample and checks three things: the value axis's left margin, that the expected
 * strings were drawn, and that each string's ascent-to-descent span falls in its area. Item labels
 * must sit in 300..340, "No Data" must be centred on 370, and everything else must sit in 0..300.
 * The second test draws five item labels into a box sized for two and a half columns and three
 * rows, and checks that each label's row stays inside it. A model with no entries then adds no
 * text.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import app.chart.core.model.ChartModel;
import app.chart.core.model.DataEntry;
import app.chart.render.ItemLabelRenderer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /** Measures and draws the example's model; the axis values get their margin, the texts stay in their boxes. */
    @Test
    public void renderersMeasureAndPlaceTheirTexts() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        ChartModel<DataEntry> model = ChartExample.drawSample(canvas, paint);
        // The left margin must be at least as wide as a five-character value label such as
        // "50.00".
        assertTrue(model.getAxisData().margins.left >= paint.measureText("50.00"));

        ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        // Collects every drawn string first, so a failed containsAll prints the full list as its
        // message.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0.00", "40.00", "Mon", "Tue", "Wed", "Food", "Sport", "Rest", "No Data")));
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(i);
            // Ascent is negative, so a text's box runs from baseline plus ascent at the top to
            // baseline plus descent at the bottom.
            float top = text.y + fm.ascent, bottom = text.y + fm.descent;
            // 370 is the middle of the no-data bounds 340..400, with a tolerance of 1 pixel.
            if (text.text.equals("No Data")) assertEquals(370, (top + bottom) / 2, 1);
            else if (Arrays.asList("Food", "Sport", "Rest").contains(text.text)) assertTrue(text.text, top >= 300 && bottom <= 340);
            else assertTrue(text.text, top >= 0 && bottom <= 300);
        }
    }

    /** Five item labels in a box two columns wide and three rows high: every label's row lies inside the box. */
    @Test
    public void itemLabelsWrapIntoRowsInsideTheirBox() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        List<DataEntry> entries = new ArrayList<>();
        for (String label : Arrays.asList("Food", "Sport", "Rest", "Walk", "Swim")) entries.add(new DataEntry(label, 1, Color.RED));
        // column is 2*8 + 3*10 plus the width of "Sport", the widest label, and row is 10 plus the
        // font's height. The box is 2.5 columns wide, so only two labels fit per row and five
        // labels need all three rows.
        int column = (int) (2 * 8 + 3 * 10 + paint.measureText("Sport")), row = (int) (10 + fm.descent - fm.ascent);
        Rect box = new Rect(0, 50, 2 * column + column / 2, 50 + 3 * row);
        ItemLabelRenderer<DataEntry> items = new ItemLabelRenderer<>();
        items.setBounds(box);
        items.drawItem(canvas, new ChartModel<>(Arrays.asList("Mon"), entries), paint);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(5, drawn.getTextHistoryCount());
        for (int i = 0; i < 5; i++) {
            ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(i);
            // Each label's row, from its top to its top plus one row height, must lie within the
            // box.
            assertTrue(text.text + " " + text.y, text.y + fm.ascent >= box.top && text.y + fm.ascent + row <= box.bottom);
        }
        // a model with no entries draws no label
        items.drawItem(canvas, new ChartModel<>(Arrays.asList("Mon"), new ArrayList<DataEntry>()), paint);
        // The count stays at 5, which shows the empty model drew no text.
        assertEquals(5, drawn.getTextHistoryCount());
    }
}
