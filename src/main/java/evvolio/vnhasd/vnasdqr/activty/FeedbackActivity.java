/*
 * Collects a feedback description, a phone number and an optional picture. Clicks on the picture
 * box and the submit button reach onViewClick through the generated binding. The picture box
 * launches a single-image picker, and Glide shows the picked image in the box. Submit needs only
 * one of the two texts to be non-blank, then shows a thank-you toast and closes the screen.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;

public class FeedbackActivity extends AdActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.edit_des)
  EditText editDes;
  @BindView(R.id.edit_phone)
  EditText editPhone;
  @BindView(R.id.qiv_choice)
  QMUIRadiusImageView2 qivChoice;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @OnClick({R.id.qiv_choice, R.id.btn_submit})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.qiv_choice:
        // Pick a single image
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.picture();
        // Request code 1 is passed along with the picture-only mode.
        parameter.requestCode(1);
        pickLauncher.launch(parameter);
        break;
      case R.id.btn_submit:
        String des = editDes.getText().toString();
        String phone = editPhone.getText().toString();

        // Blank means empty or whitespace only. Either field alone is enough to pass.
        if (des.trim().isEmpty() && phone.trim().isEmpty()) {
          Toast.makeText(mActivity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
          return;
        }

        Toast.makeText(mActivity, "反馈成功，根据您提出的问题，我们会尽快给您解决，感谢您的支持！", Toast.LENGTH_SHORT).show();
        finish();

        break;
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onPickResult(PickerMediaResult result) {
    // A cancelled pick keeps the current image. Only the first picked item is shown, with the
    // add-picture placeholder while it loads.
    if (result.isPicked()) {
      Glide.with(mActivity).load(result.mediaList().get(0).getPath()).placeholder(R.mipmap.ic_add_picture).into(qivChoice);
    }
  }

  private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
  @Override
  protected void initView() {
    topBar.setTitle("意见反馈").setTextColor(Color.WHITE);
    // The white back button closes the screen directly.
    topBar.addLeftImageButton(R.mipmap.ic_back_white, R.id.top_bar_back_id).setOnClickListener(view -> onBackClick(view));

    // The picker launcher is registered here, and later picture-box clicks launch it.
    pickLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickResult(result));
  }
}
