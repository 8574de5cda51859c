/*
 * Drives the cashier's home screen: it shows today's trades for the current shop, with totals, a
 * refund summary, coupon verification and shortcut entries. onCreateView binds the views, asks for
 * the role's menu permissions to hide entries, and loads the shop list. Once the shop list
 * arrives, it starts the first trade page, the campaign status query and the abnormal-shop check.
 * loadTradeList builds a request for today from filterTids and either replaces or extends the
 * adapter, depending on refreshDirection. filterTids, pageNumber and refreshDirection are shared
 * by the filter round trip, swipe refreshes, onResume and the broadcast receiver, and the latest
 * of them decides what the next response does.
 */
package com.bravenex.cashier.uii.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.bravenex.cashier.A_UtilsView.NetworkTipsDialog;
import com.bravenex.cashier.A_UtilsView.BravenexToolbar;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.AccountGroupItem;
import com.bravenex.cashier.http.bean.AccountListItem;
import com.bravenex.cashier.http.bean.CheckDealRight;
import com.bravenex.cashier.http.bean.MenuListItem;
import com.bravenex.cashier.http.request.ShopTradeListRequest;
import com.bravenex.cashier.http.response.AccountGroupResponse;
import com.bravenex.cashier.http.response.CampaignOnlineResponse;
import com.bravenex.cashier.http.response.MenuListResponse;
import com.bravenex.cashier.http.response.ShopTradeListResponse;
import com.bravenex.cashier.mvp.contract.CheckContract;
import com.bravenex.cashier.mvp.presenter.CheckPresenter;
import com.bravenex.cashier.uii.Check.CheckMainActivity;
import com.bravenex.cashier.uii.Coupon.PreVerifyCouponActivity;
import com.bravenex.cashier.uii.HomeOrderList.FilterActivity;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;
import com.bravenex.cashier.uii.HomeOrderList.OrderDetailActivity;
import com.bravenex.cashier.uii.HomeOrderList.SettingsActivity;
import com.bravenex.cashier.uii.Setting.AccountManage.AddRoleActivity;
import com.bravenex.cashier.uii.reciept.RecieptActivity;
import com.bravenex.cashier.voice.VoicePollingService;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import app.home.OrderListAdapter;
import app.util.Logger;
import app.cashier.marketing.ShopSwitchListener;
import app.cashier.marketing.SettingsClickListener;
import app.cashier.marketing.SwipeRefreshListener;
import app.ui.fragment.AppBaseFragment;

import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Plays three roles: click handler for the shortcut views, item click target for OrderListAdapter,
 * and the CheckContract.SingleView that receives the check presenter's results in
 * checkIsUnNormalShopDone, getCheckDealTabsDone and onError.
 */
public class TransactionFragment extends AppBaseFragment implements View.OnClickListener, OrderListAdapter.OnItemClickListener, CheckContract.SingleView {

    /**
     * Action that refreshReceiver listens for; senders put an int "flag" extra in the intent to
     * choose between a trade reload and a coupon count update.
     */
    public static String refreshAction = "intent_refresh_broadcast";
    /**
     * Static, so every instance shares it. It starts true, so lists built before the campaign
     * answer arrives are built as if a campaign exists; loadCampaignStatus overwrites it and each
     * new OrderListAdapter receives it.
     */
    public static boolean hasCampaign = true;
    @BindView(R.id.ll_not_refund)
    public LinearLayout llNotRefund;
    @BindView(R.id.tv_total_fee)
    public TextView tvTotalFee;
    @BindView(R.id.tv_average_price)
    public TextView tvAveragePrice;
    @BindView(R.id.tv_refund_count)
    public TextView tvRefundCount;
    @BindView(R.id.tv_refund_fee)
    public TextView tvRefundFee;
    @BindView(R.id.cl_refund_count)
    public ConstraintLayout clRefundCount;
    @BindView(R.id.cl_refund_fee)
    public ConstraintLayout clRefundFee;
    /**
     * Assigned only in setPresenter and null until then; checkAbnormalShop and the check button
     * both call through it.
     */
    public CheckContract.Presenter presenter;

