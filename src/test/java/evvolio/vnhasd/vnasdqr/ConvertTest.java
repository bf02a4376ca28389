package evvolio.vnhasd.vnasdqr;

import static evvolio.vnhasd.vnasdqr.ToolsTest.dialogText;
import static evvolio.vnhasd.vnasdqr.ToolsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import evvolio.vnhasd.vnasdqr.activty.Bmjactivity;
import evvolio.vnhasd.vnasdqr.activty.ScaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private static final int[] MODES = {R.id.mulevioew1, R.id.mulevioew2, R.id.mulevioew3, R.id.mulevioew4,
            R.id.mulevioew5, R.id.mulevioew6, R.id.mulevioew7};

    /** Types the input, picks the mode, presses 转换 (through the ad gate) and reads the output. */
    private static String convert(Bmjactivity a, int mode, String input) {
        ((EditText) a.findViewById(R.id.editiput)).setText(input);
        a.onviewclick(a.findViewById(MODES[mode]));
        a.findViewById(R.id.convertButton).performClick();
        ShadowLooper.idleMainLooper();
        return ((TextView) a.findViewById(R.id.output)).getText().toString();
    }

    @Test
    public void codecModesConvertInput() {
        Bmjactivity a = Robolectric.buildActivity(Bmjactivity.class).setup().get();
        assertEquals("a+b%26%E4%B8%AD", convert(a, 0, "a b&中"));
        assertEquals("a b&中", convert(a, 1, "a+b%26%E4%B8%AD"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", convert(a, 2, "abc"));
        assertEquals("\\u4e2d\\u0061", convert(a, 3, "中a"));
        assertEquals("中a", convert(a, 4, "\\u4e2d\\u0061"));
        assertEquals("104;105;", convert(a, 5, "hi"));
        assertEquals("hi", convert(a, 6, "104;105"));
        assertEquals("", convert(a, 0, ""));
    }

    @Test
    public void unicodeEscapesPadToFourDigits() {
        Bmjactivity a = Robolectric.buildActivity(Bmjactivity.class).setup().get();
        assertEquals("\\u000a\\u0100\\u00e9", convert(a, 3, "\nĀé"));
        assertEquals("\nĀé", convert(a, 4, "\\u000a\\u0100\\u00e9"));
    }

    @Test
    public void codecBadInputShowsTip() {
        Bmjactivity a = Robolectric.buildActivity(Bmjactivity.class).setup().get();
        assertEquals("", convert(a, 4, "abc"));
        assertTrue(dialogText().contains("请输入UNICODE码"));
        assertEquals("", convert(a, 6, "中"));
        assertTrue(dialogText().contains("输入内容不为ASCII"));
        assertEquals("", convert(a, 1, "100%"));
        assertTrue(dialogText().contains("输入内容格式有误"));
    }

    private static void scale(ScaleActivity a, int field, String input, int button) {
        EditText edit = a.findViewById(field);
        edit.requestFocus();
        if (input != null) edit.setText(input);
        a.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scaleConvertsFocusedField() {
        ScaleActivity a = Robolectric.buildActivity(ScaleActivity.class).setup().get();
        scale(a, R.id.ten, "255", R.id.convert);
        assertEquals("11111111", text(a, R.id.two));
        assertEquals("377", text(a, R.id.eight));
        assertEquals("FF", text(a, R.id.sixteen));
        scale(a, R.id.sixteen, "1a", R.id.convert);
        assertEquals("11010", text(a, R.id.two));
        assertEquals("32", text(a, R.id.eight));
        assertEquals("26", text(a, R.id.ten));
        assertEquals("1A", text(a, R.id.sixteen));
        scale(a, R.id.two, null, R.id.del);
        assertEquals("1101", text(a, R.id.two));
        scale(a, R.id.two, null, R.id.clear);
        assertEquals("", text(a, R.id.two) + text(a, R.id.eight) + text(a, R.id.ten) + text(a, R.id.sixteen));
    }

    @Test
    public void scaleBadInputShowsErrorTip() {
        ScaleActivity a = Robolectric.buildActivity(ScaleActivity.class).setup().get();
        scale(a, R.id.two, "102", R.id.convert);
        assertTrue(dialogText().contains("数据错误,请重新输入数据"));
        assertEquals("", text(a, R.id.ten));
    }
}
