package com.bravenex.cashier.mvp.contract;

/**
 * Covers refund password set-up and change, either with the old password or with a verification
 * code.
 */
public class RefundPassContract {

    public interface View {

        void setPresenter(Object presenter);

        void onError(String msg);

        //获取超级管理员号码
        void getSuperPhoneDone(String phone);

        //获取验证码
        void getCodeDone();

        //修改密码
        void modidyPassCallBack(int type);

        void getMolinSelectsCallBack(int type);

        void setMolinDone();

        //是否已经设置过密码
        void getHasSetRefudPass(Boolean hasSet);
    }

    /**
     * isLoginPass is true for the login password and false for the refund password.
     */
    public interface Presenter {

        Boolean checkCanCallback();

        void setMolinType(int type);

        //获取超级管理员号码
        void getSuperPhone();

        //获取验证码
        void getCode(boolean isLoginPass, String phone);

        //是否已经设置过密码
        void checkHasSetRefudPass(String shopId);

        //修改密码
        void modiPass(boolean isLoginPass, String newPass, String newPassConfirm, String oldPass);

        //修改密码
        void codeModiPass(boolean isLoginPass, String newPass, String newPassConfirm, String code, String mobile);

        void getMolinSelects();

    }

}