    public Context context;
    public FragmentCallback fragmentCallback;

    public TextView historyText, orderDetailText, orderAllText, orderAmountText, checkText, receiptText;
    public RelativeLayout orderListLayout, noOrderLayout, verifyCouponLayout;
    public LinearLayout verifyLayout;
    public ScrollView scrollView;
    public RecyclerView orderList;

    public Unbinder unbinder;
    public TextView verifyPpText, verifyNumText;
    public BravenexToolbar toolbar;

    public OrderListAdapter adapter;

    public LinearLayoutManager layoutManager;
    public SwipyRefreshLayout refreshLayout;

    /**
     * Page most recently requested; refreshTrades resets it to 1 for a top pull and adds one for a
     * bottom pull.
     */
    public int pageNumber = 1;
    public int couponPending = 0;   //点击核销后置1，用于提示暂无待处理优惠券
    /**
     * Read when a trade response arrives: TOP makes it replace the list and BOTTOM makes it append
     * to the current adapter.
     */
    public SwipyRefreshLayoutDirection refreshDirection = SwipyRefreshLayoutDirection.TOP;
    /**
     * Holds the value from the last response that carried page information; a response without it
     * leaves the old value in place.
     */
    public boolean hasNextPage = true;
    // Failed campaign status answers in a row.
    public int campaignRetries = 0;


    /**
     * Rebuilt from the account group response; while it is empty, loadShopList asks the server
     * again.
     */
    public ArrayList<AccountListItem> accountList = new ArrayList<>();
    /**
     * Filled in the same loop as accountList, so the same index points at the same shop in both
     * lists.
     */
    public ArrayList<String> shopNames = new ArrayList<>();

    //交易订单的筛选tids
    public ArrayList<Integer> filterTids = new ArrayList<>(Arrays.asList(0, null, null, -1));
    //退款相关
    public LinearLayout refundLayout;
    /**
     * Filled only when the status filter equals 2; the other summary fields are filled in every
     * other case.
     */
    public TextView refundAmountText, refundNumberText;

    /**
     * Asks for the campaign status on every call, but asks about abnormal status only while the
     * preference key for the current shop id is unset. checkIsUnNormalShopDone sets that key after
     * showing the dialog, so each shop sees the dialog at most once. The presenter must already be
     * set.
     */
    public static void checkAbnormalShop(TransactionFragment fragment) {
        fragment.loadCampaignStatus();
        if (!AppPreferences.instance.getBoolean(fragment.abnormalTipsKey + AppPreferences.instance.getShopId())) {
            fragment.presenter.checkIsUnNormalShop();
        }
    }

    /**
     * Has no methods; onCreateView stores the host activity in fragmentCallback through this type.
     */
    public interface FragmentCallback {
    }

    @Override
    public void handleMessage(String message) {
    }

    /**
     * Logs the key code and returns true for every key.
     */
    @Override
    public boolean onBackKey(int keyCode) {
        Logger.debug(CashierApplication.APP_TAG, "按了返回键" + keyCode);
        return true;
    }

