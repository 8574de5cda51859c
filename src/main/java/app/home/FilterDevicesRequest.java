/*
 * Loads the receipt devices for the order filter screen. On success, each device becomes an
 * OrderFilterModel, the resulting list replaces the activity's deviceTypes, and selectDeviceType
 * is then called so it works on the new list. A nonzero code shows the server message, if any, and
 * returns false without touching the activity.
 */
package app.home;

import android.content.Context;

import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.http.bean.OrderFilterModel;
import com.bravenex.cashier.http.response.RecieptDeviceResponse;
import com.bravenex.cashier.uii.HomeOrderList.FilterActivity;

import common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterDevicesRequest extends CashierVolleyRequest<RecieptDeviceResponse> {

    public final FilterActivity filterActivity;

    public FilterDevicesRequest(FilterActivity activity, int method, String url, Object requestBody, Context context,
                                Boolean isShowDialog, String dialogMsg) {
            super(method, url, null, context, isShowDialog, null);
        this.filterActivity = activity;
    }

        @Override
        public boolean onResponse(RecieptDeviceResponse response) {
        if (response.getCode() != 0) {
            if (response.getMessage() != null)  ToastUtils.showToast(response.getMessage());
            return false;
        }
        ArrayList<OrderFilterModel> orderFilterModels = new ArrayList<>();
        List<RecieptDeviceResponse.RecieptDevice> list = response.getEntry();
        for (RecieptDeviceResponse.RecieptDevice device : list) {
            // Each device value must parse as an integer, or Integer.valueOf throws
            // NumberFormatException. An empty entry list leaves the activity with an empty
            // selection.
            OrderFilterModel orderFilterModel = new OrderFilterModel(Integer.valueOf(device.getVal()), device.getDesc());
            orderFilterModels.add(orderFilterModel);
        }
        filterActivity.deviceTypes = orderFilterModels;
        filterActivity.selectDeviceType();
        return true;
    }
}
