/*
 * Shows a progress layout with a message. Unlike the other dialogs it sets its content in the
 * constructor, and back or a tap outside can close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravenex.cashier.R;

/**
 * Description :加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String msg) {
        super(context);
        // Setup the window that we are going to use
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root view's XML layout parameters are not
        // applied.
        View view = mLayoutInflater.inflate(R.layout.loading_custom, null);
        TextView tMessage = (TextView) view.findViewById(R.id.current_action);
        tMessage.setText(msg);


        this.setContentView(view);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }
}
