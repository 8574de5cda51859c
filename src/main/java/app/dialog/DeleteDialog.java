/*
 * Asks for a deletion confirmation with three text lines and either a two-button bar or a single
 * confirm button, chosen by type. The constructor stores the values. onCreate inflates the layout,
 * applies the non-null strings, wires all three buttons and shows one bottom layout while hiding
 * the other. Each tap reports a boolean to DeleteListener and dismisses, and show() sizes the
 * window to its content.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenex.cashier.R;

/**
 * @describe 删除确认框
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
  public DeleteListener listener;

  public TextView titleTipsView;

  public TextView title1View;

  public TextView title2View;

  public TextView leftTextView;

  public TextView rightTextView;

  public TextView sureView;

  public String title;

  public String title1;

  public String title2;

  public String leftText;

  public String rightText;

  public LinearLayout bottomLayout; //窗口底部布局

  public LinearLayout bottomSureLayout;

  public int type;

  public DeleteDialog(Context context, String title, String title1, String title2, String leftText,
      String rightText, int type,DeleteListener listener) {
    super(context);
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.leftText = leftText;
    this.rightText = rightText;
    this.type = type;
    this.listener = listener;
  }

  @Override public void onClick(View v) {
    // Without a listener no tap does anything, and the dialog stays open.
    if (null == listener) {
      return;
    }

    // Here the left text reports true and the right text false, the reverse of ConfirmDialog; the
    // single confirm button also reports true.
    switch (v.getId()) {
      case R.id.dialog_left_tv:
        listener.onResult(true);
        break;
      case R.id.dialog_right_tv:
        listener.onResult(false);
        break;
      case R.id.dialog_sure:
        listener.onResult(true);
        break;
    }

    super.dismiss();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_delete_layout);

    bottomLayout = (LinearLayout) findViewById(R.id.dialog_ll_bottom);
    bottomSureLayout = (LinearLayout) findViewById(R.id.dialog_ll_bottom_sure);
    title1View = (TextView) findViewById(R.id.tv_title_info1);
    title2View = (TextView) findViewById(R.id.tv_title_info2);
    titleTipsView = (TextView) findViewById(R.id.tv_title_tips);
    if (null != title) {
      titleTipsView.setText(title);
    }
    if (null != title1) {
      title1View.setText(title1);
    }
    if (null != title2) {
      title2View.setText(title2);
    }

    leftTextView = (TextView) findViewById(R.id.dialog_left_tv);
    if (null != leftText) {
      leftTextView.setText(leftText);
    }

    rightTextView = (TextView) findViewById(R.id.dialog_right_tv);
    if (null != rightText) {
      rightTextView.setText(rightText);
    }

    // The single confirm button gets no custom text and keeps whatever the layout gives it.
    sureView = (TextView) findViewById(R.id.dialog_sure);

    // All three buttons get listeners even though one bottom layout is hidden below.
    leftTextView.setOnClickListener(this);
    rightTextView.setOnClickListener(this);
    sureView.setOnClickListener(this);
    // A type of 1 shows only the single-button bar. Any other value, for example 0 or 2, shows the
    // two-button bar.
    if(type==1){
      bottomLayout.setVisibility(View.GONE);
      bottomSureLayout.setVisibility(View.VISIBLE);
    }else {
      bottomLayout.setVisibility(View.VISIBLE);
      bottomSureLayout.setVisibility(View.GONE);
    }
  }

  @Override public void show() {
    super.show();

    // The window wraps its content and is centred vertically, after super.show().
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    getWindow().setGravity(Gravity.CENTER_VERTICAL);
    getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
    getWindow().setAttributes(params);
  }

  /**
   * 二次确认监听器
   */
  public interface DeleteListener{
    void onResult(boolean result);
  }
}
