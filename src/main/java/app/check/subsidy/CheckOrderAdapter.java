/*
 * List adapter that fills each item_check_order row from a CheckListModel. In the default mode the
 * time cell shows the start time and the period cell is hidden. In mode 2 the period cell shows
 * start 至 end, and the time cell shows the week label instead.
 */
package app.check.subsidy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.recycler.BaseHeaderAdapter;
import app.recycler.BaseViewHolder;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.bean.CheckListModel;

import java.util.List;

public class CheckOrderAdapter extends BaseHeaderAdapter {
    public int mode = 1;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_check_order;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object object, int position) {
        // Items are cast without a check, so the list given to the constructor must hold only
        // CheckListModel objects.
        CheckListModel checkItem = (CheckListModel) object;
        TextView period = (TextView) holder.findViewCached(R.id.tv_period);
        TextView time = (TextView) holder.findViewCached(R.id.tv_time);
        TextView count = (TextView) holder.findViewCached(R.id.tv_count);
        TextView status = (TextView) holder.findViewCached(R.id.tv_status);
        TextView rmb = (TextView) holder.findViewCached(R.id.tv_rmb);

        time.setText(checkItem.getStartTime());
        count.setText(checkItem.getOrderNumber());
        status.setText(checkItem.getStatusString());
        //根据状态设置颜色
        status.setTextColor(checkItem.getStatusString().equals("已结算") ? context.getResources().getColor(R.color.colorGray99) : context.getResources().getColor(R.color.colorRed6C));
        rmb.setText("￥" + checkItem.getArrivalAmount());
        //根据模式设置文本
        if (mode == 2) {
            period.setText(checkItem.getStartTime() + "至" + checkItem.getEndTime());
            // This overwrites the start time set above, so mode 2 rows show the week label, not
            // the start time, in the time cell.
            time.setText(checkItem.getWhichWeekStr());
        }
        // The visibility is set on every bind, so a recycled row never keeps a stale state from
        // another mode.
        period.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
    }

    public CheckOrderAdapter(Context context, List<CheckListModel> lst, int mode) {
        super(context, lst);
        this.mode = mode;
    }

}
