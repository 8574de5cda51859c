/*
 * Adapter that fills each item_platform_subsidy row from a SubsidyModel with the month, total fee,
 * reduced amount, a warning icon and a status word. Two flags set at construction change the row.
 * isSettled hides the arrow and warning icon and switches the status wording, and isRefund picks
 * between 返还 and 补贴 in the settled wording.
 */
package app.check.subsidy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseHeaderAdapter;
import app.recycler.BaseViewHolder;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.SubsidyListResponse;

import java.util.List;

/**
 * 平台补贴列表适配器
 */
public class SubsidyListAdapter extends BaseHeaderAdapter {
    public boolean isSettled = false;//是否结算过
    public boolean isRefund = false;//是补贴还是返还

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_platform_subsidy;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object object, int position) {
        SubsidyListResponse.SubsidyModel subsidyItem = (SubsidyListResponse.SubsidyModel) object;
        TextView time = (TextView) holder.findViewCached(R.id.tv_time);
        TextView count = (TextView) holder.findViewCached(R.id.tv_count);
        ImageView error = (ImageView) holder.findViewCached(R.id.ig_error);
        TextView status = (TextView) holder.findViewCached(R.id.tv_status);
        TextView rmb = (TextView) holder.findViewCached(R.id.tv_rmb);
        time.setText(subsidyItem.getReductionMonth());

        count.setText(subsidyItem.getTotalFeeYuan());
        rmb.setText(subsidyItem.getReductionAmountYuan());
        //如果收取费率为0，则不显示感叹号
        error.setVisibility(Float.parseFloat(subsidyItem.getAlarmFeeYuan()) != 0.f ? View.VISIBLE : View.GONE);

        //isSettled时不显示箭头图标和感叹号
        if (isSettled) {
            ((ImageView) holder.findViewCached(R.id.ig_rightArrow)).setVisibility(View.GONE);
            error.setVisibility(View.GONE);
        }
        // Unsettled rows read 已返还 only for status 2 and 未返还 otherwise. Settled rows use 未 for 0, 已
        // for 2 and 待 for any other status, followed by the flag word, so status 1 with isRefund
        // false gives 待补贴.
        String statusStr = !isSettled ? (subsidyItem.getStatus() == 2 ? "已返还" : "未返还") :
                (new StringBuilder(subsidyItem.getStatus() == 0 ? "未" : (subsidyItem.getStatus() == 2 ? "已" : "待")).append(isRefund ? "返还" : "补贴").toString());
        status.setText(statusStr);
    }

    public SubsidyListAdapter(Context context, List<SubsidyListResponse.SubsidyModel> subsidyList, boolean sett, boolean ref) {
        super(context, subsidyList);
        this.isSettled = sett;
        isRefund = ref;
    }

}
