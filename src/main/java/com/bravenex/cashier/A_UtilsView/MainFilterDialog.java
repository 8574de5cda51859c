/*
 * A dialog that closes itself on click, with one radio button field that its binding class fills
 * from a source view.
 */
package com.bravenex.cashier.A_UtilsView;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.bravenex.cashier.R;

public class MainFilterDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.rb_pay_cloud)
    RadioButton rbPayCloud;

    @Override
    public void onClick(View view) {
        this.dismiss();
    }

    protected MainFilterDialog() {
        super(null);
    }
}
