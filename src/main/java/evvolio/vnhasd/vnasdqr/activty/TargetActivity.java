/*
 * Form for creating or editing a step goal tied to one date string. startNew opens it blank, and
 * startWithModel prefills the six fields from a stored TargetModel; both pass the date and lunar
 * date, which initView reads. save rejects flagged words and requires every field except the
 * content. It then inserts a row, or updates the row that already has that date, and closes the
 * screen. Validation problems appear as a toast.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.data.TextCodec;
import evvolio.vnhasd.vnasdqr.entity.TargetModel;

import org.litepal.LitePal;

public class TargetActivity extends AdActivity {

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etPlace)
    EditText etPlace;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.etMan)
    EditText etMan;
    @BindView(R.id.etNow)
    EditText etNow;
    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    /**
     * Snapshots of the form text, refreshed at the start of each save.
     */
    private String title;
    private String place;
    private String time;
    private String step;
    private String now;
    private String content;
    private String dateLunar;
    private String date;
    /**
     * Used only to prefill the form. Saving matches rows by date, not by this model's id.
     */
    private TargetModel model;

    /**
     * TargetModel travels as a Serializable extra, matching the getSerializableExtra call in
     * initView.
     */
    public static void startWithModel(Context context, TargetModel model, String date, String dateLunar) {
        Intent intent = new Intent(context, TargetActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("date", date);
        intent.putExtra("dateLunar", dateLunar);
        context.startActivity(intent);
    }

    public static void startNew(Context context, String date, String dateLunar) {
        Intent intent = new Intent(context, TargetActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("dateLunar", dateLunar);
        context.startActivity(intent);
    }

    private void goBack(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        save();
    }

    private void save() {
        title = etTitle.getText().toString();
        place = etPlace.getText().toString();
        time = etTime.getText().toString();
        step = etMan.getText().toString();
        now = etNow.getText().toString();
        content = etContent.getText().toString();

        String message = "";
        // The flagged-word check runs before the empty checks, so flagged text in the title or
        // content blocks saving even when other fields are blank.
        if (TextCodec.isHiddenKey(title) || TextCodec.isHiddenKey(content)) {
            showErrorTip(topBar, "输入有误,敏感词汇");
            return;
        }
        // Only the first empty field is reported, in form order: with the title set and place " ",
        // the message is about the place. Whitespace-only text counts as empty, but the untrimmed
        // text is what gets saved.
        if (title.trim().isEmpty()) {
            message = "未输入出行主题";


        } else if (place.trim().isEmpty()) {
            message = "未输入出行地点";
        } else if (time.trim().isEmpty()) {
            message = "未输入出行时长";
        } else if (step.trim().isEmpty()) {
            message = "未设置目标步数";
        } else if (now.trim().isEmpty()) {
            message = "未填入当前步数";
        } else {
            Log.d("89757", "save: " + date);
            // Looking up by date makes the date an upsert key. Only the first matching row is
            // changed, and a new row is created only when none exists.
            TargetModel existing = LitePal.where("date=?", date).findFirst(TargetModel.class);
            Log.d("89757", "first: " + existing);
            if (existing == null) {
                // This local shadows the field, so the model passed in through the intent is left
                // unchanged.
                TargetModel model = new TargetModel();
                model.setTitle(title);
                model.setPlace(place);
                model.setTime(time);
                model.setStep(step);
                model.setNow(now);
                model.setDateLunar(dateLunar);
                // Stamped on insert and again on each update, so it records the time of the last
                // save.
                model.setTimeToday(TextCodec.formatCurrentDate("HH:mm"));
                model.setDate(date);
                model.setContent(content);

                model.save();
            } else {
                // The keys name the TargetModel fields to overwrite. All nine are written, so an
                // update replaces every stored value with the form's.
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("place", place);
                values.put("time", time);
                values.put("step", step);
                values.put("now", now);
                values.put("dateLunar", dateLunar);
                values.put("timeToday", TextCodec.formatCurrentDate("HH:mm"));
                values.put("date", date);
                values.put("content", content);
                LitePal.update(TargetModel.class, values, existing.getId());
            }
            // Only a successful save closes the screen, and this return skips the toast below.
            finish();
            return;
        }

        showToast(message);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_target;
    }

    @Override
    protected void initView() {
        topBar.setTitle("设置目标");
        topBar.addLeftBackImageButton().setOnClickListener(this::goBack);
        topBar.addRightTextButton("保存", R.id.top_bar_action_id).setOnClickListener(this::onSaveClick);
        // Extras are read here, before any save can run. Without a date extra, date stays null.
        dateLunar = getIntent().getStringExtra("dateLunar");
        date = getIntent().getStringExtra("date");
        Log.d("89757", "date: " + date);
        model = (TargetModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            topBar.setTitle("目标修改");
            etTitle.setText(model.getTitle());
            etMan.setText(model.getStep());
            etNow.setText(model.getNow());
            etPlace.setText(model.getPlace());
            etTime.setText(model.getTime());
            etContent.setText(model.getContent());
        }
    }
}
