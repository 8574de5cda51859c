/*
 * Lists bound phones with name and mobile number and highlights at most one row, the one whose
 * position equals selectedPosition. That row's background is marked selected and its delete view
 * is shown; every other row hides it. Callers change selectedPosition and rebind for the new
 * highlight to appear.
 */
package app.ui.reciept;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindPhoneResponse;

import app.recycler.BaseHeaderAdapter;
import app.recycler.BaseViewHolder;
import app.util.Logger;

import java.util.List;

public class BindPhoneAdapter extends BaseHeaderAdapter {
    /**
     * Starts at -1, so no row is highlighted until a caller sets a position.
     */
    public int selectedPosition = -1;

    public BindPhoneAdapter(Context context , List datas) {
        super(context , datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_phonename_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder , Object data , int pos) {
        BindPhoneResponse.BindPhone bindPhone = (BindPhoneResponse.BindPhone) data;
        TextView tvName = (TextView) holder.findViewCached(R.id.tv_name);
        TextView tvPhone = (TextView) holder.findViewCached(R.id.tv_phone);
        tvName.setText(bindPhone.getName());
        tvPhone.setText(bindPhone.getMobile());

        View layout_bg = holder.findViewCached(R.id.layout_bg);
        // Selection and delete visibility are set on every bind, so a recycled row drops an
        // earlier highlight. For example, with selectedPosition 2 only row 2 shows delete.
        layout_bg.setSelected(selectedPosition == pos);

        View tv_del = holder.findViewCached(R.id.tv_del);
        // INVISIBLE keeps the delete view's space, so rows keep the same layout whether selected
        // or not.
        tv_del.setVisibility(selectedPosition == pos ? View.VISIBLE : View.INVISIBLE);
        Logger.errorTag("刷新了___" + pos);
    }


}
