/*
 * Fills the detail dialog for one monthly subsidy record shown by PlatformSubsidyFragment. onBind
 * writes the month, eligible amount, return status, rate plan and reduction amount. A status of 2
 * also reveals the reduction time and serial rows. A non-zero alarm fee reveals a risk notice
 * whose link opens RiskOrderListActivity for that month. The close icon dismisses the dialog.
 */
package app.check.subsidy;

import com.kongzue.dialog.v3.CustomDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.SubsidyListResponse;
import com.bravenex.cashier.uii.Check.PlatformSubsidyFragment;
import com.bravenex.cashier.uii.Check.RiskOrderListActivity;

public class SubsidyItemBinder implements CustomDialog.OnBindView {
    public final PlatformSubsidyFragment fragment;
    public final SubsidyListResponse.SubsidyModel model;

    public SubsidyItemBinder(PlatformSubsidyFragment fragment, SubsidyListResponse.SubsidyModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onBind(final CustomDialog dialog, View view) {
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_kebutie = (TextView) view.findViewById(R.id.tv_kebutie);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_plan = (TextView) view.findViewById(R.id.tv_plan);
        TextView tv_chargeFee = (TextView) view.findViewById(R.id.tv_chargeFee);
        tv_time.setText(this.model.getReductionMonth());
        tv_kebutie.setText(this.model.getTotalFeeYuan());
        tv_status.setText(this.model.getStatus() == 2 ? "已返还" :"未返还");
        // The rate string is read as a fraction and multiplied by 100, so "0.005" shows about
        // 0.5%; the float product is printed as is and can carry rounding digits, and an
        // unparsable rate throws.
        tv_plan.setText(this.model.getRatePlanStr() + " " + Float.parseFloat(this.model.getReductionRate()) * 100 + "%");
        tv_chargeFee.setText(this.model.getReductionAmountYuan());
        // Status 2 matches the returned label above; only then are the time and serial rows made
        // visible, otherwise they keep the layout's own visibility.
        if (this.model.getStatus() == 2) {
            TextView tv_reductionTime = (TextView) view.findViewById(R.id.tv_reductionTime);
            TextView tv_reductionSn = (TextView) view.findViewById(R.id.tv_reductionSn);
            RelativeLayout layout_line = (RelativeLayout) view.findViewById(R.id.layout_line);
            RelativeLayout layout_reductionTime = (RelativeLayout) view.findViewById(R.id.layout_reductionTime);
            RelativeLayout layout_reductionSn = (RelativeLayout) view.findViewById(R.id.layout_reductionSn);
            tv_reductionTime.setText(this.model.getReductionTimeStr());
            tv_reductionSn.setText(this.model.getReductionSn());
            layout_line.setVisibility(View.VISIBLE);
            layout_reductionTime.setVisibility(View.VISIBLE);
            layout_reductionSn.setVisibility(View.VISIBLE);
        }
        // The alarm fee arrives as a yuan string; "0" or "0.00" keeps the risk section hidden,
        // while null or non-numeric text throws.
        boolean hasAlarmFee = Float.parseFloat(model.getAlarmFeeYuan()) != 0;
        if (hasAlarmFee) {
            LinearLayout layout_toRisk = (LinearLayout) view.findViewById(R.id.layout_toRisk);
            RelativeLayout layout_text = (RelativeLayout) view.findViewById(R.id.layout_text);
            TextView tv_abnormal = (TextView) view.findViewById(R.id.tv_abnormal);
            TextView tv_toRisk = (TextView) view.findViewById(R.id.tv_toRisk);
            layout_toRisk.setVisibility(View.VISIBLE);
            layout_text.setVisibility(View.VISIBLE);
            // substring(5) expects the month in yyyy-MM form, so "Y-07" yields "07" and then 7; a
            // shorter string throws. The leading spaces indent the notice.
            tv_abnormal.setText("       您" + Integer.parseInt(model.getReductionMonth().substring(5)) + "月份有" + model.getAlarmFeeYuan() + "元实收额存在刷单风险");
            tv_toRisk.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The record's month string goes under subsidySelectedString, so
                    // RiskOrderListActivity is told which month this dialog showed.
                    Intent intent = new Intent(fragment.hostActivity, RiskOrderListActivity.class);
                    intent.putExtra("subsidySelectedString", model.getReductionMonth());
                    fragment.startActivity(intent);
                }
            });
        }
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_ok_title);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.doDismiss();
            }
        });
    }
}
