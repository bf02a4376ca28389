/*
 * Dialog that turns a chosen food or exercise and an entered quantity into a dated calorie record.
 * The constructor fills flag, type and name at once, and onCreate switches the title and hint when
 * the flag is "motion". Confirm checks that the quantity is a plain decimal number and derives
 * calories from the model's calories and weight. It rounds them to a whole number, stamps today's
 * date, saves the record and passes it to the listener.
 */
package evvolio.vnhasd.vnasdqr.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;
import evvolio.vnhasd.vnasdqr.entity.RecordModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RecordDialog extends Dialog {

    private final OnRecordListener listener;
    private TextView titleText;
    private TextView nameText;
    private EditText quantityInput;
    private QMUIAlphaTextView cancelButton;
    private QMUIAlphaTextView confirmButton;
    private final CaloriesModel food;
    private final RecordModel record;

    /**
     * food must be non-null: its name is read here and its calories, weight and content later.
     * flag picks the branch: "motion" means a quantity in hours, any other value grams.
     */
    public RecordDialog(@NonNull Context context, String flag, String type, CaloriesModel food, OnRecordListener listener) {
        super(context, R.style.CustomDialogsTheme);
        this.food = food;
        this.listener = listener;
        this.record = new RecordModel();
        record.setFlag(flag);
        // The type argument is stored through setType, not setTime. setTime gets today's date on
        // confirm.
        record.setType(type);
        record.setName(food.getName());
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void findViews() {
        titleText = findViewById(R.id.record_title);
        nameText = findViewById(R.id.nameText);
        quantityInput = findViewById(R.id.quantity);
        cancelButton = findViewById(R.id.Dialog_Cancel);
        confirmButton = findViewById(R.id.Dialog_Confirm);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Accepted by the check below: "12", "12.", "1.5", ".5"; rejected: "", "1.2.3", "-1".
        String quantity = quantityInput.getText().toString();
        // The decimal keyboard also lets through what is no number, such as a lone ".".
        if (TextUtils.isEmpty(quantity) || !quantity.matches("\\d+\\.?\\d*|\\.\\d+")) {
            Toast.makeText(getContext(), "请输入运动了多久(小时)！", Toast.LENGTH_SHORT).show();
            return;
        }
        this.dismiss();
        double calories;
        // For motion the model's calories are a rate per unit of quantity: 300 with 1.5 entered
        // gives 450.
        if ("motion".equals(record.getFlag())) {
            this.record.setWeight(quantity + "小时");
            calories = Double.parseDouble(this.food.getCalories());
        } else {
            this.record.setWeight(quantity + "g");
            // Food calories become a per-gram rate: per 100 g when no weight is set, otherwise per
            // the model's weight. For example 200 over a weight of 50 gives 4, and 30 g then gives
            // 120.
            if (TextUtils.isEmpty(this.food.getWeight())) {
                calories = Double.parseDouble(this.food.getCalories()) / 100;
            } else {
                calories = Double.parseDouble(this.food.getCalories()) / Double.parseDouble(this.food.getWeight());
            }
        }
        calories = calories * Double.parseDouble(quantity);
        // Rounded half up to a whole number: 112.5 becomes 113.
        this.record.setCalories(new BigDecimal(calories).setScale(0, RoundingMode.HALF_UP).intValue());
        // The date is set just before save so the stored record carries the day of confirmation.
        this.record.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        this.record.save();
        this.record.printModel();
        // The listener receives the same instance that was just saved.
        if (this.listener != null) {
            this.listener.onRecordSaved(this.record);
        }
    }

    private void populateFields() {
        if ("motion".equals(this.record.getFlag())) {
            titleText.setText("添加运动记录");
            quantityInput.setHint("请输入运动了多久(小时)");
        }
        this.nameText.setText(this.food.getName());
        this.nameText.append(this.food.getContent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record);
        findViews();
        populateFields();
        bindListeners();
    }
}
