package app.cashier.marketing;

import com.bravenex.cashier.uii.fragment.TransactionFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import common.util.ToastUtils;

/**
 * Pulling the home list down reloads today's first page; pulling it up loads the next page, until
 * the last page has come.
 */
public class SwipeRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    public final TransactionFragment fragment;

    public SwipeRefreshListener(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The layout is already showing its spinner when this runs, so it must be stopped here. A
        // top pull always reloads, even on the last page.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM && !fragment.hasNextPage) {
            fragment.refreshLayout.setRefreshing(false);
            ToastUtils.showToast("没有更多了");
            return;
        }
        fragment.refreshTrades(direction);
    }
}
