/*
 * Shows four single-choice tag groups for filtering orders: pay type, order status, discount and
 * device. The caller passes an integer list "tids" with one slot per group in that order, and the
 * activity edits a copy of it. Each tag tap writes the chosen model's tid into its group's slot,
 * and refreshFilters then rebuilds every group's adapter so the selection matches the list. Reset
 * restores a default list, and confirm returns the list under "tids" and finishes. The device
 * group starts with one entry, and a device-list request is sent during initViews.
 */
package com.bravenex.cashier.uii.HomeOrderList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.OrderFilterModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import f.l.ui.base.BaseActivity;
import app.home.FilterDevicesRequest;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterActivity extends BaseActivity implements TagFlowLayout.OnTagClickListener {
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.flow_payType)
    public TagFlowLayout flowPayType;
    @BindView(R.id.flow_orderType)
    public TagFlowLayout flowOrderType;
    @BindView(R.id.flow_discountType)
    public TagFlowLayout flowDiscountType;
    @BindView(R.id.flow_deviceType)
    public TagFlowLayout flowDeviceType;

    public List<OrderFilterModel> payTypes = new ArrayList<>();
    public List<OrderFilterModel> orderTypes = new ArrayList<>();
    public List<OrderFilterModel> discountTypes = new ArrayList<>();
    public List<OrderFilterModel> deviceTypes = new ArrayList<>();

    public static int requestCode = 0;
    /**
     * Slot order is 0 pay, 1 order status, 2 discount, 3 device; selectedTids is the working copy
     * that is edited and returned.
     */
    public ArrayList<Integer> initialTids = new ArrayList<>();
    public ArrayList<Integer> selectedTids = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("筛选订单");
        // Requires the "tids" extra with at least four entries, since the copy below and
        // refreshFilters read slots 0..3.
        initialTids = getIntent().getIntegerArrayListExtra("tids");
        selectedTids = new ArrayList<>(initialTids);

        flowPayType.setOnTagClickListener(this);
        flowOrderType.setOnTagClickListener(this);
        flowDiscountType.setOnTagClickListener(this);
        flowDeviceType.setOnTagClickListener(this);

        // Pay type uses tid 0 for "all", while order and discount use a null tid for their "all"
        // entry.
        payTypes.add(new OrderFilterModel(0, "全部"));
        payTypes.add(new OrderFilterModel(1, "微信"));
        payTypes.add(new OrderFilterModel(2, "支付宝"));
        payTypes.add(new OrderFilterModel(3, "云闪付"));
        payTypes.add(new OrderFilterModel(4, "银联刷卡"));

        orderTypes.add(new OrderFilterModel(null, "全部订单"));
        orderTypes.add(new OrderFilterModel(1, "交易成功"));
        orderTypes.add(new OrderFilterModel(2, "全额退款"));

        discountTypes.add(new OrderFilterModel(null, "全部"));
        discountTypes.add(new OrderFilterModel(0, "无优惠"));
        discountTypes.add(new OrderFilterModel(1, "返现优惠"));
        discountTypes.add(new OrderFilterModel(3, "店内其他优惠"));
        discountTypes.add(new OrderFilterModel(4, "拼团优惠"));


        // Until deviceTypes gains more entries, any device slot value other than 0 falls back to
        // this index-0 tag.
        deviceTypes.add(new OrderFilterModel(0, "全部"));

        // Runs after the lists are filled and selectedTids is copied, because it reads both.
        refreshFilters();

        // 获取设备列表
      FilterDevicesRequest filterDevicesRequest = new FilterDevicesRequest(this, Request.Method.GET, UriUtils.getBaseUrl() + UriUtils.getFilterDevices, null, this, false, null);
      // Sent without caching; this activity is passed as both context and listener to the request.
      filterDevicesRequest.setShouldCache(false);
      filterDevicesRequest.send();
    }

    public final void refreshFilters() {
        // The first model whose tid equals the slot value is selected; with no match the index
        // stays 0. Slot 0 is compared without a null check, so it must hold a number.
        int payTypeIndex = 0;
        for (OrderFilterModel orderFilterModel : payTypes) {
            if (selectedTids.get(0).equals(orderFilterModel.getTid())) {
                payTypeIndex = payTypes.indexOf(orderFilterModel);
                break;
            }
        }
        // A new adapter is set each time, and setSelectedList then marks the single chosen index.
        flowPayType.setAdapter(new FilterAdapter(payTypes));
        flowPayType.getAdapter().setSelectedList(payTypeIndex);

        int orderIndex = 0;
        for (OrderFilterModel orderType : orderTypes) {
            // A null in slot 1 skips every comparison and leaves index 0, the null-tid "全部订单"
            // entry; slot value 2 selects "全额退款" at index 2.
            if (selectedTids.get(1) != null && selectedTids.get(1).equals(orderType.getTid())) {
                orderIndex = orderTypes.indexOf(orderType);
                break;
            }
        }
        flowOrderType.setAdapter(new FilterAdapter(orderTypes));
        flowOrderType.getAdapter().setSelectedList(orderIndex);

        int discountIndex = 0;
        for (OrderFilterModel discountType : discountTypes) {
            if (selectedTids.get(2) != null && selectedTids.get(2).equals(discountType.getTid())) {
                discountIndex = discountTypes.indexOf(discountType);
                break;
            }
        }
        flowDiscountType.setAdapter(new FilterAdapter(discountTypes));
        flowDiscountType.getAdapter().setSelectedList(discountIndex);

        selectDeviceType();
    }


    public final void selectDeviceType() {
        int index = 0;
        for (OrderFilterModel deviceType : deviceTypes) {
            // After a reset slot 3 holds -1, which matches no entry, so index 0 ("全部") is shown.
            if (selectedTids.get(3).equals(deviceType.getTid())) {
                index = deviceTypes.indexOf(deviceType);
                break;
            }
        }
        flowDeviceType.setAdapter(new FilterAdapter(deviceTypes));

        flowDeviceType.getAdapter().setSelectedList(index);
    }

    @OnClick({R.id.sb_reset, R.id.sb_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_reset:
                // The defaults are pay 0, order null, discount null and device -1, so each group
                // shows its first tag.
                selectedTids = new ArrayList<>(Arrays.asList(0, null, null, -1));
                refreshFilters();
                break;
            case R.id.sb_confirm:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, FilterActivity.class);
                // The edited list goes back under the same "tids" key it arrived with, using
                // result code 0.
                intent.putIntegerArrayListExtra("tids", selectedTids);
                setResult(0, intent);
                finish();
                break;
        }
    }


    /**
     * A tapped tag becomes the choice of its group.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Any parent that is not one of the first three groups maps to slot 3. For example,
        // tapping position 2 in flowOrderType stores tid 2 in slot 1.
        int slot = parent == flowPayType ? 0 : parent == flowOrderType ? 1 : parent == flowDiscountType ? 2 : 3;
        List<OrderFilterModel> types = slot == 0 ? payTypes : slot == 1 ? orderTypes : slot == 2 ? discountTypes : deviceTypes;
        selectedTids.set(slot, types.get(position).getTid());
        // All four groups are rebuilt from selectedTids; returning true consumes the click.
        refreshFilters();
        return true;
    }

    public class FilterAdapter extends TagAdapter<OrderFilterModel> {
        public FilterAdapter(List<OrderFilterModel> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, OrderFilterModel model) {
            // Each tag is inflated from item_filter_tag and shows the model's name.
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_filter_tag, parent, false);
            tag.setText(model.getName());
            return tag;
        }
    }
}
