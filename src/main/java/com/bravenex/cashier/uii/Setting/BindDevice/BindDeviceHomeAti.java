/*
 * Hosts the device-binding screen: a two-tab pager with a scan tab and a device-list tab, plus a
 * line showing how many devices the shop has bound. A BindNoticePresenter fetches the bound
 * devices and binds a scanned code. It reports back through checkBindDevice, snBindDeviceDone or
 * onError. Scanning starts either from the scan tab or from here once camera permission is
 * granted, and a scan returning result code 161 is passed to the presenter for binding. After a
 * successful bind, both the count and the list tab are refreshed and the pager moves to the list.
 */
package com.bravenex.cashier.uii.Setting.BindDevice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindDeviceResponse;
import com.bravenex.cashier.mvp.contract.BindNoticeContract;
import com.bravenex.cashier.mvp.presenter.BindNoticePresenter;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;
import com.bravenex.cashier.widget.tablayout.TabLayout;

import common.util.ToastUtils;

import f.l.ui.base.BaseActivity;
import f.l.ui.base.TabPagerAdapter;

import java.util.ArrayList;

public class BindDeviceHomeAti extends BaseActivity implements BindNoticeContract.BindDeviceView {

    @BindView(R.id.main_pager)
    public ViewPager mainPager;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    /**
     * Assigned only in setPresenter, and it must be set before initViews calls getBindDevice.
     */
    public BindNoticeContract.Presenter presenter;
    /**
     * Index 0 is the scan tab and index 1 the list tab; snBindDeviceDone casts index 1, so the
     * order matters.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public int requestCode=1;
    public String[] tabTitles = {
            "绑定收款设备", "设备管理"
    };
    public TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("绑定收款设备");

        fragments.add(new BindDeviceFragment());
        fragments.add(new BindDeviceListFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
        mainPager.setAdapter(pagerAdapter);
        mainPager.setCurrentItem(0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.setupWithViewPager(mainPager);
        // The presenter is kept through setPresenter, not through this discarded object, and the
        // next line depends on that call having happened.
        new BindNoticePresenter(this,this);
        presenter.getBindDevice();
    }

    @Override
    public void setPresenter(Object o) {
        presenter =(BindNoticeContract.Presenter)o;
    }

    /**
     * Only the size of the list is used. With 3 devices the line reads 您的门店已绑定3个, and with none it
     * shows the not-bound message instead.
     */
    @Override
    public void checkBindDevice(ArrayList<BindDeviceResponse.BindDevice> list) {
        //设备总数
        tvCount.setText(list.size()==0?"您的门店暂未绑定设备":new StringBuilder("您的门店已绑定").append(list.size()).append("个").toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so only 161 is handled. Any other
        // result, including a cancelled scan, is ignored.
        switch (resultCode) {
            case 161:
                Bundle bundle = data.getExtras();
                // data is used without a null check, so this path expects the scanner to return an
                // intent carrying a qr_scan_result extra.
                String qrResult = bundle.getString("qr_scan_result");
                presenter.snBindDevice(qrResult);
                break;
        }
    }
//回调绑定成功
    @Override
    public void snBindDeviceDone() {
        ToastUtils.showToast("设备绑定成功");
        // Refreshes the count through this activity's presenter, then the list tab through its own
        // presenter.
        presenter.getBindDevice();
        mainPager.setCurrentItem(1);
        ((BindDeviceListFragment) fragments.get(1)).presenter.getBindDevice();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the one used by the scan tab's permission request.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Opens the scanner right after permission is granted, so the user does not
                    // need to tap scan again.
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("description", "请扫门店收款码");
                    startActivityForResult(intent, this.requestCode);
                } else {
                    ToastUtils.showToast("你拒绝了权限申请，将无法打开相机扫码", Toast.LENGTH_SHORT);
                }
                return;
            }
        }
    }
}
