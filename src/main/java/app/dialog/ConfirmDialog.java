/*
 * Shows a title and two tappable texts, and tapping either one reports a boolean to a
 * ConfirmListener and closes the dialog. The constructor only stores the strings and the listener.
 * onCreate inflates the layout, applies each non-null string over the layout's own text and wires
 * both texts to onClick, so the view fields stay null until the dialog is first created. show()
 * resizes the window to wrap its content.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravenex.cashier.R;

/**
 * Two-button confirmation dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
  public ConfirmListener listener;

  public TextView titleView;

  public TextView leftTextView;

  public TextView rightTextView;

  public String title;

  public String leftText;

  public String rightText;

  public ConfirmDialog(Context context,String title, String leftText, String rightText,
      ConfirmListener listener) {
    super(context);
    this.title = title;
    this.leftText = leftText;
    this.rightText = rightText;
    this.listener = listener;
  }

  @Override public void onClick(View v) {
    // With no listener a tap returns before dismiss, so the dialog stays open.
    if (null == listener) {
      return;
    }

    // The left text reports false and the right text reports true; any other id reports nothing
    // but still dismisses.
    switch (v.getId()) {
      case R.id.dialog_left_tv:
        listener.onConfirm(false);

        break;
      case R.id.dialog_right_tv:
        listener.onConfirm(true);

        break;
    }
    super.dismiss();
    ;
  }
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_ok_layout);

    titleView = (TextView) findViewById(R.id.tv_title_info);
    if (null != title) {
      titleView.setText(title);
    }

    leftTextView = (TextView) findViewById(R.id.dialog_left_tv);
    if (null != leftText) {
      leftTextView.setText(leftText);
    }

    rightTextView = (TextView) findViewById(R.id.dialog_right_tv);
    if (null != rightText) {
      rightTextView.setText(rightText);
    }

    leftTextView.setOnClickListener(this);
    rightTextView.setOnClickListener(this);
  }

  @Override public void show() {
    super.show();

    // Size, gravity and background are set after super.show() on every show, so each display gets
    // a content-sized, vertically centred window.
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
  public interface ConfirmListener {
    void onConfirm(boolean confirm);
  }
}
