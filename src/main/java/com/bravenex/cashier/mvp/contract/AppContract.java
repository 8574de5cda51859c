/*
 * Declares the callback pair for the main screen. The presenter sends log-upload and
 * foreground-time requests, and each outcome comes back through the MainView method for that
 * request.
 */
package com.bravenex.cashier.mvp.contract;

import com.bravenex.cashier.http.bean.UploadModel;

public class AppContract {

    public interface MainView {

        void setPresenter(Object presenter);

        void onError(String msg);

        void getCanUploadLog(Boolean canUpload);

        void upLoadForegroundTimeDone();

        void upLoadLogWithPathDone(Boolean success, UploadModel model);

    }

    public interface Presenter {

        Boolean checkCanCallback();

        void checkCanUploadLog();

        void upLoadForegroundTime(Integer time);

        void uploadLogMsg(String title, String content);

        void upLoadLogWithPath(String path);
    }
}
