/*
 * Writes the role id of the chosen spinner entry into the dialog's roleId, relying on spinner
 * positions matching roleList order.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

public class RoleSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final RoleListRequest owner;

    public RoleSpinnerListener(RoleListRequest request) {
        owner = request;
    }

    @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
        long id) {
        owner.dialog.roleId =  owner.dialog.roleList.get(position).getRoleId();
    }

    /**
     * With nothing selected, roleId keeps its last value.
     */
    @Override public void onNothingSelected(AdapterView<?> parent) {

    }
}
