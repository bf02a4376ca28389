/*
 * Edits and shows a set of body measurements held in one BodyIndexModel, which is loaded from and
 * saved to a PrefsStore named "BodyIndex". initViews loads the model, fills the input views,
 * recomputes results if any is zero, and then attaches listeners. After that, each sex, age,
 * height or weight change writes into the model, calls calc and redraws the three result texts
 * through updateResultTexts. Height and both weights are picked in a ruler dialog built by
 * showRulerDialog, whose confirm button hands the chosen value back through a callback. The save
 * button runs calcDayKcal, persists the model and finishes with a result flag of "bodyindex".
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.PrefsStore;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.base.BaseActivity;
import evvolio.vnhasd.vnasdqr.entity.BodyIndexModel;
import evvolio.vnhasd.vnasdqr.view.RulerView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("SetTextI18n")
public final class BodyIndexActivity extends AdActivity {
    /**
     * Created lazily by findViewCached; maps view ids to the views found for them.
     */
    private HashMap viewCache;
    /**
     * The single model shared by every listener. Each listener changes it in place, so the labels,
     * result texts and saved prefs all read from this one object.
     */
    private final BodyIndexModel model = new BodyIndexModel();
    /**
     * Set in initViews and used again by saveResult, so saving depends on initViews having run
     * first.
     */
    private PrefsStore spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bodyindex;
    }

    @Override
    protected void initViews() {
        // The store is kept in a field so that load here and save in saveResult use the same store
        // name.
        spUtils = new PrefsStore(this.context, "BodyIndex");
        model.load(spUtils);
        ((QMUITopBarLayout)findViewCached(R.id.topBar)).setTitle("身体指数");
        ((QMUITopBarLayout)findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BodyIndexActivity.this.finish();
            }
        });
        ((QMUITopBarLayout)findViewCached(R.id.topBar)).addRightTextButton("保存", R.id.topbar_right_save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BodyIndexActivity.invokeSaveResult(BodyIndexActivity.this);
            }
        });
        // Input views are filled before any listener is attached, so checking radio buttons here
        // does not fire the sex or coefficient handlers.
        refreshInputViews();
        // If any of the three loaded results is zero, calc runs before display. When all three are
        // non-zero, the loaded values are shown unchanged.
        if (model.getBmi() == 0.0F || model.getBodyFatRatio() == 0.0F || model.getBasalMetabolism() == 0) {
            model.calc();
        }

        updateResultTexts();
        ((RadioGroup)findViewCached(R.id.rg_sex)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two sex buttons change the model; any other id returns before calc and
                // the redraw.
                switch(checkedId) {
                    case R.id.rb_sex0:
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setSex(0);
                        break;
                    case R.id.rb_sex1:
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setSex(1);
                        break;
                    default:
                        return;
                }

                // Recomputing and redrawing right after the setter keeps the shown results in step
                // with this input edit.
                BodyIndexActivity.getModel(BodyIndexActivity.this).calc();
                BodyIndexActivity.invokeUpdateResultTexts(BodyIndexActivity.this);
            }
        });
        ((TextView)findViewCached(R.id.tv_age)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NumberPicker picker = new NumberPicker(BodyIndexActivity.getBaseActivity(BodyIndexActivity.this));
                // Ages are limited to 1 through 200 in steps of 1, and the picker opens on the
                // model's current age.
                picker.setRange(1, 200, 1);
                picker.setDefaultValue(BodyIndexActivity.getModel(BodyIndexActivity.this).getAge());
                picker.setOnNumberPickedListener(new OnNumberPickedListener() {
                    @Override
                    public final void onNumberPicked(int i, Number number) {
                        // The model is updated first and the label reads back from it, so the text
                        // shows what the model stored.
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setAge(number.intValue());
                        ((TextView)BodyIndexActivity.this.findViewCached(R.id.tv_age)).setText(String.valueOf(BodyIndexActivity.getModel(BodyIndexActivity.this).getAge()));
                        BodyIndexActivity.getModel(BodyIndexActivity.this).calc();
                        BodyIndexActivity.invokeUpdateResultTexts(BodyIndexActivity.this);
                    }
                });
                picker.show();
            }
        });
        ((TextView)findViewCached(R.id.tv_height)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // hasUnit true makes the ruler show cm with a maximum of 300. The callback writes
                // the picked height into the model, relabels it with a cm suffix and recomputes.
                BodyIndexActivity.invokeShowRulerDialog(BodyIndexActivity.this, "身高", BodyIndexActivity.getModel(BodyIndexActivity.this).getHeight(), true, new Function1<Float, Unit>() {
                    @Override
                    public Unit invoke(Float it) {
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setHeight(it);
                        ((TextView)BodyIndexActivity.this.findViewCached(R.id.tv_height)).setText(BodyIndexActivity.getModel(BodyIndexActivity.this).getHeight() + "cm");
                        BodyIndexActivity.getModel(BodyIndexActivity.this).calc();
                        BodyIndexActivity.invokeUpdateResultTexts(BodyIndexActivity.this);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        ((TextView)findViewCached(R.id.tv_weight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // hasUnit false leaves the ruler's own unit and range. The picked value becomes
                // the current weight, shown with a kg suffix.
                BodyIndexActivity.invokeShowRulerDialog(BodyIndexActivity.this, "当前体重", BodyIndexActivity.getModel(BodyIndexActivity.this).getWeight(), false, new Function1<Float, Unit>() {
                    @Override
                    public Unit invoke(Float it) {
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setWeight(it);
                        ((TextView)BodyIndexActivity.this.findViewCached(R.id.tv_weight)).setText(BodyIndexActivity.getModel(BodyIndexActivity.this).getWeight() + "kg");
                        BodyIndexActivity.getModel(BodyIndexActivity.this).calc();
                        BodyIndexActivity.invokeUpdateResultTexts(BodyIndexActivity.this);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        ((TextView)findViewCached(R.id.tv_weight_ideal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The ideal weight follows the same flow, and it also triggers calc and the result
                // redraw.
                BodyIndexActivity.invokeShowRulerDialog(BodyIndexActivity.this, "理想体重", BodyIndexActivity.getModel(BodyIndexActivity.this).getWeightIdeal(), false, new Function1<Float, Unit>() {
                    @Override
                    public Unit invoke(Float it) {
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setWeightIdeal(it);
                        ((TextView)BodyIndexActivity.this.findViewCached(R.id.tv_weight_ideal)).setText(BodyIndexActivity.getModel(BodyIndexActivity.this).getWeightIdeal() + "kg");
                        BodyIndexActivity.getModel(BodyIndexActivity.this).calc();
                        BodyIndexActivity.invokeUpdateResultTexts(BodyIndexActivity.this);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        ((RadioGroup)findViewCached(R.id.rg_coefficient)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Kiểm tra checkedId và thiết lập hệ số tương ứng
                switch(checkedId) {
                    case R.id.rb_coefficient12:
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setCoefficient(1.2F);
                        break;
                    case R.id.rb_coefficient13:
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setCoefficient(1.3F);
                        break;
                    case R.id.rb_coefficient16:
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setCoefficient(1.6F);
                        break;
                    case R.id.rb_coefficient20:
                        BodyIndexActivity.getModel(BodyIndexActivity.this).setCoefficient(2.0F);
                        break;
                    // Other ids leave the coefficient unchanged. No coefficient change triggers
                    // calc or a redraw; the value only stays in the model until saveResult runs
                    // calcDayKcal and save.
                    default:
                        return;
                }
            }
        });
    }

    /**
     * calcDayKcal runs before save, so whatever it sets is part of what gets written. The activity
     * then returns RESULT_OK (-1) with flag "bodyindex", which lets the caller tell which screen
     * reported, and finishes.
     */
    private final void saveResult() {
        BodyIndexModel bodyIndex = this.model;
        bodyIndex.calcDayKcal();
        bodyIndex = this.model;
        PrefsStore spUtils = this.spUtils;
        bodyIndex.save(spUtils);
        Intent intent = new Intent();
        intent.putExtra("flag", "bodyindex");
        this.setResult(-1, intent);
        this.finish();
    }

    /**
     * Shows bmi as plain text, body fat ratio with a percent sign and basal metabolism with a
     * calorie unit suffix. It only reads the model, so calc must run first for the numbers to be
     * fresh.
     */
    private final void updateResultTexts() {
        TextView textView = (TextView)this.findViewCached(R.id.tv_bmi);
        textView.setText(String.valueOf(this.model.getBmi()));
        textView = (TextView)this.findViewCached(R.id.tv_body_fat_ratio);
        textView.setText(this.model.getBodyFatRatio() + "%");
        textView = (TextView)this.findViewCached(R.id.tv_basal_metabolism);
        textView.setText(this.model.getBasalMetabolism() + "千卡");
    }

    /**
     * Only sex 0 is checked here; any other sex value leaves the sex group untouched.
     */
    private final void refreshInputViews() {
        if (this.model.getSex() == 0) {
            RadioButton sexButton = (RadioButton)this.findViewCached(R.id.rb_sex0);
            sexButton.setChecked(true);
        }

        TextView textView = (TextView)this.findViewCached(R.id.tv_age);
        textView.setText(String.valueOf(this.model.getAge()));
        // These cm and kg suffixes match the ones the dialog callbacks write after an edit.
        textView = (TextView)this.findViewCached(R.id.tv_height);
        textView.setText(this.model.getHeight() + "cm");
        textView = (TextView)this.findViewCached(R.id.tv_weight);
        textView.setText(this.model.getWeight() + "kg");
        textView = (TextView)this.findViewCached(R.id.tv_weight_ideal);
        textView.setText(this.model.getWeightIdeal() + "kg");

        // Only 1.3, 1.6 and 2.0 are checked here; any other value leaves the group as it is
        float coefficient = this.model.getCoefficient();
        RadioButton coefficientButton;
        if (coefficient == 1.3F) {
            coefficientButton = (RadioButton)this.findViewCached(R.id.rb_coefficient13);
        } else if (coefficient == 1.6F) {
            coefficientButton = (RadioButton)this.findViewCached(R.id.rb_coefficient16);
        } else {
            // An unmatched value returns early, so setChecked is only reached with one of the
            // three buttons assigned.
            if (coefficient != 2.0F) {
                return;
            }
            coefficientButton = (RadioButton)this.findViewCached(R.id.rb_coefficient20);
        }

        coefficientButton.setChecked(true);
    }

    /**
     * Builds a new Dialog on every call. Cancel only dismisses it, while confirm dismisses it and
     * passes the ruler's current scale to callback.
     */
    private final void showRulerDialog(String title, float initValue, boolean hasUnit, final Function1<? super Float, Unit> callback) {
        final Dialog dialog = new Dialog(this.context, R.style.dialog_custom);
        // The content is set before the lookups below, which search the dialog's layout. The ruler
        // setup is posted rather than run directly, so it takes effect later on the UI thread,
        // after dialog.show().
        dialog.setContentView(R.layout.dialog_ruler);
        ((TextView)dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((RulerView)dialog.findViewById(R.id.ruler_view)).post(new ScaleInitRunnable(hasUnit, dialog, initValue));
        ((QMUIAlphaTextView)dialog.findViewById(R.id.qtv_cancel)).setOnClickListener(new DismissClickListener(dialog));
        ((QMUIAlphaTextView)dialog.findViewById(R.id.qtv_sure)).setOnClickListener(new ConfirmClickListener(dialog, callback));
        dialog.show();
    }

    /**
     * These static accessors let the listener objects in initViews reach the activity's private
     * and inherited members.
     */
    public static final BaseActivity getBaseActivity(BodyIndexActivity activity) {
        return activity.baseActivity;
    }

    public static final BodyIndexModel getModel(BodyIndexActivity activity) {
        return activity.model;
    }

    public static final void invokeSaveResult(BodyIndexActivity activity) {
        activity.saveResult();
    }

    public static final void invokeUpdateResultTexts(BodyIndexActivity activity) {
        activity.updateResultTexts();
    }

    public static final void invokeShowRulerDialog(BodyIndexActivity activity, String title, float initValue, boolean hasUnit, Function1 callback) {
        activity.showRulerDialog(title, initValue, hasUnit, callback);
    }

    /**
     * Each id is looked up once and the view is reused afterwards. A null lookup is stored too but
     * reads back as a miss, so a missing id is searched again on every call.
     */
    public View findViewCached(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View res = (View)viewCache.get(key);
        if (res == null) {
            res = this.findViewById(key);
            viewCache.put(key, res);
        }

        return res;
    }
}