    /**
     * Attaches an empty argument bundle; the fragment reads nothing from it.
     */
    public static AppBaseFragment newInstance() {
        Bundle args = new Bundle();
        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Undoes the two things onCreateView set up: the broadcast registration on the host activity
     * and the ButterKnife bindings. Every new view therefore registers the receiver exactly once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(refreshReceiver);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 in place of the list.
        loadTradeList(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root view's layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.activity_main, null);
        // Fills the @BindView fields such as llNotRefund and clRefundCount; updateRefundVisibility
        // below depends on them being bound first.
        unbinder = ButterKnife.bind(this, view);
        // The host activity serves as the context for intents, for the receiver registration and
        // for the layout manager.
        context = getMainActivity();

        fragmentCallback = getMainActivity();

        CashierApplication.resumeForeground();

        // The response handler uses scrollView, checkText, receiptText, verifyCouponLayout and
        // verifyLayout, which are all assigned further down in this method.
        loadMenuPermissions();

        toolbar = view.findViewById(R.id.toolbar_m);
        toolbar.leftTitleView.setCompoundDrawables(null, null, null, null);   //左上角不显示drawable
        toolbar.setLeftTitleText("当前门店:");
        // The main title shows the stored shop name; tapping it is handed to ShopSwitchListener
        // with this fragment.
        toolbar.setMainTitle(AppPreferences.getInstance(CashierApplication.appContext).getShopName());
        toolbar.setMainTitleClickListener(new ShopSwitchListener(this));
        toolbar.setRightTitleClickListener(new SettingsClickListener(this));

        verifyCouponLayout = view.findViewById(R.id.ll_verify_coupon);
        if (AppPreferences.instance.isVerifyCouponHidden()) {   //隐藏
            verifyCouponLayout.setVisibility(View.GONE);
        }

        scrollView = view.findViewById(R.id.scroll_home);
        verifyLayout = view.findViewById(R.id.cl_verification);

        historyText = view.findViewById(R.id.tv_order_history);
        historyText.setOnClickListener(this);
        TextView noOrderText = view.findViewById(R.id.tv_hint_no_order);
        orderListLayout = view.findViewById(R.id.rl_order_list);
        noOrderLayout = view.findViewById(R.id.rl_no_order);
        orderDetailText = view.findViewById(R.id.tv_order_detail_t);
        orderDetailText.setOnClickListener(this);
        orderAllText = view.findViewById(R.id.tv_order_all);
        orderAllText.setOnClickListener(this);
        checkText = view.findViewById(R.id.tv_to_check);
        checkText.setOnClickListener(this);
        receiptText = view.findViewById(R.id.tv_to_reciept);
        receiptText.setOnClickListener(this);
        verifyPpText = view.findViewById(R.id.tv_verify_pp);
        verifyPpText.setOnClickListener(this);
        view.findViewById(R.id.tv_verify_code).setOnClickListener(this);

        verifyNumText = view.findViewById(R.id.tv_verify_num);

        ConstraintLayout orderOverallLayout = view.findViewById(R.id.cl_order_overall);

        orderList = view.findViewById(R.id.rcv_order_list);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes do not trigger a relayout of the parent.
        orderList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(context);
        orderList.setLayoutManager(layoutManager);
        // Adds a 1 px gap under every row; see OrderDividerDecoration.
        orderList.addItemDecoration(new OrderDividerDecoration());
        // With nested scrolling off, the list scrolls together with the enclosing ScrollView and
        // does not scroll on its own.
        orderList.setNestedScrollingEnabled(false);

        orderAmountText = view.findViewById(R.id.tv_order_amount);
        refundAmountText = view.findViewById(R.id.tv_refund_amount);
        refundNumberText = view.findViewById(R.id.tv_refund_number);
        refundLayout = view.findViewById(R.id.ll_refund);
        refreshLayout = view.findViewById(R.id.swipyrefresh);
        // Allows pulls at both ends; refreshTrades turns TOP into a reload of page 1 and BOTTOM
        // into a request for the next page.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        refreshLayout.setColorSchemeResources(R.color.colorBlue40);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));

        // The initial filterTids has a null status slot, so this first call shows the trade
        // summary with the refund count and fee cells visible.
        updateRefundVisibility();
        //请求数据
        loadShopList();
        SettingsActivity.start(context, false, pageTag);

        new CheckPresenter(context, this);

        // The receiver is registered on the host activity and removed again in onDestroyView.
        IntentFilter intentFilter = new IntentFilter(refreshAction);
        context.registerReceiver(refreshReceiver, intentFilter);
        return view;
    }

    /**
     * flag 1 reloads page 1. flag 2 updates the coupon badge from "couponNum". Any other flag,
     * including a missing one (which reads as 0), is ignored.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            int flag = intent.getIntExtra("flag", 0);
            if (flag == 1) {
                Logger.debug(VoicePollingService.TAG, "接收到首页刷新广播");
                loadTradeList(1);
            } else if (flag == 2) {
                int couponNum = intent.getIntExtra("couponNum", 0);
                Logger.debug(CashierApplication.couponPollingTag, "接收到刷新卡券核销数量广播 couponNum = " + couponNum);
                // A zero count hides the badge. The toast appears only if the verify button was
                // tapped first (couponPending 1), and couponPending is reset right after, so each
                // tap produces at most one toast: tap, broadcast with 0, toast; a second 0
                // broadcast shows nothing.
                if (couponNum == 0) {
                    verifyNumText.setVisibility(View.GONE);
                    if (couponPending == 1) {
                        ToastUtils.showToast("暂无优惠券待处理");
                        couponPending = 0;
                    }
                } else {
                    // A positive count is shown as plain text on the badge, for example "3".
                    verifyNumText.setVisibility(View.VISIBLE);
                    verifyNumText.setText(String.valueOf(couponNum));
                }
            }

        }
    };
    /**
     * 处理异常商户
     */
    public String abnormalTipsKey = "HasShowHomeAbnormalTips";
    /**
     * Only an abnormal result shows the dialog and stores the per-shop flag. A normal result
     * stores nothing, so the question is asked again on the next checkAbnormalShop call.
     */
    @Override
    public void checkIsUnNormalShopDone(boolean unNormal) {
        if (unNormal) {    //异常商户
            new NetworkTipsDialog(context, "您的门店因近期交易异常，已被系统判定为“异常商户”。 为避免影响您的正常交易，请及时联系客服或您的运营商进行申诉", "我知道了").show();
            AppPreferences.instance.putBoolean(abnormalTipsKey + AppPreferences.instance.getShopId(), true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_check:     //对账按钮，跳转到对账模块
                // The answer comes back through getCheckDealTabsDone, which opens the check
                // screen, or through onError.
                presenter.getCheckDealTabs();

                break;

            case R.id.tv_to_reciept:
                startActivity(new Intent(context, RecieptActivity.class));
                break;

            case R.id.tv_order_history:
                startActivity(new Intent(context, HistoryOrderActivity.class));
                break;

            case R.id.tv_verify_pp:   //开始轮询卡券核销
                // Makes the next zero-count broadcast show the "no pending coupons" toast.
                couponPending = 1;
                CashierApplication.startCouponPolling();
                break;

            case R.id.tv_verify_code:   //输入或扫描券码核销
                startActivity(new Intent(context, PreVerifyCouponActivity.class));
                break;

            case R.id.tv_order_all: //筛选订单类型
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, FilterActivity.class);
                // The current filter goes out so FilterActivity can start from it; the chosen
                // filter comes back in onActivityResult.
                intent.putIntegerArrayListExtra("tids", filterTids);
                startActivityForResult(intent, FilterActivity.requestCode);
                break;

            default:
                break;
        }
    }

    /**
     * Picks the summary from the status slot of filterTids. null shows the trade summary with the
     * refund cells. 2 shows only the refund summary. Any other value, for example 1, shows the
     * trade summary without the refund count and fee cells.
     */
    public void updateRefundVisibility() {
        Boolean isRefundTab = false;
        Boolean selectAdvanceFilter = false;
        // The null check must come first: comparing a null Integer with 2 would unbox it and throw
        // a NullPointerException.
        if (filterTids.get(1) != null) {
            isRefundTab = filterTids.get(1) == 2;
            selectAdvanceFilter = !isRefundTab;
        }

        // 状态为退款时显示退款汇总，否则显示交易汇总
        if (isRefundTab) {
            llNotRefund.setVisibility(View.GONE);
            refundLayout.setVisibility(View.VISIBLE);
        } else {
            llNotRefund.setVisibility(View.VISIBLE);
            clRefundCount.setVisibility(selectAdvanceFilter ? View.GONE : View.VISIBLE);
            clRefundFee.setVisibility(selectAdvanceFilter ? View.GONE : View.VISIBLE);
            refundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  //FilterActivity，选择订单筛选条件
        // The result code is compared with FilterActivity.requestCode and the request code is not
        // checked, so FilterActivity has to finish with that value as its result code.
        if (resultCode == FilterActivity.requestCode && null != data) {
            // The returned list replaces filterTids entirely, and the list reloads from page 1
            // with the new filter.
            filterTids = data.getIntegerArrayListExtra("tids");
            refreshTrades(SwipyRefreshLayoutDirection.TOP);
        }
    }

    @Override
    public void onItemClick(int position, Order myOrder) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER", Parcels.wrap(myOrder));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    //请求商户列表
    public final void loadShopList() {
        // menuLoaded only becomes true after a non-empty permission list, so the permissions are
        // requested again here until one arrives.
        if (!AppPreferences.instance.menuLoaded) {
            loadMenuPermissions();
        }
        // The shop list is fetched only while accountList is empty; otherwise only the trade list
        // is refreshed from the top.
        if (accountList.size() == 0) {
            CashierVolleyRequest request = new CashierVolleyRequest<AccountGroupResponse>(Request.Method.GET, UriUtils.getAccountGroupUrl(), null) {
                @Override
                public boolean onResponse(AccountGroupResponse resp) {
                    if (resp.getCode() != 0) {
                        String msg = resp.getMessage();
                        if (msg != null) {
                            ToastUtils.showToast(msg);
                        }
                        return false;
                    }
                    // Fresh lists replace the old ones, so a repeated response does not duplicate
                    // shops.
                    accountList = new ArrayList<>();
                    shopNames = new ArrayList<>();

                    Logger.debug(CashierApplication.APP_TAG, "门店列表信息");
                    for (AccountGroupItem shop : resp.getEntry()) {
                        Logger.debug(CashierApplication.APP_TAG, "getShopId =  " + shop.getShopId() + " shopName =  " + shop.getShopName());
                        AccountListItem accountListItem = new AccountListItem();
                        accountListItem.setId(shop.getShopId());
                        accountListItem.setShopId(shop.getShopId());
                        accountListItem.setShopName(shop.getShopName());
                        accountList.add(accountListItem);
                        shopNames.add(shop.getShopName());
                    }
                    // The first trade page, the campaign status and the abnormal-shop check all
                    // wait for a successful shop list.
                    refreshTrades(SwipyRefreshLayoutDirection.TOP);
                    checkAbnormalShop(TransactionFragment.this);
                    return true;
                }

                @Override
                public boolean processError(VolleyError error) {
                    // Stops the spinner on a network error before the base error handling runs.
                    refreshLayout.setRefreshing(false);
                    return super.processError(error);
                }
            };
            request.setShouldCache(false);
            request.send();
        } else {
            refreshTrades(SwipyRefreshLayoutDirection.TOP);
        }
    }

    //请求权限菜单
    public final void loadMenuPermissions() {
        // The account id is used as the key in the menu URL.
        int roleId = AppPreferences.getInstance(CashierApplication.appContext).getAccountId();
        CashierVolleyRequest request = new CashierVolleyRequest<MenuListResponse>(Request.Method.GET, UriUtils.getRoleMenuListByAccountUrl(roleId), null) {
            @Override
            public boolean onResponse(MenuListResponse resp) {
                if (resp.getCode() != 0) {
                    String msg = resp.getMessage();
                    if (msg != null) {
                        ToastUtils.showToast(msg);
                    }
                    return false;
                }
                ArrayList<MenuListItem> menu = resp.getEntry();
                // An empty list leaves menuLoaded false and scrollView unchanged, and only shows a
                // toast.
                if (menu.size() > 0) {
                    AppPreferences.instance.menuLoaded = true;

                    // The home content becomes visible only once a non-empty permission list has
                    // arrived.
                    scrollView.setVisibility(View.VISIBLE);

                    for (int i = 0; i < menu.size(); i++) {
                        // Each recognised menu name stores its hide flag under its own preference
                        // key, and unrecognised names are skipped. The zero-config entry is
                        // written to both KEY_MENU_ZERO_CONFIG and KEY_MENU_ZERO_CONFIG_ALT with
                        // the same value.
                        if (AddRoleActivity.MENU_RECEIPT.equals(menu.get(i).getMenuName())) {
                            AppPreferences.getInstance(CashierApplication.appContext).putBoolean(AppPreferences.KEY_MENU_RECEIPT, menu.get(i).isHide());
                        }
                        if (AddRoleActivity.MENU_RECONCILIATION.equals(menu.get(i).getMenuName())) {
                            AppPreferences.getInstance(CashierApplication.appContext).putBoolean(AppPreferences.KEY_MENU_CHECK, menu.get(i).isHide());
                        }
                        if (AddRoleActivity.MENU_REFUND_PASSWORD.equals(menu.get(i).getMenuName())) {
                            AppPreferences.getInstance(CashierApplication.appContext).putBoolean(AppPreferences.KEY_MENU_REFUND_PWD, menu.get(i).isHide());
                        }
                        if (AddRoleActivity.MENU_BIND_PAY_CODE.equals(menu.get(i).getMenuName())) {
                            AppPreferences.getInstance(CashierApplication.appContext).putBoolean(AppPreferences.KEY_MENU_BIND, menu.get(i).isHide());
                        }
                        if (AddRoleActivity.MENU_ZERO_CONFIG.equals(menu.get(i).getMenuName())) {
                            AppPreferences.getInstance(CashierApplication.appContext).putBoolean(AppPreferences.KEY_MENU_ZERO_CONFIG, menu.get(i).isHide());
                        }
                        if (AddRoleActivity.MENU_ZERO_CONFIG.equals(menu.get(i).getMenuName())) {
                            AppPreferences.getInstance(CashierApplication.appContext).putBoolean(AppPreferences.KEY_MENU_ZERO_CONFIG_ALT, menu.get(i).isHide());
                        }
                    }

                    // A stored hide flag of true removes the entry; false or an unset key shows
                    // it.
                    if (!AppPreferences.instance.getBoolean(AppPreferences.KEY_MENU_CHECK)) {
                        checkText.setVisibility(View.VISIBLE);
                    } else {
                        checkText.setVisibility(View.GONE);
                    }

                    if (!AppPreferences.instance.getBoolean(AppPreferences.KEY_MENU_RECEIPT)) {
                        receiptText.setVisibility(View.VISIBLE);
                    } else {
                        receiptText.setVisibility(View.GONE);
                    }

                    // The whole verification block disappears only when all three entries are
                    // gone. If only receipt and check are hidden but coupon verification is shown,
                    // the block stays.
                    if (receiptText.getVisibility() == View.GONE && checkText.getVisibility() == View.GONE && verifyCouponLayout.getVisibility() == View.GONE) {
                        verifyLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast("权限列表为空");
                }
                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    public final void loadCampaignStatus() {
        // The shop id is appended as a query parameter to the base URL plus the campaign path.
        CashierVolleyRequest request = new CashierVolleyRequest<CampaignOnlineResponse>(Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.checkCampaignOnlineAsk + "?shopId=" + AppPreferences.getInstance(CashierApplication.appContext).getShopId(), null) {
            @Override
            public boolean onResponse(CampaignOnlineResponse resp) {
                // Drops the answer when the view no longer exists, so no widgets are touched.
                if (getView() == null) {
                    return true;
                }
                if (resp.getCode() != 0) {
                    // Asked again at most three times in a row.
                    if (campaignRetries++ < 3) {
                        loadCampaignStatus();
                    }
                    return false;
                }
                // A success resets the counter, so later failures again get three retries.
                campaignRetries = 0;
                // The static flag and the KEY_CAMPAIGN preference are both set to the inverse of
                // isNoCampaign.
                hasCampaign = !resp.getEntry().isNoCampaign();
                AppPreferences.getInstance(CashierApplication.appContext).putBoolean(AppPreferences.KEY_CAMPAIGN, !resp.getEntry().isNoCampaign());

                // Without a campaign, the adapter's static member flag is turned off and the
                // adapter is set again so that its rows are bound anew.
                if (!hasCampaign) {
                    OrderListAdapter.memberFlagEnabled = false;
                    orderList.setAdapter(adapter);
                }

                //* 退款相关 *//
                updateRefundVisibility();
                //* 退款相关 *//

                return true;
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    public final void loadTradeList(int pageNum) {
        // Page 1 always replaces the list, so a later pull-up asks for page 2 again.
        if (pageNum == 1) {
            // onResume and the broadcast reach this method directly instead of through
            // refreshTrades, so page 1 must also force TOP here to make the response replace the
            // list.
            refreshDirection = SwipyRefreshLayoutDirection.TOP;
            pageNumber = 1;
        }
        // The pattern ends with a space, so appending "00:00" and "23:59" gives the start and end
        // of today in the device's default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd ");
        String date = fmt.format(new Date());
        ShopTradeListRequest shopTradeListRequest = new ShopTradeListRequest();
        shopTradeListRequest.setStartTime(date + "00:00");
        shopTradeListRequest.setEndTime(date + "23:59");
        shopTradeListRequest.setPageNumber(pageNum);
        // Fifteen orders per page; a bottom pull adds the next fifteen.
        shopTradeListRequest.setPageSize(15);
        shopTradeListRequest.setShopId(AppPreferences.getInstance(CashierApplication.appContext).getShopId());
        // The four slots of filterTids map in order to pay type, status, favour type and code sub
        // type, and nulls are sent as they are. The starting filter is 0, null, null, -1.
        shopTradeListRequest.setQueryPayType(filterTids.get(0));
        shopTradeListRequest.setStatus(filterTids.get(1));
        shopTradeListRequest.setFavorTypeQuery(filterTids.get(2));
        shopTradeListRequest.setCodeSubType(filterTids.get(3));

        CashierVolleyRequest request = new CashierVolleyRequest<ShopTradeListResponse>(Request.Method.POST, UriUtils.getShopTradeListUrl(), shopTradeListRequest) {
            @Override
            public boolean onResponse(ShopTradeListResponse resp) {
                // The screen was left while the list was on its way: there is nothing to show it in.
                if (getView() == null) {
                    return true;
                }
                // A non-zero code stops the spinner, shows the server message if there is one, and
                // leaves the list as it was.
                if (resp.getCode() != 0) {
                    refreshLayout.setRefreshing(false);
                    String msg = resp.getMessage();
                    if (msg != null) {
                        ToastUtils.showToast(msg);
                    }
                    return false;
                }

                // hasNextPage is only updated when the page object is present.
                if (resp.getEntry().getPageResult().getPage() != null) {
                    hasNextPage = resp.getEntry().getPageResult().getPage().isHasNextPage();
                }
                refreshLayout.setRefreshing(false);
                ArrayList<Order> orders = resp.getEntry().getPageResult().getList();
                if (resp.getEntry().getTotalResp() != null) {
                    //* 退款相关 *//
                    ShopTradeListResponse.totalRespEntry totalResp = resp.getEntry().getTotalResp();
                    
                    // This is the same refund test as in updateRefundVisibility, so the summary
                    // being filled matches the one about to be shown.
                    boolean isRefundTab = false;
                    if (filterTids.get(1) != null) {
                        isRefundTab = filterTids.get(1) == 2;
                    }

                    if (isRefundTab) {
                        // An empty string is shown as "0". The average price is checked for null
                        // instead of for an empty string.
                        refundNumberText.setText(totalResp.getRefundCount().equals("") ? "0" : totalResp.getRefundCount());
                        refundAmountText.setText(totalResp.getRefundTotal().equals("") ? "0" : totalResp.getRefundTotal());
                    } else {
                        tvTotalFee.setText(totalResp.getGmv().equals("") ? "0" : totalResp.getGmv());
                        // The trade count is turned into text with String.valueOf.
                        orderAmountText.setText(String.valueOf(totalResp.getTradeCount()));
                        tvAveragePrice.setText(totalResp.getAveragePrice() == null ? "0" : totalResp.getAveragePrice());

                        tvRefundCount.setText(totalResp.getRefundCount().equals("") ? "0" : totalResp.getRefundCount());
                        tvRefundFee.setText(totalResp.getRefundTotal().equals("") ? "0" : totalResp.getRefundTotal());
                    }
                    //* 退款相关 *//
                }
                // TOP builds a new adapter with the current hasCampaign. BOTTOM appends to the
                // existing adapter at its end: with 15 orders already shown, page 2 is inserted
                // starting at position 15.
                if (refreshDirection == SwipyRefreshLayoutDirection.TOP) {
                    adapter = new OrderListAdapter(orders, hasCampaign);
                    orderList.setAdapter(adapter);
                } else if (refreshDirection == SwipyRefreshLayoutDirection.BOTTOM) {
                    adapter.insertOrders(adapter.getItemCount(), orders);
                    orderList.setAdapter(adapter);
                }

                // The list and the empty-state layout swap on the adapter's total count, not on
                // the size of this page alone.
                if (adapter.getItemCount() == 0) {
                    orderListLayout.setVisibility(View.GONE);
                    noOrderLayout.setVisibility(View.VISIBLE);
                } else {
                    noOrderLayout.setVisibility(View.GONE);
                    orderListLayout.setVisibility(View.VISIBLE);
                }

                // Set after every response, because a TOP response creates a new adapter that has
                // no listener yet.
                adapter.itemClickListener = TransactionFragment.this::onItemClick;

                //* 退款相关 *//
                updateRefundVisibility();
                //* 退款相关 *//

                return true;
            }

            @Override
            public boolean processError(VolleyError error) {
                refreshLayout.setRefreshing(false);
                return super.processError(error);
            }
        };
        request.setShouldCache(false);
        request.send();
    }

    /**
     * Stores the direction, shows the spinner and picks the page. For example, after page 1, a
     * bottom pull requests page 2 and a top pull requests page 1 again.
     */
    public void refreshTrades(SwipyRefreshLayoutDirection refreshDirection) {
        this.refreshDirection = refreshDirection;
        refreshLayout.setRefreshing(true);
        if (refreshDirection == SwipyRefreshLayoutDirection.TOP) {
            pageNumber = 1;
        } else if (refreshDirection == SwipyRefreshLayoutDirection.BOTTOM) {
            pageNumber++;
        }
        loadTradeList(pageNumber);
    }

    @Override
    public void setPresenter(Object obj) {
        presenter = (CheckContract.Presenter) obj;
    }

    @Override
    public void getCheckDealTabsDone(CheckDealRight checkDealRight) {
        Bundle bundle = new Bundle();
        bundle.putString("shuaDanMoney", checkDealRight.getTotalAlarmFeeYuan());
        bundle.putString("waitFanxian", checkDealRight.getWaitMonthAmountYuan());
        bundle.putString("totalFanxian", checkDealRight.getTotalMonthAmountYuan());
        bundle.putParcelable("statusModel", Parcels.wrap(checkDealRight));

        Intent intent = new Intent(context, CheckMainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Adds a 1 px offset under each item, leaving a thin gap between rows through which the
     * RecyclerView background shows.
     */
    public class OrderDividerDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 1);
        }
    }
}
