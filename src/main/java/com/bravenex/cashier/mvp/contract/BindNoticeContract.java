/*
 * Defines one presenter interface that serves three views: payee phones, payment codes and cashier
 * devices. Each request method on the presenter has a matching view method that receives either a
 * result or onError with a message. A presenter instance works with whichever view it was built
 * for.
 */
package com.bravenex.cashier.mvp.contract;

import com.bravenex.cashier.http.response.BindCodeResponse;
import com.bravenex.cashier.http.response.BindDeviceResponse;
import com.bravenex.cashier.http.response.BindPhoneResponse;

import java.util.ArrayList;

public class BindNoticeContract {

    public interface BindNotiView {

        /**
         * setPresenter takes Object, so a view must cast the argument before it can call presenter
         * methods.
         */
        void setPresenter(Object presenter);

        void onError(String msg);

        //绑定收款人
        void bindPhonesDone();

        //获取所有绑定的用户
        void getBindPhonesDone(ArrayList<BindPhoneResponse.BindPhone> list);

        //取消收款人绑定
        void unBindPhonesDone();
    }

    public interface Presenter {

        Boolean checkCanCallback();

        //绑定手机号
        void bindPhones(String mobile, String name);

        //所有绑定的手机号
        void getBindPhones();

        /**
         * Takes a single mobile number; success comes back through BindNotiView.unBindPhonesDone.
         */
        void unBindPhones(String mobile);

        //所有绑定的收款码
        void checkBindCode(boolean isFirst);

        void getCodeCount();

        /**
         * Success reaches BindCodeView.qrIdBindCode with no data, so the view gets no details of
         * the new binding.
         */
        void qrIdBindCode(String codeName,String qrId);

        void shopSerialBindCode(String codeName,String shopSerial);

        //所有绑定的设备
        void getBindDevice();

        //绑定 sn 收银设备
        void snBindDevice(String deviceId);
    }

    public interface BindCodeView {

        void setPresenter(Object presenter);

        void onError(String msg);

        //查收款码
        void checkBindCode(ArrayList<BindCodeResponse.BindCode> codes, boolean hasNext, boolean isFirst);

        //获取可以绑定的收款码个数
        void getCodeCount(int count);

        //绑定二维码收款码
        void qrIdBindCode();

        //绑定商户流水
        void shopSerialBindCodeDone();
    }

    public interface BindDeviceView {

        void setPresenter(Object presenter);

        void onError(String msg);

        //所有绑定的设备
        void checkBindDevice(ArrayList<BindDeviceResponse.BindDevice> devices);

        //绑定 sn 收银设备
        void snBindDeviceDone();
    }

}
