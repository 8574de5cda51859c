/*
 * Shows a shop's order history for a time window picked by one of three tabs (custom month, last 7
 * days, last 30 days), further narrowed by conditions returned from FilterActivity. A tab click
 * sets filterType and calls applyFilter. applyFilter computes the begin and end Calendars, formats
 * them through updateFilterTexts into filterBeginTime and filterEndTime, and then calls
 * loadOrders. loadOrders puts those strings, the page number and queryConditions into a
 * ShopTradeListRequest and sends it as a POST. Pull-to-refresh reuses loadOrders, going back to
 * page 1 from the top and advancing one page from the bottom, while the top filter bar opens a
 * date-time picker only in custom mode.
 */
package com.bravenex.cashier.uii.HomeOrderList;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.configure.PickerOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.android.volley.Request;
import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.ShopTradeListRequest;

import common.util.ToastUtils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import app.cashier.core.AppPreferences;
import f.l.ui.base.BaseActivity;
import f.l.ui.base.TabPagerAdapter;
import app.home.DateRangePickerListener;
import app.home.OrderListAdapter;
import app.home.ShopTradeListRequest2;
import app.util.Logger;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @class describe 历史订单
 */
public class HistoryOrderActivity extends BaseActivity implements View.OnClickListener, OrderListAdapter.OnItemClickListener {
    /**
     * This field and the others down to clRefundFee are filled by the generated view binding when
     * ButterKnife.bind runs in onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_filter_begin)
    public TextView tvFilterBegin;
    @BindView(R.id.tv_filter_arrow)
    public TextView tvFilterArrow;
    @BindView(R.id.tv_filter_end)
    public TextView tvFilterEnd;
    @BindView(R.id.ll_top_filter)
    public ConstraintLayout llTopFilter;
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.main_pager)
    public ViewPager mainPager;
    @BindView(R.id.tab_layout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.tv_averagePrice)
    public TextView tvAveragePrice;
    @BindView(R.id.tv_refundCount)
    public TextView tvRefundCount;
    @BindView(R.id.tv_refundFee)
    public TextView tvRefundFee;
    @BindView(R.id.ll_notRefund)
    public LinearLayout llNotRefund;
    @BindView(R.id.tv_totalFee)
    public TextView tvTotalFee;
    @BindView(R.id.cl_refundCount)
    public ConstraintLayout clRefundCount;
    @BindView(R.id.cl_refundFee)
    public ConstraintLayout clRefundFee;
    /**
     * These views are looked up with findViewById in initViews rather than bound by annotation.
     */
    public RecyclerView orderRecyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Attached to the RecyclerView in initViews only when the shop is not in offline mode.
     */
    public OrderListAdapter orderAdapter;

    public TextView orderDetailText, orderAllText;
    public TextView orderAmountText, refundAmountText, refundNumberText;
    public LinearLayout refundLayout;
    public RelativeLayout  orderListLayout, noOrderLayout;
    public SwipyRefreshLayout refreshLayout;

