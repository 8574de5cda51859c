package com.bravenex.cashier.uii.Check;

import android.app.AlertDialog;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Order;
import com.bravenex.cashier.http.bean.CheckListModel;
import com.bravenex.cashier.http.response.CheckDetailResponse;
import com.bravenex.cashier.http.response.CheckShouxuFeiResponse;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.mvp.contract.CheckContract;
import com.bravenex.cashier.mvp.presenter.CheckPresenter;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.check.subsidy.CouponRuleDialogBinder;
import app.check.subsidy.DealDetailOptionListener;
import app.check.subsidy.TotalAmountDialogBinder;
import common.util.ToastUtils;
import f.l.ui.base.BaseActivity;

/**
 * The totals of one reconciliation row (a day, week or month, from the "startTime", "endTime",
 * "checkType" and "whichWeek" extras), filtered by pay channel, with the hint dialogs and the
 * shop's fee rates.
 */
public class CheckDealDetailActivity extends BaseActivity implements CheckContract.View, View.OnClickListener {
    /** The pay channels of the filter; the index is the queryPayType sent. */
    public List<String> checkTypeList = new ArrayList<>(Arrays.asList("全部", "微信", "支付宝", "云闪付", "刷卡"));
    /**
     * Starts on index 0 (全部). checkTypeName and checkTypeIndex must change together, because
     * refreshCheckType shows the name and sends the index.
     */
    public String checkTypeName = checkTypeList.get(0);
    public int checkTypeIndex = 0;
    public String startTime;
    public String endTime;
    public int checkType;
    public String whichWeek;
    public CheckContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_deal_detail;
    }

    @Override
    public void initViews() {
        setText(R.id.tv_main_title, "对账详情");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Without the extra, the row is taken as a day.
        checkType = getIntent().getIntExtra("checkType", CheckContract.byDay);
        whichWeek = getIntent().getStringExtra("whichWeek");
        findViewById(R.id.tv_left_title).setOnClickListener(this);
        findViewById(R.id.tv_check_type).setOnClickListener(this);
        findViewById(R.id.tv_total_hint).setOnClickListener(this);
        findViewById(R.id.tv_coupon_rule_hint).setOnClickListener(this);
        findViewById(R.id.tv_fee_rate_hint).setOnClickListener(this);
        // presenter stays null unless this constructor hands itself back through setPresenter.
        // refreshCheckType uses presenter, so this line must come first.
        new CheckPresenter(this, this);
        refreshCheckType();
    }

    /** Shows the chosen pay channel and loads the totals for it. */
    public void refreshCheckType() {
        setText(R.id.tv_check_type, checkTypeName);
        // An absent or empty whichWeek sends null, so day and month rows carry no week. When
        // present, it must hold digits.
        Integer week = whichWeek == null || whichWeek.isEmpty() ? null : Integer.valueOf(whichWeek);
        presenter.getCheckDetail(startTime, endTime, checkType, checkTypeIndex, week);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.tv_check_type:
                PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
                options.context = this;
                options.optionsSelectListener = new DealDetailOptionListener(this, checkTypeList);
                options.textContentTitle = "支付渠道";
                // Opens the picker on the channel already chosen.
                options.option1 = checkTypeIndex;
                OptionsPickerView<String> pickerView = new OptionsPickerView<>(options);
                pickerView.setPicker(checkTypeList, null, null);
                pickerView.show();
                break;
            case R.id.tv_total_hint:
                CustomDialog.build(this, R.layout.layout_custom_dialog, new TotalAmountDialogBinder(this)).show();
                break;
            case R.id.tv_coupon_rule_hint:
                CustomDialog.build(this, R.layout.layout_custom_dialog, new CouponRuleDialogBinder(this)).show();
                break;
            case R.id.tv_fee_rate_hint:
                // The rates are fetched on every tap; the dialog opens in getShopsPayRateDone.
                presenter.getShopsPayRate();
                break;
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (CheckContract.Presenter) presenter;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getCheckDetailDone(CheckDetailResponse.CheckDetail detail) {
        // A week row shows its week label; every other row shows the date range.
        setText(R.id.tv_detail_period, detail.getWhichWeekStr() != null ? detail.getWhichWeekStr()
                : detail.getStartTime() + " ~ " + detail.getEndTime());
        setText(R.id.tv_detail_status, detail.getBillingStatusDesc());
        setText(R.id.tv_total_arrival, detail.getTotalArrivalAmount());
        setText(R.id.tv_total_order, detail.getTotalOrderAmount());
        setText(R.id.tv_order_number, detail.getOrderNumber());
        setText(R.id.tv_promotion_sale, detail.getPromotionSaleFee());
        setText(R.id.tv_shop_reduction, detail.getShopReductionFeeTotal());
        setText(R.id.tv_promotion_charge, detail.getPromotionChargeFee());
        setText(R.id.tv_service_charge, detail.getTotalServiceCharge());
    }

    @Override
    public void getShopsPayRateDone(ArrayList<CheckShouxuFeiResponse.ShouxuFeiDes> models) {
        StringBuilder rates = new StringBuilder();
        for (CheckShouxuFeiResponse.ShouxuFeiDes model : models) {
            // A channel number past the list shows its last entry. For example, payChannel 7 gives
            // min(7, 4) = 4, which shows 刷卡.
            rates.append(checkTypeList.get(Math.min(model.getPayChannel(), checkTypeList.size() - 1)))
                    .append("：").append(model.getPayRate()).append("%");
            // A cap of 0 or less is left out of the text.
            if (model.getCapping() > 0) {
                rates.append("，封顶").append(model.getCapping()).append("元");
            }
            rates.append("\n");
        }
        new AlertDialog.Builder(this).setTitle("签约费率").setMessage(rates.toString())
                .setPositiveButton("我知道了", null).show();
    }

    /**
     * These parts of CheckContract.View are not used by this screen.
     */
    @Override
    public void getCheckHomeDone(boolean isFirst, ArrayList<CheckListModel> models, boolean isEmpty, boolean hasNext) {
    }

    @Override
    public void getRiskOrderDone(boolean isFirst, List<Order> orders, boolean hasNext, boolean load_done) {
    }

    @Override
    public void getSubsidyDone(boolean isFirst, ArrayList<SubsidyListResponse.SubsidyModel> models, boolean isEmpty, boolean hasNext) {
    }
}
