/*
 * Binds each BindCode entry to an item_bindcode_list row, showing its name and bind time. Every
 * view type uses the same layout, and BaseHeaderAdapter supplies the holders.
 */
package app.ui.reciept;

import android.content.Context;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindCodeResponse;

import app.recycler.BaseHeaderAdapter;
import app.recycler.BaseViewHolder;

import java.util.List;

public class BindCodeAdapter extends BaseHeaderAdapter {

    public BindCodeAdapter(Context context , List datas) {
        super(context , datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bindcode_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder , Object data , int pos) {
        // Elements of datas must be BindCodeResponse.BindCode, or this cast throws
        // ClassCastException.
        BindCodeResponse.BindCode bindCode = (BindCodeResponse.BindCode) data;
        TextView tvName = (TextView) holder.findViewCached(R.id.tv_name);
        TextView tvTime = (TextView) holder.findViewCached(R.id.tv_time);
        tvName.setText(bindCode.getName());
        tvTime.setText(bindCode.getBindTime());
    }

}
