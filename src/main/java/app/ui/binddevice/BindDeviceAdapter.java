package app.ui.binddevice;

import android.content.Context;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindDeviceResponse;

import app.recycler.BaseHeaderAdapter;
import app.recycler.BaseViewHolder;
import common.util.ToastUtils;

import java.util.List;

public class BindDeviceAdapter extends BaseHeaderAdapter{

    public BindDeviceAdapter(Context context , List datas) {
        super(context , datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_binddevice_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder , Object data , int pos) {
        // Each data item must be a BindDevice, or the cast throws.
        BindDeviceResponse.BindDevice bindDevice = (BindDeviceResponse.BindDevice) data;
        TextView tvLeftBottom = (TextView) holder.findViewCached(R.id.tv_leftBottom);
        TextView tvRight = (TextView) holder.findViewCached(R.id.tv_right);
        tvLeftBottom.setText(bindDevice.getDeviceId());
        // The creation time comes as parts, year first.
        String[] createTime = bindDevice.getCreateTime();
        String spTime="";
        // Fewer than six parts leaves the time blank instead of indexing past the end. For
        // example, six parts give "year-mm-dd hh:mm:ss", with each part after the year passed
        // through padTwoDigits.
        if(createTime.length>5) {
            spTime = createTime[0]+"-"+ ToastUtils.padTwoDigits(createTime[1])+"-"+ToastUtils.padTwoDigits(createTime[2])+" "+ToastUtils.padTwoDigits(createTime[3])+":"+ToastUtils.padTwoDigits(createTime[4])+":"+ToastUtils.padTwoDigits(createTime[5]);
        }
        tvRight.setText(spTime);
    }

}
