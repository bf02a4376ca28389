/*
 * Dialog for entering a food's name, calories and optional weight, either creating a custom food
 * or editing one passed in. Construction only stores the model and listener. onCreate inflates the
 * layout, finds the views, fills them from the model when there is one, and only then wires the
 * buttons. Confirm checks that name and calories are non-empty, closes the dialog, writes through
 * CalorieDao, and hands the saved model to the listener.
 */
package evvolio.vnhasd.vnasdqr.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.CalorieDao;
import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;

public class FoodAddDialog extends Dialog {

    /**
     * May be null; confirm then saves without notifying anyone.
     */
    private final ModelListener listener;
    private EditText nameInput;
    private EditText caloriesInput;
    private EditText weightInput;
    private QMUIAlphaTextView cancelButton;
    private QMUIAlphaTextView confirmButton;
    /**
     * Null selects add mode; after an add it holds the model addCustomFood returned, which is what
     * the listener receives.
     */
    private CaloriesModel food;

    public FoodAddDialog(@NonNull Context context, CaloriesModel food, ModelListener listener) {
        super(context, R.style.CustomDialogsTheme);
        this.food = food;
        this.listener = listener;
    }

    public FoodAddDialog(@NonNull Context context, ModelListener listener) {
        super(context, R.style.CustomDialogsTheme);
        this.listener = listener;
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void findViews() {
        nameInput = findViewById(R.id.name);
        caloriesInput = findViewById(R.id.calories);
        weightInput = findViewById(R.id.weight);
        cancelButton = findViewById(R.id.Dialog_Cancel);
        confirmButton = findViewById(R.id.Dialog_Confirm);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Weight is optional and stored as typed; an empty weight makes RecordDialog read the calories
     * as per 100 g. Calories is kept as text with no numeric check here.
     */
    private void onConfirmClick(View view) {
        String name = nameInput.getText().toString();
        String calories = caloriesInput.getText().toString();
        String weight = weightInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入食物名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(calories)) {
            Toast.makeText(getContext(), "请输入食物热量(千卡)！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes first; the write and the callback follow on the same click.
        this.dismiss();
        if (this.food == null) {
            this.food = CalorieDao.addCustomFood(name, calories, weight);
        } else {
            this.food.setName(name);
            this.food.setCalories(calories);
            this.food.setWeight(weight);
            CalorieDao.updateFood(this.food);
        }
        if (this.listener != null) {
            this.listener.onCaloriesSaved(this.food);
        }
    }

    private void populateFields() {
        if (this.food == null) {
            return;
        }
        this.nameInput.setText(this.food.getName());
        this.caloriesInput.setText(this.food.getCalories());
        this.weightInput.setText(this.food.getWeight());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before findViews, whose lookups would otherwise find no views;
        // populateFields needs those views in turn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_food_add);
        findViews();
        populateFields();
        bindListeners();
    }
}
