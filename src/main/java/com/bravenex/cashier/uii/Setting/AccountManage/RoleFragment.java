/*
 * Shows the shop's roles in a list and reloads them from the server on three events: when the
 * fragment resumes, when the user pulls down, or when a ReloadRoleListNoti broadcast arrives. All
 * three paths go through loadRoleList, which fetches the list for the stored shop id and replaces
 * the adapter on success. The broadcast receiver is registered in initViews and unregistered in
 * onDestroyView, so the two calls must stay paired. Restricted accounts do not see the add-role
 * area. The add button is wired in the view binding, which opens AddRoleActivity using the context
 * saved in onAttach.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.response.RoleAccountListResponse;

import common.util.ToastUtils;

import app.account.RoleListAdapter;
import f.l.ui.base.BaseFragment;
import app.cashier.core.AppPreferences;

public class RoleFragment extends BaseFragment {

    @BindView(R.id.rv_role_list)
    public RecyclerView rvRloeList;
    @BindView(R.id.sf_role)
    public SwipyRefreshLayout sfRole;
    @BindView(R.id.bt_add_role)
    public Button btAddRole;
    @BindView(R.id.rl_add_role)
    public RelativeLayout rlAddRole;

    /**
     * Set in onAttach and read by the add-role click handler in the view binding.
     */
    public Context context;
    public RoleListAdapter roleAdapter;
    /**
     * Any broadcast it receives reloads the list; it hears only the action added to the filter in
     * initViews.
     */
    public BroadcastReceiver statusReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadRoleList();
        }
    };
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_role, container, false);
    }

    @Override
    public void initViews() {
        // Hides only the add-role area; the list still loads for restricted accounts.
        if (AppPreferences.getInstance(CashierApplication.appContext).isRestricted()) {
            rlAddRole.setVisibility(View.GONE);
        }
        rvRloeList.setHasFixedSize(true);
        rvRloeList.setLayoutManager
                (new LinearLayoutManager(activity));
        rvRloeList.setNestedScrollingEnabled(true);
        rvRloeList.setHasFixedSize(true);
        // Both directions are enabled so a pull up can report that there is nothing more, while
        // only a pull down reloads.
        sfRole.setDirection(SwipyRefreshLayoutDirection.BOTH);
        sfRole.setColorSchemeResources(R.color.colorBlue40);
        sfRole.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // The spinner is stopped again in loadRoleList's response callback, on both
                    // the success and the error code path.
                    sfRole.setRefreshing(true);
                    loadRoleList();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                        // There is no paging, so a bottom pull always ends at once with a toast.
                        ToastUtils.showToast("没有更多数据了", Toast.LENGTH_SHORT);
                        sfRole.setRefreshing(false);
                }
            }
        });
        IntentFilter filter = new IntentFilter("ReloadRoleListNoti");
        // Registered on the activity while the view lives.
        activity.registerReceiver(statusReceiver,filter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(statusReceiver);
    }

    /**
     * Reads the shop id on each call, so a changed stored shop id takes effect on the next reload.
     */
    public final void loadRoleList() {
        int shopId = AppPreferences.getInstance(CashierApplication.appContext).getShopId();
        CashierVolleyRequest request = new CashierVolleyRequest<RoleAccountListResponse>(Request.Method.GET, UriUtils.getRoleAccountListUrl(shopId), null) {
            @Override
            public boolean onResponse(RoleAccountListResponse response) {
                boolean ret = true;
                // A non-zero code counts as failure. The spinner stops, the server's message is
                // shown only when it is not null, and the list keeps its previous adapter.
                if (response.getCode() != 0) {
                    ret = false;
                    sfRole.setRefreshing(false);
                    if (response.getMessage() != null)
                        ToastUtils.showToast(response.getMessage());
                } else {
                    sfRole.setRefreshing(false);
                    // An empty result empties the list too.
                    roleAdapter = new RoleListAdapter(response.getEntry());
                    // Setting a new adapter on every success redraws the whole list rather than
                    // updating the old adapter's rows.
                    rvRloeList.setAdapter(roleAdapter);
                }
                return ret;
            }
        };

        request.setShouldCache(false);
        request.send();
    }

    @Override
    public void onResume() {
        // The lifecycle call comes first, then the reload.
        super.onResume();
        // Returning from AddRoleActivity resumes this fragment, so a newly added role shows up
        // even without a broadcast.
        loadRoleList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context ;
    }

}
