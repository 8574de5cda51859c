/*
 * Shows the current shop's accounts in a list. The list reloads when the fragment resumes, when
 * the swipe layout is pulled from the top, and when a "ReloadAccountCountListNoti" broadcast
 * arrives. All three paths go through loadAccountList, which fetches the list for the stored shop
 * id and swaps in a new adapter. The add-account row is hidden for restricted preferences. The
 * broadcast receiver is registered in initViews and unregistered in onDestroyView, so those two
 * calls have to stay paired.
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
import com.bravenex.cashier.http.response.BossAccountListResponse;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseFragment;
import app.account.AccountAdapter;

public class AccountFragment extends BaseFragment {

    /**
     * Set in onAttach; the binding's add-button click uses it to start AddAccountActivity.
     */
    public Context context;

    @BindView(R.id.bt_add_account)
    public Button btAddAccount;
    @BindView(R.id.rv_account_list)
    public RecyclerView rvAccountList;
    @BindView(R.id.sf_account)
    public SwipyRefreshLayout sfAccount;

    @BindView(R.id.rl_add_account)
    public RelativeLayout rlAddAccount;
    /**
     * Replaced with a fresh instance on each successful load that returns at least one entry.
     */
    public AccountAdapter accountAdapter;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_account, container, false);

        return v;
    }

    @Override
    public void initViews() {

        // Restricted preferences hide the whole add row, so the binding's add-button click can't
        // be reached.
        if(AppPreferences.getInstance(CashierApplication.appContext).isRestricted()){
            rlAddAccount.setVisibility(View.GONE);
        }

        rvAccountList.setHasFixedSize(true);
        rvAccountList.setLayoutManager(new LinearLayoutManager(activity));
        rvAccountList.setNestedScrollingEnabled(true);
        rvAccountList.setHasFixedSize(true);

        // BOTH lets the layout report pulls from either end; the listener below tells them apart.
        sfAccount.setDirection(SwipyRefreshLayoutDirection.BOTH);
        sfAccount.setColorSchemeResources(R.color.colorBlue40);
        sfAccount.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // Keeps the spinner showing until onResponse clears it.
                    sfAccount.setRefreshing(true);
                    loadAccountList();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // A bottom pull has no further page to load, so it only shows a toast and
                    // stops the spinner at once.
                    ToastUtils.showToast("没有更多数据了", Toast.LENGTH_SHORT);
                    sfAccount.setRefreshing(false);
                }
            }
        });

        // The receiver is registered on the host activity, so any component sending this action
        // triggers a reload of the list while the view lives.
        IntentFilter intentFilter = new IntentFilter("ReloadAccountCountListNoti");
        activity.registerReceiver(reloadReceiver, intentFilter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in initViews; the two must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        activity.unregisterReceiver(reloadReceiver);
    }

    public BroadcastReceiver reloadReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every matching broadcast sends a new request through loadAccountList.
            loadAccountList();
        }
    };
    public final void loadAccountList() {
        // Read on every call, so a shop id changed in preferences is picked up by the next load.
        int shopId = AppPreferences.getInstance(CashierApplication.appContext).getShopId();

        CashierVolleyRequest request = new CashierVolleyRequest<BossAccountListResponse>(Request.Method.GET, UriUtils.getAccountListUrl(shopId), null) {
            @Override
            public boolean onResponse(BossAccountListResponse accountListResponse) {
                // Code 0 is treated as success; any other code takes the failure branch.
                if (accountListResponse.getCode() == 0) {

                    // The spinner is stopped in both branches, so a finished request never leaves
                    // it running.
                    sfAccount.setRefreshing(false);
                    // Only a non-empty entry list replaces the adapter; an empty one leaves
                    // whatever the list showed before.
                    if(accountListResponse.getEntry().size()>0){

                        accountAdapter = new AccountAdapter(accountListResponse.getEntry());
                        rvAccountList.setAdapter(accountAdapter);
                    }

                    return true;
                } else {
                    sfAccount.setRefreshing(false);
                    if (accountListResponse.getMessage() != null) {
                        // A failure with a null message only stops the spinner, with no toast.
                        ToastUtils.showToast(accountListResponse.getMessage());
                    }
                    return false;
                }
            }
        };
        // Caching is off so each reload fetches a fresh reply instead of a cached one.
        request.setShouldCache(false);
        request.send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, for example after returning from
        // AddAccountActivity, so a newly added account shows up.
        loadAccountList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
}
