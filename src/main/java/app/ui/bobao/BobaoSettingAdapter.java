/*
 * Binds each BobaoSettingItem to an item_bobaosetting_list row, filling its title, detail and
 * status texts. BaseHeaderAdapter creates the holders and calls bindItem, and every view type uses
 * this one layout.
 */
package app.ui.bobao;

import android.content.Context;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.bean.BobaoSettingItem;

import app.recycler.BaseHeaderAdapter;
import app.recycler.BaseViewHolder;

import java.util.List;

public class BobaoSettingAdapter extends BaseHeaderAdapter  {

    public BobaoSettingAdapter(Context context , List datas) {
        super(context , datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bobaosetting_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder , Object data , int pos) {
        // datas must hold only BobaoSettingItem objects; any other element type makes this cast
        // throw ClassCastException.
        BobaoSettingItem item = (BobaoSettingItem) data;
        TextView tvTitle = (TextView) holder.findViewCached(R.id.tv_bobao_title);
        TextView tvDetail = (TextView) holder.findViewCached(R.id.tv_bobao_detail);
        TextView tvStatus = (TextView) holder.findViewCached(R.id.tv_bobao_status);
        tvTitle.setText(item.getTitle());
        tvDetail.setText(item.getDetail());
        tvStatus.setText(item.getDescri());
    }

}
