/*
 * Shows reconciliation entries for a single granularity (day, week or month), chosen by checkType,
 * which the creator must set before the view is built. initViews shows the matching filter header
 * and computes startTime and endTime through updateDateRange. It then attaches the adapter and
 * registers the refresh listeners, so the automatic refresh calls onRefresh, which calls loadData
 * and then presenter.getCheckHomeList. The result arrives in getCheckHomeDone, which fills
 * checkList, the list the adapter was built with. Each filter header opens a picker whose listener
 * is given this fragment. Tapping a row turns that entry into a concrete date range and opens
 * CheckDealDetailActivity.
 */
package com.bravenex.cashier.uii.Check;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.configure.PickerOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.bean.CheckListModel;
import com.bravenex.cashier.http.response.CheckDetailResponse;
import com.bravenex.cashier.http.response.CheckShouxuFeiResponse;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.mvp.contract.CheckContract;
import com.bravenex.cashier.mvp.presenter.CheckPresenter;
import com.bravenex.cashier.uii.HomeOrderList.HistoryOrderActivity;

import common.util.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import f.l.ui.base.BaseFragment;
import app.check.subsidy.CheckOrderAdapter;
import app.check.subsidy.DealFilterOptionListener;
import app.check.subsidy.HistoryDatePickListener;
import app.check.subsidy.SingleOptionListener;
import app.recycler.BaseHeaderAdapter;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CheckDealFragment extends BaseFragment implements CheckContract.View,OnRefreshListener,OnLoadMoreListener {
    /**
     * Assigned only in setPresenter; loadData and requestCheckList call it without a null check,
     * so it must be set before the first refresh runs.
     */
    public CheckContract.Presenter presenter;
    @BindView(R.id.tv_fromDate)
    public TextView tvFromDate;
    @BindView(R.id.tv_toDate)
    public TextView tvToDate;
    @BindView(R.id.layout_filterbyday)
    public ConstraintLayout layoutFilterbyday;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.layout_filterbyweek)
    public LinearLayout layoutFilterbyweek;
    @BindView(R.id.tv_wholeyear)
    public TextView tvWholeyear;
    @BindView(R.id.list_order)
    public RecyclerView listOrder;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;
    @BindView(R.id.layout_filterbyMonth)
    public LinearLayout layoutFilterbyMonth;
    /**
     * Passed to the adapter at construction; getCheckHomeDone changes it and then notifies the
     * adapter, and the click handler indexes it by adapter position.
     */
    public List<CheckListModel> checkList=new ArrayList<>();
    public CheckOrderAdapter orderAdapter;
    /**
     * The two calendars are set only in day mode, and updateDateRange reads them only in that
     * mode; the day picker opens at startCalendar.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    /**
     * Year shown and queried in month mode, and the year picker opens on it.
     */
    public String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    /**
     * Week-mode selection as {year, month label}; the label is either "全部月份" or an "N月" entry from
     * the picker, and updateDateRange parses it.
     */
    public String[] yearMonthSelection = new String[]{String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "全部月份"};
    /**
     * Range strings sent to the presenter; day mode ends them with minutes (" 00:00"), week and
     * month modes with seconds (" 00:00:00").
     */
    public String startTime,endTime;
    public int checkType=CheckContract.byDay;//日-1 周-2 月-3
    /**
     * Month numbers without a leading zero, compared as strings, so a month must be unpadded
     * before lookup, as "7", not "07".
     */
    public ArrayList<String> thirtyOneDayMonths = new ArrayList<>(Arrays.asList("1","3","5","7","8","10","12"));

    // Reloads the check list of the given fragment with its current date range
    public static void requestCheckList(CheckDealFragment fragment, boolean isRefresh) {
        // Same request as loadData, but for the fragment passed in rather than this one.
        fragment.presenter.getCheckHomeList(isRefresh, fragment.startTime, fragment.endTime, fragment.checkType);
    }

    @Override
    public void initViews() {
        // Only day mode creates the calendars; byMonth and any other value fall to the default and
        // show the month header.
        switch (checkType){
            case CheckContract.byDay:
                startCalendar = HistoryOrderActivity.getNowCalendar();
                endCalendar = HistoryOrderActivity.getNowCalendar();
                layoutFilterbyday.setVisibility(View.VISIBLE);
                break;
            case CheckContract.byWeek:
                layoutFilterbyday.setVisibility(View.GONE);
                layoutFilterbyweek.setVisibility(View.VISIBLE);
                break;
            default:
                layoutFilterbyday.setVisibility(View.GONE);
                layoutFilterbyMonth.setVisibility(View.VISIBLE);
                break;
        }
        // Must run before the first load, because loadData sends startTime and endTime as they
        // stand; in day mode it needs the calendars set just above.
        updateDateRange();
        // The adapter receives checkType so it can lay out rows for the current mode.
        orderAdapter=new CheckOrderAdapter(activity,checkList,checkType);
        listOrder.setHasFixedSize(true);
        listOrder.setLayoutManager(new LinearLayoutManager(activity));
        listOrder.setAdapter(orderAdapter);
        listOrder.setNestedScrollingEnabled(true);
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter.
        new CheckPresenter(activity,this);
        orderAdapter.itemClickListener = new BaseHeaderAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes checkList directly, so the two must hold the same
                // rows.
                CheckListModel checkItem=checkList.get(position);
                String searchStartTime;
                String searchEndTime;
                // Day entries already carry their own start and end values, which are passed on
                // unchanged.
                if(checkType== CheckContract.byDay){
                    searchStartTime=checkItem.getStartTime();
                    searchEndTime=checkItem.getEndTime();
                }else if(checkType== CheckContract.byWeek){
                    // Week entries get the first calcDate value and a dash put in front of their
                    // start and end.
                    searchStartTime=String.valueOf(checkItem.getCalcDate().get(0))+"-"+checkItem.getStartTime();
                    searchEndTime=String.valueOf(checkItem.getCalcDate().get(0))+"-"+checkItem.getEndTime();
                }else{
                    // substring(5) takes the month after a "yyyy-" prefix; "2023-07" gives 7,
                    // which is in thirtyOneDayMonths, so July ends on day 31; the others end on
                    // their last day, 30, or 28 or 29 in February.
                    boolean isLastDay = thirtyOneDayMonths.contains(String.valueOf(Integer.parseInt(checkItem.getStartTime().substring(5))));
                    Calendar month=Calendar.getInstance();
                    // Moves to day 1 of the entry's month, using a zero-based month (hence the
                    // -1), so that getActualMaximum gives that month's length, for example 29 for
                    // "2024-02".
                    month.set(Integer.parseInt(checkItem.getStartTime().substring(0,4)),Integer.parseInt(checkItem.getStartTime().substring(5))-1,1);
                    searchStartTime=checkItem.getStartTime()+"-01";
                    // For "2023-04" this yields "2023-04-01" to "2023-04-30"; for "2023-07" it
                    // yields "2023-07-31".
                    searchEndTime=checkItem.getStartTime()+(isLastDay?"-31":"-"+month.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                Bundle bundle = new Bundle();
                bundle.putString("startTime", searchStartTime);
                bundle.putString("endTime", searchEndTime);
                // checkType and whichWeek are passed so the detail screen knows which mode the
                // range came from.
                bundle.putInt("checkType",checkType);
                bundle.putString("whichWeek", checkItem.getWhichWeek());
                Intent intent = new Intent(CheckDealFragment.this.getActivity(), CheckDealDetailActivity.class);
                intent.putExtras(bundle);
                CheckDealFragment.this.startActivity(intent);
                // The slide animation applies to the activity just started, so it must follow
                // startActivity.
                CheckDealFragment.this.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        };
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        // Starts a refresh at once, which calls onRefresh and loads the first page.
        smartrefresh.autoRefresh();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads from the first page; getCheckHomeDone then replaces the list rather
        // than appending.
        loadData(true);

    }
    @OnClick({R.id.layout_filterbyday, R.id.layout_filterbyweek,R.id.layout_filterbyMonth})
    public void onViewClicked(View view) {
        // Each branch builds and shows a picker; the selection is handled by a listener that
        // receives this fragment.
        switch (view.getId()) {
            case R.id.layout_filterbyday:
                Calendar startDate = Calendar.getInstance();
                // Selectable days run from 1 January 2000 to the current day.
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate = HistoryOrderActivity.getNowCalendar();
                // options of the date picker (type 2)
                PickerOptions timeOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
                timeOptions.context = activity;
                timeOptions.timeSelectListener = new HistoryDatePickListener(CheckDealFragment.this);
                timeOptions.type = new boolean[]{true, true, true, false, false, false}; //分别对应年月日时分秒
                timeOptions.label_year = "年";
                timeOptions.label_month = "月";
                timeOptions.label_day = "日";
                timeOptions.label_hours = "";
                timeOptions.label_minutes = "";
                timeOptions.label_seconds = "";
                timeOptions.isCenterLabel = true;
                timeOptions.dividerColor = getResources().getColor(R.color.colorBgColor);
                timeOptions.textSizeContent = 19;
                timeOptions.textColorCancel = Color.BLACK;
                timeOptions.textColorConfirm = Color.BLACK;
                // The picker opens at the currently selected start day.
                timeOptions.date = startCalendar;
                timeOptions.startDate = startDate;
                timeOptions.endDate = endDate;
                timeOptions.decorView = null;
                timeOptions.textContentTitle = "请选择开始时间";
                timeOptions.textContentCancel = "取消";
                timeOptions.textContentConfirm = "确定";
                TimePickerView startTimeView = new TimePickerView(timeOptions);
                startTimeView.show();
                break;
            case R.id.layout_filterbyweek: {
                // The picker needs one second-column list for each year, so the same months list
                // is added once per year and every year offers the same 13 entries.
                ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
                ArrayList<String> months = new ArrayList<>();
                for (int i = 1; i < 13; i++) {
                    months.add(String.valueOf(i) + "月");
                }
                // With "全部月份" inserted at index 0, index i is month i; for example, "3月" sits at
                // index 3.
                months.add(0, "全部月份");
                int startYear = 2018;
                // endYear is exclusive, so the years listed run from 2018 to the current year.
                int endYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
                final ArrayList<String> year = new ArrayList<>();
                for (int i = startYear; i < endYear; i++) {
                    year.add(String.valueOf(i));
                    options2Items.add(months);
                }
                // indexOf returns -1 when the stored selection is not among the listed years or
                // months.
                int yearIndex = year.indexOf(yearMonthSelection[0]);
                int monthIndex = months.indexOf(yearMonthSelection[1]);
                // options of the year/month picker (type 1)
                PickerOptions weekOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
                weekOptions.context = activity;
                // The listener gets both lists so it can map the chosen indices back to labels.
                weekOptions.optionsSelectListener = new DealFilterOptionListener(CheckDealFragment.this, year, months);
                weekOptions.isCenterLabel = true;
                weekOptions.dividerColor = getResources().getColor(R.color.colorBgColor);
                weekOptions.textSizeContent = 19;
                weekOptions.decorView = null;
                weekOptions.textContentTitle = "选择时间";
                weekOptions.textContentCancel = "取消";
                weekOptions.textContentConfirm = "确定";
                weekOptions.textColorCancel = Color.BLACK;
                weekOptions.textColorConfirm = Color.BLACK;
                weekOptions.lineSpacingMultiplier = 2f;
                weekOptions.option1 = yearIndex;
                weekOptions.option2 = monthIndex;
                OptionsPickerView weekView = new OptionsPickerView<>(weekOptions);
                // A null third list leaves the picker with two columns, year and month.
                weekView.setPicker(year, options2Items, null);
                weekView.show();
            }
            break;
            case R.id.layout_filterbyMonth:
                int startYear = 2018;
                int endYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
                ArrayList<String> items = new ArrayList<>();
                for (int i = startYear; i < endYear; i++) {
                    items.add(String.valueOf(i));
                }
                // Opens on currentYear; -1 if it lies outside 2018 to the current year.
                int yearIndex = items.indexOf(currentYear);
                // options of the year picker (type 1)
                PickerOptions monthOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
                monthOptions.context = activity;
                monthOptions.optionsSelectListener = new SingleOptionListener(CheckDealFragment.this, items);
                monthOptions.isCenterLabel = true;
                monthOptions.dividerColor = getResources().getColor(R.color.colorBgColor);
                monthOptions.textSizeContent = 19;
                monthOptions.decorView = null;
                monthOptions.textContentTitle = "选择时间";
                monthOptions.textContentCancel = "取消";
                monthOptions.textContentConfirm = "确定";
                monthOptions.textColorCancel = Color.BLACK;
                monthOptions.textColorConfirm = Color.BLACK;
                monthOptions.lineSpacingMultiplier = 2f;
                monthOptions.option1 = yearIndex;
                OptionsPickerView monthView = new OptionsPickerView<>(monthOptions);
                // A single column: the year only.
                monthView.setPicker(items, null, null);
                monthView.show();
        }
    }
    /**
     * Fills startTime and endTime from the selection of the current mode and updates the header
     * text. In week mode, {"2023","7月"} strips "月" to get "7", which is in thirtyOneDayMonths,
     * giving "2023-07-01 00:00:00" to "2023-07-31 23:59:59", while "4月" ends on "-30". "全部月份"
     * covers the whole year. Month mode always covers currentYear from January to December.
     */
    public final void updateDateRange() {
        if (checkType==CheckContract.byDay) {
            String startDateTime = HistoryOrderActivity.dateOnlyFormat.format(startCalendar.getTime());
            String endDateTime = HistoryOrderActivity.dateOnlyFormat.format(endCalendar.getTime());
            tvFromDate.setText(startDateTime);
            tvToDate.setText(endDateTime);
            // Day mode spans from the start of the first day to the last minute of the last day.
            startTime=startDateTime+" 00:00";
            endTime=endDateTime+" 23:59";
        } else if(checkType== CheckContract.byWeek){
            tvYear.setText(yearMonthSelection[0]+"年"+yearMonthSelection[1]);
            if(!yearMonthSelection[1].equals("全部月份")){
                String month=yearMonthSelection[1].replace("月","");
                startTime=yearMonthSelection[0]+"-"+String.format("%02d",Integer.valueOf(month))+"-01 00:00:00";
                String monthEndDate=thirtyOneDayMonths.contains(month)?"-31":"-30";
                endTime=yearMonthSelection[0]+"-"+String.format("%02d",Integer.valueOf(month))+monthEndDate+" 23:59:59";
            }else{
                startTime=yearMonthSelection[0]+"-01-01 00:00:00";
                endTime= yearMonthSelection[0] + "-12-31 23:59:59";
            }
        }else{
            tvWholeyear.setText(currentYear);
            startTime=currentYear+"-01-01 00:00:00";
            endTime= currentYear + "-12-31 23:59:59";
        }
        Logger.errorTag(startTime+"_______"+endTime);
    }
    @Override
    public void setPresenter(Object presenter) {
        // Casts without a check; an object that does not implement CheckContract.Presenter throws
        // ClassCastException.
        this.presenter= (CheckContract.Presenter) presenter;
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the next page; getCheckHomeDone appends the result.
        loadData(false);
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment host attaches the view itself.
        return inflater.inflate(R.layout.fragment_check_content, container, false);
    }
    public final void loadData(boolean isRefresh) {
        presenter.getCheckHomeList(isRefresh,startTime,endTime,checkType);
    }
    @Override
    public void getCheckHomeDone(boolean isSuccess, ArrayList<CheckListModel> result, boolean empty, boolean isRefresh) {
        // On success a refresh clears the list before adding the result, and a load-more appends
        // to it.
        if(isSuccess){
            if(isRefresh) checkList.clear();
            checkList.addAll(result);
            orderAdapter.notifyDataSetChanged();
            if(isRefresh){
                smartrefresh.finishRefresh();
                // Each refresh allows loading more again, undoing an earlier no-more-data state.
                smartrefresh.setNoMoreData(false);
            }else{
                smartrefresh.finishLoadMore();
            }
            // When empty is false, further load-more is switched off until the next refresh resets
            // it.
            if(!empty) smartrefresh.setNoMoreData(true);
        }else{
            // On failure only the spinner is stopped; the list keeps its previous rows.
            if(isRefresh){
                smartrefresh.finishRefresh();
                smartrefresh.setNoMoreData(false);
            }else{
                smartrefresh.finishLoadMore();
            }
        }
    }

    @Override
    public void getCheckDetailDone(CheckDetailResponse.CheckDetail checkDetail) {

    }

    @Override
    public void getRiskOrderDone(boolean isSuccess, List<Order> result, boolean empty, boolean isRefresh) {

    }

    @Override
    public void getSubsidyDone(boolean isSuccess, ArrayList<SubsidyListResponse.SubsidyModel> result, boolean empty, boolean isRefresh) {

    }

    @Override
    public void getShopsPayRateDone(ArrayList<CheckShouxuFeiResponse.ShouxuFeiDes> result) {

    }

    @Override
    public void onError(String message) {
        // Presenter errors are shown as a toast; the list is left as it was.
        ToastUtils.showToast(message);
    }
}
