/*
 * Dialog for entering an exercise name and its calories, creating a custom exercise or editing the
 * one passed in. onCreate inflates the layout, finds the views, fills them from the model if
 * present, then wires the buttons. Confirm requires both fields to be non-empty, closes the
 * dialog, saves through CalorieDao.addCustomMotion or updateMotion, and hands the saved model to
 * the listener.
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

public class MotionAddDialog extends Dialog {

    private final ModelListener listener;
    private EditText nameInput;
    private EditText caloriesInput;
    private QMUIAlphaTextView cancelButton;
    private QMUIAlphaTextView confirmButton;
    /**
     * Null means add mode; after an add it is replaced by the model addCustomMotion returns, so
     * the listener gets the saved instance in both modes.
     */
    private CaloriesModel exercise;

    public MotionAddDialog(@NonNull Context context, CaloriesModel exercise, ModelListener listener) {
        super(context, R.style.CustomDialogsTheme);
        this.exercise = exercise;
        this.listener = listener;
    }

    public MotionAddDialog(@NonNull Context context, ModelListener listener) {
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
        cancelButton = findViewById(R.id.Dialog_Cancel);
        confirmButton = findViewById(R.id.Dialog_Confirm);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Calories is saved as text with no numeric check; RecordDialog later parses it and multiplies
     * it by the entered quantity.
     */
    private void onConfirmClick(View view) {
        String name = nameInput.getText().toString();
        String calories = caloriesInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入运动项目！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(calories)) {
            Toast.makeText(getContext(), "请输入热量消耗(小时)！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Closing comes first; the write and the callback follow on the same click.
        this.dismiss();
        if (this.exercise == null) {
            this.exercise = CalorieDao.addCustomMotion(name, calories);
        } else {
            this.exercise.setName(name);
            this.exercise.setCalories(calories);
            CalorieDao.updateMotion(this.exercise);
        }
        // A null listener is allowed; the save has already happened by now.
        if (this.listener != null) {
            this.listener.onCaloriesSaved(this.exercise);
        }
    }

    private void populateFields() {
        if (this.exercise == null) {
            return;
        }
        this.nameInput.setText(this.exercise.getName());
        this.caloriesInput.setText(this.exercise.getCalories());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViews, and populateFields needs the found views, so
        // this order is required.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_motion_add);
        findViews();
        populateFields();
        bindListeners();
    }
}
