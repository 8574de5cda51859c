/*
 * Starts the settings activity through the fragment, with the fragment's host activity as the
 * intent's context, whenever the view it is set on is clicked.
 */
package app.cashier.marketing;

import android.content.Intent;
import android.view.View;

import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.fragment.TransactionFragment;

/**
 * The home toolbar's right title opens the settings screen.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final TransactionFragment fragment;

    public SettingsClickListener(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
    }
}
