/*
 * Converts an integer between binary, octal, decimal and hexadecimal using four edit boxes. The
 * convert button reads whichever box has focus, parses it in that box's radix and writes the other
 * three, with hex in upper case. A box without focus is never a source, so when no box is focused
 * nothing happens. The delete button trims one character from the focused box, and clear empties
 * all four. Parse failures, such as empty text, a digit outside the radix or a value beyond int
 * range, show an error tip before any box is changed.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;

public class ScaleActivity extends AdActivity {

    @BindView(R.id.two)
    EditText two;
    @BindView(R.id.ten)
    EditText ten;
    @BindView(R.id.eight)
    EditText eight;
    @BindView(R.id.sixteen)
    EditText sixteen;

    /**
     * Scratch values shared by every convert branch. Each branch overwrites only the ones it uses,
     * so they carry no meaning from one click to the next.
     */
    String inputText = null;
    String binary = null;
    String octal  = null;
    String decimal = null;
    String hex = null;

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scale;
    }

    @Override
    protected void initView() {
        topBar.setTitle("进制转换");
        topBar.addLeftBackImageButton().setOnClickListener(this::goBack);
        showAdsIfDue(bannerView, findViewById(R.id.banner_view2));
    }


    private void goBack(View view) {
        finish();
    }

    @OnClick(value = {R.id.del, R.id.clear, R.id.convert})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.convert:
                // Example: "1010" in the binary box gives decimal 10, octal "12" and hex "a",
                // which is shown as "A".
                if(two.hasFocus()){
                    try{
                        inputText = two.getText().toString();

                        // The parse yields an Integer whose text becomes the decimal string, and
                        // that string is parsed back to an int for the octal and hex conversions.
                        decimal = Integer.valueOf(inputText, 2).toString();
                        int bi = Integer.parseInt(decimal);
                        octal = Integer.toOctalString(bi);//10进制转8进制
                        hex = Integer.toHexString(bi);//10进制转16进制
                        eight.setText(octal);
                        ten.setText(decimal);
                        sixteen.setText(hex.toUpperCase());

                    }catch (Exception e){
                        showErrorTip(topBar,"数据错误,请重新输入数据");
                    }


                }else if(eight.hasFocus()){
                    try{
                        inputText = eight.getText().toString();

                        decimal = Integer.valueOf(inputText, 8).toString();
                        int bi = Integer.parseInt(decimal);
                        binary = Integer.toBinaryString(bi);
                        hex = Integer.toHexString(bi);
                        two.setText(binary);
                        ten.setText(decimal);
                         sixteen.setText(hex.toUpperCase());

                    }catch (Exception e){
                        showErrorTip(topBar,"数据错误,请重新输入数据");
                    }

                }else if(ten.hasFocus()){
                    try{
                        // The decimal text is used as typed, so the decimal box itself is not
                        // rewritten.
                        decimal = ten.getText().toString();
                        // A leading minus sign is accepted, but the other bases then show 32-bit
                        // two's complement: "-7" gives hex "FFFFFFF9" and a 32-digit binary
                        // string.
                        int bi = Integer.parseInt(decimal);
                        binary = Integer.toBinaryString(bi);
                        octal = Integer.toOctalString(bi);
                        hex = Integer.toHexString(bi);

                        two.setText(binary);
                        eight.setText(octal);
                        sixteen.setText(hex.toUpperCase());

                    }catch (Exception e){
                        showErrorTip(topBar,"数据错误,请重新输入数据");
                    }

                }else if(sixteen.hasFocus()){
                    try{
                        inputText = sixteen.getText().toString();
                        // Example: "ff" parses to 255, giving binary "11111111" and octal "377".
                        // The case of the hex digits does not matter to the parse.
                        decimal = Integer.valueOf(inputText, 16).toString();
                        int his = Integer.parseInt(decimal);
                        binary = Integer.toBinaryString(his);//16进制转2进制
                        octal = Integer.toOctalString(his);//16进制转8进制

                        two.setText(binary);
                        eight.setText(octal);
                        ten.setText(decimal);
                        // The source box is rewritten in upper case so it matches the hex output
                        // of the other branches.
                        sixteen.setText(inputText.toUpperCase());

                    }catch (Exception e){
                        showErrorTip(topBar,"数据错误,请重新输入数据");
                    }


                }
                break;
            case R.id.del:
                // Removes the last character of the focused box, so "1011" becomes "101". An empty
                // box is simply set to empty again, which keeps substring from being called with a
                // length of -1.
                if(two.hasFocus()){
                    String text = two.getText().toString();
                    int length = text.length();
                    if(length == 0){
                        two.setText("");
                    }else{
                        length = length - 1;
                        text = text.substring(0, length);
                        two.setText(text);
                    }
                }else if(eight.hasFocus()){
                    String text = eight.getText().toString();
                    int length = text.length();
                    if(length == 0){
                        eight.setText("");
                    }else{
                        length = length - 1;
                        text = text.substring(0, length);
                        eight.setText(text);
                    }
                }else if(ten.hasFocus()){
                    String text = ten.getText().toString();
                    int length = text.length();
                    if(length == 0){
                        ten.setText("");
                    }else{
                        length = length - 1;
                        text = text.substring(0, length);
                        ten.setText(text);
                    }
                }else if(sixteen.hasFocus()){
                    String text = sixteen.getText().toString();
                    int length = text.length();
                    if(length == 0){
                        sixteen.setText("");
                    }else{
                        length = length - 1;
                        text = text.substring(0, length);
                        sixteen.setText(text);
                    }
                }
                break;
            // Clearing leaves the scratch string fields as they are; the next convert overwrites
            // them.
            case R.id.clear:
                two.setText("");
                eight.setText("");
                ten.setText("");
                sixteen.setText("");
                break;
        }
    }

}
