/*
 * A dialog showing a message and a confirm button, with both texts passed to the constructor and
 * applied when onCreate inflates the layout. show then sizes the window to its content, applies a
 * background and centres it.
 */
package com.bravenex.cashier.A_UtilsView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenex.cashier.R;

public class NetworkTipsDialog extends Dialog {
    @BindView(R.id.tv_title_info)
    public TextView tvTitleInfo;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    public Context context;
    public String titleText;
    public String confirmText;

    public NetworkTipsDialog(Context context, String titleString, String btnString) {
        // The texts are only stored here, and onCreate, which runs on the first show, copies them
        // into the views.
        super(context);
        this.context = context;
        titleText = titleString;
        confirmText = btnString;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_net_tips, null);
        // Binding fills tvTitleInfo and tvConfirm and makes a confirm tap dismiss the dialog, so
        // the setText calls below must come after it.
        ButterKnife.bind(this, view);
        tvTitleInfo.setText(titleText);
        tvConfirm.setText(confirmText);

        getWindow().setContentView(view);


    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), when onCreate has already set the content view, so the
        // size and gravity apply to the dialog on screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置dialog在用户界面中的大小为包裹内容
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

}
