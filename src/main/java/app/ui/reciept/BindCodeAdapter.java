package app.ui.reciept;

import android.content.Context;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindCodeResponse;

import app.recycler.BaseHeaderAdapter;
import app.recycler.BaseViewHolder;

import java.util.List;

/**
 * Lists bound codes, one name and bind time per row.
 */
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
        // Each data item must be a BindCode, or the cast throws.
        BindCodeResponse.BindCode userBean = (BindCodeResponse.BindCode) data;
        TextView viewById = (TextView) holder.findViewCached(R.id.tv_name);
        // Despite its name this view shows the bind time, not a shop name.
        TextView tvShopName = (TextView) holder.findViewCached(R.id.tv_time);
        viewById.setText(userBean.getName());
        tvShopName.setText(userBean.getBindTime());
    }

}
