/*
 * Listens to the role spinner on the add-account screen. When a position is chosen, it copies that
 * role's id into the activity's roleId, looking up the role list that the role-list request
 * stored.
 */
package app.account;

import android.view.View;
import android.widget.AdapterView;

public class RoleSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final RoleListRequest request;

    public RoleSpinnerSelectListener(RoleListRequest request){
        this.request = request;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Assumes that the spinner's names were appended from roles in the same order.
        request.activity.roleId = request.activity.roles.get(position).getRoleId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
