package app.check.subsidy;

import android.view.View;

import app.recycler.BaseHeaderAdapter;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.uii.Check.PlatformSubsidyFragment;

import java.util.List;

public class SubsidyItemClickListener implements BaseHeaderAdapter.OnItemClickCallback {
    public final PlatformSubsidyFragment fragment;

    /**
     * position indexes the fragment's current list. If the list changes without a refresh, it can
     * point at the wrong item or go out of range.
     */
    @Override
    public void onItemClick(View view, final int position) {
        final List<SubsidyListResponse.SubsidyModel> subsidyList = fragment.subsidyList;
        SubsidyListResponse.SubsidyModel item = subsidyList.get(position);
        // Each tap builds a new detail dialog bound to the tapped item.
        f.h.a.g.a alertDialog = f.h.a.g.a.f(fragment.hostActivity, R.layout.layout_subsidy_detail, new SubsidyItemBinder(fragment, item));
        alertDialog.g(f.h.a.g.a.a_2.DEFAULT);
        alertDialog.h(true);
        alertDialog.i();

    }

    public SubsidyItemClickListener(PlatformSubsidyFragment fragment) {
        this.fragment = fragment;
    }
}