    /**
     * 1-based page of the last request: a TOP load resets it to 1 and a BOTTOM load adds 1.
     */
    public int pageNumber = 1;
    /**
     * Direction of the most recent load, recorded at the start of loadOrders.
     */
    public SwipyRefreshLayoutDirection refreshMode = SwipyRefreshLayoutDirection.TOP;
    /**
     * Checked before a bottom pull is allowed to request another page; a top pull sets it back to
     * true.
     */
    public boolean hasMore = true;
    /**
     * Static, so it is shared across instances; initViews reloads it from AppPreferences each
     * time.
     */
    public static boolean isOffline = true;

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Minute-precision format used both for the filter bar text and for the start and end strings
     * sent to the server, giving text such as "yyyy-MM-dd 23:59" for an end bound.
     */
    public static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_order;
    }

    /**
     * Tab titles, whose positions 0, 1 and 2 are the values stored in filterType.
     */
    public String[] filterLabels = new String[]{"自定义", "近7天", "近30天"};
    public int filterType = 0;// 0 是自定义， 1 是最近7天， 2是最近30天

    //查询筛选条件
    public ArrayList<Integer> queryConditions = new ArrayList<>(Arrays.asList(0, null, null, -1));

    /**
     * Holds three empty Fragments, so the tabs only choose the query window and carry no page
     * content.
     */
    public TabPagerAdapter pagerAdapter;

    /**
     * Set by updateFilterTexts and read by loadOrders, so they stay null until applyFilter has run
     * once.
     */
    public String filterBeginTime;
    public String filterEndTime;
    /**
     * Window bounds assigned in applyFilter; the begin bound is also the picker's initial
     * position.
     */
    public Calendar filterBeginCalendar,filterEndCalendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the ll_top_filter click from the decor view, so the
        // layout must already be inflated when this runs.
        ButterKnife.bind(this, getWindow().getDecorView());

    }

    @Override
    public void initViews() {
        tvMainTitle.setText("历史订单");

        // The pages are plain Fragments with no view; the order list is found in the activity
        // layout, not inside them.
        Fragment fragment1 = new Fragment();
        Fragment fragment2 = new Fragment();
        Fragment fragment3 = new Fragment();
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>(Arrays.asList(fragment1, fragment2, fragment3));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragmentArrayList, filterLabels);
        mainPager.setAdapter(pagerAdapter);
        mainPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the three titles share the bar width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return filterLabels.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn, so the selected tab shows only
                // by colour and text size.
                return null;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The selected title grows from 17 to 18 so the active tab stands out beyond its
                // colour.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        setTextSize(17);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        setTextSize(18);
                    }
                };
                titleView.setNormalColor(getResources().getColor(R.color.colorGrayAB));
                titleView.setSelectedColor(getResources().getColor(R.color.colorBlue40));
                titleView.setText(filterLabels[position]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title click is the only thing that changes filterType and re-queries.
                        // Swiping the pager moves the highlight through ViewPagerHelper but leaves
                        // filterType and the list unchanged.
                        mainPager.setCurrentItem(position);
                        filterType = position;
                        applyFilter();
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // 让指示器跟随 ViewPager 的翻页
        ViewPagerHelper.bind(magicIndicator, mainPager);


        TextView tvHintNoOrder = findViewById(R.id.tv_hint_no_order);

        orderListLayout = findViewById(R.id.rl_order_list);
        noOrderLayout = findViewById(R.id.rl_no_order);

        orderDetailText = findViewById(R.id.tv_order_detail_t);
        orderDetailText.setOnClickListener(this);
        orderAllText = findViewById(R.id.tv_order_all);
        orderAllText.setOnClickListener(this);

        orderRecyclerView = findViewById(R.id.rcv_order_list);
        orderRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        orderRecyclerView.setLayoutManager(layoutManager);
        // Adds a 1-pixel gap under each row; see OrderItemDecoration.
        orderRecyclerView.addItemDecoration(new OrderItemDecoration());
        orderRecyclerView.setNestedScrollingEnabled(false);

        orderAmountText = findViewById(R.id.tv_order_amount);
        refundAmountText = findViewById(R.id.tv_refund_amount);
        refundNumberText = findViewById(R.id.tv_refund_number);

        refreshLayout = findViewById(R.id.swipyrefresh);
        // Listens for both pull directions: the top refreshes and the bottom loads the next page.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        refreshLayout.setColorSchemeResources(R.color.colorBlue40);
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts paging. A bottom pull with hasMore false shows a toast and
                // stops the spinner without sending a request. Any other direction returns without
                // loading.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    hasMore = true;
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    if (!hasMore) {
                        ToastUtils.showToast("没有更多数据了", Toast.LENGTH_SHORT);
                        refreshLayout.setRefreshing(false);
                        return;
                    }
                } else {
                    return;
                }
                loadOrders(direction, true);

            }
        });

        refundLayout = findViewById(R.id.ll_refund);

        // The offline flag must be read before updateRefundVisibility and before the adapter is
        // chosen.
        isOffline = AppPreferences.getInstance(this).isOffline();
        // At start queryConditions.get(1) is null, so the plain summary shows with the refund
        // count and fee visible.
        updateRefundVisibility();

        if (!isOffline) {
                orderRecyclerView.setAdapter(orderAdapter);
        }

        // First query: filterType is still 0, so the list opens on the current calendar month.
        applyFilter();

    }

    /**
     * 根据 filterType 的状态 计算过滤条件
     */
    public final void applyFilter() {


        // filterType is expected to be 0, 1 or 2; any other value leaves both Calendars as they
        // were.
        Calendar calendar;
        switch(filterType){
            case 0:
                // The custom window defaults to the whole current month. Begin is day 1, and end
                // is the month's last day from getActualMaximum (28, 29, 30 or 31); adding 0
                // months leaves the date as it is.
                calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, 0);
                calendar.set(Calendar.DAY_OF_MONTH,1);
                filterBeginCalendar=calendar;
                calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DATE));
                filterEndCalendar=calendar;
                break;
            case 1:
                // The offset counts back from today, so -6 covers seven days including today, and
                // -29 below covers thirty.
                filterBeginCalendar=getDaysAgoCalendar(-6);
                filterEndCalendar=getNowCalendar();
                break;
            case 2:
                filterBeginCalendar=getDaysAgoCalendar(-29);
                filterEndCalendar=getNowCalendar();
                break;
        }

        // Widens both bounds to whole days, 00:00 to 23:59; the minute format sent to the server
        // does not show seconds.
        filterBeginCalendar.set(Calendar.HOUR_OF_DAY, 0);
        filterBeginCalendar.set(Calendar.MINUTE, 0);
        filterEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
        filterEndCalendar.set(Calendar.MINUTE, 59);

        Logger.debug(className,dateTimeMinuteFormat.format(filterBeginCalendar.getTime()) +"_____"+ dateTimeMinuteFormat.format(filterEndCalendar.getTime()));
        // Only the custom window lets the top bar open the picker. The arrow is hidden but keeps
        // its layout space for the preset windows.
        llTopFilter.setClickable(filterType == 0);
        tvFilterArrow.setVisibility(filterType == 0 ? View.VISIBLE : View.INVISIBLE);
        // Must run before loadOrders, since loadOrders sends filterBeginTime and filterEndTime,
        // which only this call sets.
        updateFilterTexts();
        loadOrders(SwipyRefreshLayoutDirection.TOP, true);
    }

    /**
     * Moves the day of month by dayAgo while keeping the current time of day. Calendar is lenient
     * by default, so a day below 1 rolls into the previous month: on day 3 with -6 the day becomes
     * -3, which normalizes to three days before the previous month's last day.
     */
    public static Calendar getDaysAgoCalendar(int dayAgo){
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+dayAgo);
        return calendar;
    }
    /**
     * 获取月份第一天日期
     */
    public static Calendar getMonthStartCalendar(){
        // Returns day 1 of the current month at the current time of day; adding 0 months changes
        // nothing.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH,1);
        return calendar;
    }

    /**
     * Current date and time; applyFilter later replaces the hour and minute.
     */
    public static Calendar getNowCalendar(){
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        return calendar;
    }

    /**
     * 加载订单
     */
    public void loadOrders(SwipyRefreshLayoutDirection direction, boolean isRefresh) {
        // isRefresh only switches the spinner on; it does not decide the page.
        refreshMode = direction;
        if (isRefresh) {
            refreshLayout.setRefreshing(true);
        }

        // TOP restarts at page 1, and BOTTOM asks for the page after the last one; any other
        // direction repeats the current pageNumber.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            pageNumber = 1;
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            pageNumber += 1;
        }
        // Copies the page number at the time of the call into the request.
        int localPage = pageNumber;

        String nowTime = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());

        ShopTradeListRequest tradeListRequest = new ShopTradeListRequest();
        tradeListRequest.setStartTime(filterBeginTime);
        tradeListRequest.setEndTime(filterEndTime);
        tradeListRequest.setPageNumber(localPage);
        // Fifteen orders per page, with the shop id taken from the stored preferences.
        tradeListRequest.setPageSize(15);
        tradeListRequest.setShopId(AppPreferences.getInstance(getApplicationContext()).getShopId());

        Logger.debug(className,filterBeginTime+"____"+filterEndTime);

        // queryConditions is read by position as pay type, status, favor type and code sub type,
        // so any list placed there, including one returned by FilterActivity, needs at least four
        // entries or get throws.
        tradeListRequest.setQueryPayType(queryConditions.get(0));
        tradeListRequest.setStatus(queryConditions.get(1));
        tradeListRequest.setFavorTypeQuery(queryConditions.get(2));
        tradeListRequest.setCodeSubType(queryConditions.get(3));
        Logger.error(className,queryConditions.toString());

        // Sent as a POST to the shop trade list URL with this activity as its first argument.
        // Caching is off, so each refresh or page request is not answered from a cached response.
        ShopTradeListRequest2 shopTradeRequest = new ShopTradeListRequest2(this, Request.Method.POST,
                UriUtils.getShopTradeListUrl(), tradeListRequest);
        shopTradeRequest.setShouldCache(false);
        shopTradeRequest.send();
    }

    @Override
    public void onClick(View view) {
        // Both order header texts register this listener, but only tv_order_all opens the filter
        // screen; other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_order_all:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(HistoryOrderActivity.this, FilterActivity.class);
                // The current conditions are sent under "tids" so the filter screen starts from
                // them, using request code 0.
                intent.putIntegerArrayListExtra("tids", queryConditions);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(int position, Order order) {
        // The order is wrapped with Parceler so it can travel in the Intent extra "ORDER".
        Intent orderDetailIntent = new Intent(this, OrderDetailActivity.class);
        orderDetailIntent.putExtra("ORDER", Parcels.wrap(order));
        startActivity(orderDetailIntent);

    }

    public class OrderItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets( Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State state) {
            // Only a bottom offset of 1 pixel, which leaves a thin gap between consecutive rows.
            outRect.set(0,0,0,1);
        }
    }

    /**
     * Picks the summary panel from the status entry, queryConditions.get(1).
     */
    public void updateRefundVisibility() {
        Boolean isCount = false;
        Boolean isOrderList = false;
        if (queryConditions.get(1) != null) {
            // Status 2 shows the refund panel. Any other non-null status shows the plain panel
            // with refund count and fee hidden. A null status shows the plain panel with both
            // visible.
            isCount = queryConditions.get(1) == 2 ? true : false;
            isOrderList = !isCount;
        }
        if (isCount) {
            llNotRefund.setVisibility(View.GONE);
            refundLayout.setVisibility(View.VISIBLE);
        } else {
            llNotRefund.setVisibility(View.VISIBLE);
            refundLayout.setVisibility(View.GONE);
            clRefundCount.setVisibility(isOrderList?View.GONE:View.VISIBLE);
            clRefundFee.setVisibility(isOrderList?View.GONE:View.VISIBLE);
        }
    }

    /**
     * 根据filterBeangin 和 filterEnd 更新 顶部的filter的文字  - 顶部的筛选显示
     */
    public final void updateFilterTexts() {
        String filterBegin, filterEnd;
        // Both bounds use the minute format, so the same text appears in the bar and in the
        // request.
        filterBegin = dateTimeMinuteFormat.format(filterBeginCalendar.getTime());
        filterEnd = dateTimeMinuteFormat.format(filterEndCalendar.getTime());
        tvFilterBegin.setText(filterBegin);
        tvFilterEnd.setText(filterEnd);
        //将日期格式再设置回去，用于查询接口
        filterBeginTime = filterBegin;
        filterEndTime = filterEnd;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is the value of Activity.RESULT_CANCELED, so the filter screen must finish
        // with that code and an Intent carrying "tids". The request code is not checked.
        if (resultCode == 0 && data != null) {
            // The returned list replaces the conditions wholesale and must keep the four-entry
            // layout that loadOrders reads.
            queryConditions = data.getIntegerArrayListExtra("tids");
            // Reloads from page 1 with the date window unchanged.
            loadOrders(SwipyRefreshLayoutDirection.TOP, true);
        }
    }

    @OnClick(R.id.ll_top_filter)
    public void onFilterViewClicked() {
        // Calendar months are 0-based, so these bounds are the first day of 2000 and the last day
        // of 2100.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        DateRangePickerListener listener = new DateRangePickerListener(this,startDate,endDate);

        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        pickerOptions.context = this;
        pickerOptions.timeSelectListener = listener;
        // Shows year, month, day, hour and minute columns and hides seconds.
        pickerOptions.type = new boolean []{true, true, true, true, true, false};
        //设置空字符串以隐藏单位提示
        pickerOptions.label_year = "";
        pickerOptions.label_month = "月";
        pickerOptions.label_day = "日";
        pickerOptions.label_hours = "时";
        pickerOptions.label_minutes = "分";
        pickerOptions.label_seconds = "";
        pickerOptions.isCenterLabel = true;
        pickerOptions.dividerColor = getResources().getColor(R.color.colorBgColor);
        pickerOptions.textSizeContent = 19;
        pickerOptions.textColorCancel = Color.BLACK;
        pickerOptions.textColorConfirm = Color.BLACK;
        // The picker opens on the current begin bound.
        pickerOptions.date = filterBeginCalendar;
        pickerOptions.startDate = startDate;
        pickerOptions.endDate = endDate;
        pickerOptions.decorView = null;
        pickerOptions.textContentTitle = "请选择开始时间";
        pickerOptions.textContentCancel = "取消";
        pickerOptions.textContentConfirm = "确定";
        // The chosen time goes to DateRangePickerListener; this method itself does not change the
        // filter or reload.
        new TimePickerView(pickerOptions).show();
    }
}
