/*
 * Fetches one page of shop trade history and writes it back into HistoryOrderActivity: the
 * has-more flag, the summary totals, the order list and the empty-state layout. The activity's
 * refreshMode decides whether the page replaces the list or is appended to it. Error responses and
 * network errors both stop the refresh spinner, just as a successful response does.
 */
package app.home;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import android.view.View;

import com.android.volley.VolleyError;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.response.ShopTradeListResponse;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;

import common.util.ToastUtils;

import java.util.ArrayList;

public class ShopTradeListRequest2 extends CashierVolleyRequest<ShopTradeListResponse> {

    public final HistoryOrderActivity activity;

    public ShopTradeListRequest2(HistoryOrderActivity activity, int method, String url, Object requestBody) {
        super(method, url, requestBody);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ShopTradeListResponse response) {
        if (response.getCode() != 0) {
            activity.refreshLayout.setRefreshing(false);
            if (response.getMessage() != null) {
                ToastUtils.showToast(response.getMessage());
            }
            return false;
        }
        ShopTradeListResponse.PageResultEntry.pageEntry page = response.getEntry().getPageResult().getPage();
        // Without page info, hasMore keeps its previous value.
        if (page != null) {
            activity.hasMore = page.isHasNextPage();
        }
        activity.refreshLayout.setRefreshing(false);
        ArrayList<Order> orders = response.getEntry().getPageResult().getList();
        if (response.getEntry().getTotalResp() != null) {
            // Query condition 1 equal to 2 selects the refund summary; a missing condition counts
            // as not a refund list.
            Boolean isRefundList = activity.queryConditions.get(1) == null ? false : activity.queryConditions.get(1) == 2;
            ShopTradeListResponse.totalRespEntry totalResp = response.getEntry().getTotalResp();
            if (isRefundList) {
                // Empty strings from the server are shown as "0".
                activity.refundNumberText.setText(totalResp.getRefundCount().equals("") ? "0" : totalResp.getRefundCount());
                activity.refundAmountText.setText(totalResp.getRefundTotal().equals("") ? "0" : totalResp.getRefundTotal());
            } else {
                activity.tvTotalFee.setText(totalResp.getGmv().equals("") ? "0" : totalResp.getGmv());
                activity.orderAmountText.setText(String.valueOf(totalResp.getTradeCount()));
                activity.tvAveragePrice.setText(totalResp.getAveragePrice() == null ? "0" : totalResp.getAveragePrice());
                activity.tvRefundCount.setText(totalResp.getRefundCount().equals("") ? "0" : totalResp.getRefundCount());
                activity.tvRefundFee.setText(totalResp.getRefundTotal().equals("") ? "0" : totalResp.getRefundTotal());
            }
        }
        // A top refresh builds a new adapter from this page, and a bottom refresh appends the page
        // after the current last item. Any other mode leaves the adapter as it was.
        if (activity.refreshMode == SwipyRefreshLayoutDirection.TOP) {
            activity.orderAdapter = new OrderListAdapter(orders, HistoryOrderActivity.isOffline);
            activity.orderRecyclerView.setAdapter(activity.orderAdapter);
        } else if (activity.refreshMode == SwipyRefreshLayoutDirection.BOTTOM) {
            // A bottom refresh needs an adapter created by an earlier top refresh.
            OrderListAdapter orderListAdapter = activity.orderAdapter;
            int itemCount = orderListAdapter.getItemCount();
            activity.orderAdapter.insertOrders(itemCount, orders);
            activity.orderRecyclerView.setAdapter(activity.orderAdapter);
        }
        // Checks the adapter's total rather than this page alone, so an empty later page does not
        // hide earlier orders.
        if (activity.orderAdapter.getItemCount() == 0) {
            activity.orderListLayout.setVisibility(View.GONE);
            activity.noOrderLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noOrderLayout.setVisibility(View.GONE);
            activity.orderListLayout.setVisibility(View.VISIBLE);
        }
        // Set after each response because a top refresh replaces the adapter, and the new adapter
        // starts with no listener.
        activity.orderAdapter.itemClickListener = (position, order) -> activity.onItemClick(position, order);
        activity.updateRefundVisibility();
        return true;
    }

    @Override
    public boolean processError(VolleyError error) {
        activity.refreshLayout.setRefreshing(false);
        return super.processError(error);
    }
}
