/*
 * Bottom-docked, full-width dialog offering three image options, reporting the tapped one to an
 * OptionListener as index 0, 1 or 2. onCreate inflates the layout and makes the dialog itself the
 * click listener of all three views, and show resizes the window once it is displayed. A listener
 * must be set through setListener before any option is tapped.
 */
package evvolio.vnhasd.vnasdqr.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.OnClick;

import evvolio.vnhasd.vnasdqr.R;

public class DialogOld extends Dialog implements View.OnClickListener {
  private final Context context;
  private View contentView;
  private ImageView firstOption;
  private ImageView secondOption;
  private ImageView thirdOption;
  private OptionListener listener;

  /**
   * 构造方法
   */
  public DialogOld(Context context) {
    super(context, R.style.CustomDialogsTheme);
    this.context = context;
  }

  @SuppressLint("SetTextI18n")
  private void bindViews() {
    firstOption = contentView.findViewById(R.id.btn_first_option);
    secondOption = contentView.findViewById(R.id.btn_second_option);
    thirdOption = contentView.findViewById(R.id.btn_third_option);

    firstOption.setOnClickListener(this);
    secondOption.setOnClickListener(this);
    thirdOption.setOnClickListener(this);
  }

  /**
   * Returns this so the call chains, e.g. new DialogOld(ctx).setListener(l).show().
   */
  public DialogOld setListener(OptionListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  @OnClick
  public void onClick(View v) {
    // Maps the clicked view's id to its position: first option 0, second 1, third 2; clicks from
    // any other view are ignored.
    switch (v.getId()) {
    case R.id.btn_first_option:
      listener.onOptionSelected(0);
      break;

    case R.id.btn_second_option:
      listener.onOptionSelected(1);
      break;

    case R.id.btn_third_option:
      listener.onOptionSelected(2);
      break;

    default:
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflating with a null parent leaves the layout's root size params unapplied; show sets the
    // window size instead.
    contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_old, null);
    setContentView(contentView);
    // Must follow the inflation, since bindViews looks its views up inside contentView.
    bindViews();
  }

  @Override
  public void show() {
    super.show();
    // 设置宽度为屏宽
    WindowManager.LayoutParams params = getWindow().getAttributes();
    // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height docks the dialog along the
    // bottom edge at full screen width.
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;

    // Clearing the decor view's padding removes the theme's inset, so the content really reaches
    // both screen edges.
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
    getWindow().setAttributes(params);
  }

  /**
   * 点击选项后向外部传递选项序号的接口回调
   */
  public interface OptionListener {
    /**
     * 按钮选中后的监听
     */
    void onOptionSelected(int optionNum);
  }
}
