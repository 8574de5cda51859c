/*
 * Item-click callback that opens a cancelable detail dialog for the tapped subsidy. The dialog is
 * laid out from layout_subsidy_detail and filled by a SubsidyItemBinder given the fragment and
 * that item.
 */
package app.check.subsidy;

import com.kongzue.dialog.v3.CustomDialog;
import android.view.View;

import app.recycler.BaseHeaderAdapter;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.uii.Check.PlatformSubsidyFragment;

import java.util.List;

public class SubsidyItemClickListener implements BaseHeaderAdapter.OnItemClickCallback {
    public final PlatformSubsidyFragment fragment;

    @Override
    public void onItemClick(View view, final int position) {
        final List<SubsidyListResponse.SubsidyModel> subsidyList = fragment.subsidyList;
        // The position is used directly as an index into the fragment's subsidyList, so the
        // position the adapter reports must index that same list.
        SubsidyListResponse.SubsidyModel item = subsidyList.get(position);
        CustomDialog alertDialog = CustomDialog.build(fragment.hostActivity, R.layout.layout_subsidy_detail, new SubsidyItemBinder(fragment, item));
        alertDialog.setAlign(CustomDialog.ALIGN.DEFAULT);
        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    public SubsidyItemClickListener(PlatformSubsidyFragment fragment) {
        this.fragment = fragment;
    }
}
