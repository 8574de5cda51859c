/*
 * Hosts the store-code binding screen: a two-tab pager whose first page offers a scan button and
 * whose second lists bound codes, under a header showing how many codes are bound. A scan result
 * comes back through onActivityResult, is parsed for a qrId or shopSerial parameter and sent to
 * the presenter. On success the presenter calls back qrIdBindCode or shopSerialBindCodeDone, which
 * refresh the count, switch to the list tab and reload its first page. The presenter reaches this
 * activity only through setPresenter, and both the count and the reload rely on it being set
 * during initViews.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.response.BindCodeResponse;
import com.bravenex.cashier.mvp.contract.BindNoticeContract;
import com.bravenex.cashier.mvp.presenter.BindNoticePresenter;
import com.bravenex.cashier.uii.Coupon.zxing.activity.CaptureActivity;
import com.bravenex.cashier.widget.tablayout.TabLayout;

import f.l.ui.base.BaseActivity;
import f.l.ui.base.TabPagerAdapter;

import common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 绑定门店收款码主界面
 */
public class BindCodeHomeAti extends BaseActivity implements BindNoticeContract.BindCodeView {

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.main_pager)
    public ViewPager mainPager;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_des)
    public TextView tvDes;

    /**
     * 两个fragment
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public int requestCode = 1;
    public BindNoticeContract.Presenter presenter;
    public TabPagerAdapter pagerAdapter;
    public String[] tabTitles = {"绑定收款码", "管理收款码"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_code;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("绑定门店收款码");
        // The list fragment must stay at index 1, because both bind-success callbacks cast
        // fragments.get(1) to BindCodeListFragment; tabTitles follows the same order.
        fragments.add(new BindCodeFragment());
        fragments.add(new BindCodeListFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mainPager.setAdapter(pagerAdapter);
        mainPager.setCurrentItem(0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.setupWithViewPager(mainPager);
        // presenter is assigned only in setPresenter, so the next line relies on this constructor
        // passing itself to that method; the created object is not stored here otherwise.
        new BindNoticePresenter(this, this);
        presenter.getCodeCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made by the scan button when the camera permission is
        // missing. Once the permission is granted, the scan starts from this activity with its own
        // requestCode. An empty grantResults, as after an interrupted prompt, counts as a refusal
        // and shows the toast.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("description", "请扫门店收款码");
                startActivityForResult(intent, this.requestCode);
            } else {
                ToastUtils.showToast("你拒绝了权限申请，将无法打开相机扫码", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is examined and requestCode is ignored. The scan is handled only when
        // the result code is 161; any other result, including a cancelled scan, falls through with
        // no action.
        switch (resultCode) {
            case 161:
                /**
                 *处理扫码结果
                 *
                 */
                String scanResult = data.getExtras().getString("qr_scan_result");
                // A result without pincard shows the invalid-code toast. One with pincard but no ?
                // is dropped without any message.
                if (scanResult.contains("pincard")) {
                    if (scanResult.contains("?")) {
                        // Splits the query into key=value pairs; for "...?qrId=7&x=1" the map
                        // holds qrId→7 and x→1. A pair without a value maps to "".
                        String query = scanResult.split("\\?")[1];
                        HashMap<String, String> queryParams = new HashMap<>();
                        for (String param : query.split("&")) {
                            String[] pair = param.split("=", 2);
                            queryParams.put(pair[0], pair.length > 1 ? pair[1] : "");
                        }
                        // The key check runs on the whole string, and qrId wins when both keys
                        // appear. Example: a result ending in pincard?shopSerial=S9 skips the
                        // first branch and calls shopSerialBindCode with an empty first argument
                        // and S9.
                        if (scanResult.contains("qrId")) {
                            presenter.qrIdBindCode("", queryParams.get("qrId"));
                        } else if (scanResult.contains("shopSerial")) {
                            presenter.shopSerialBindCode("", queryParams.get("shopSerial"));
                        }
                    }
                } else {
                    ToastUtils.showToast("此码无效");
                }
                break;
        }
    }

    @Override
    public void shopSerialBindCodeDone() {
        ToastUtils.showToast("绑定成功");
        presenter.getCodeCount();
        mainPager.setCurrentItem(1);
        ((BindCodeListFragment) fragments.get(1)).presenter.checkBindCode(true);

    }

    @Override
    public void qrIdBindCode() {
        ToastUtils.showToast("绑定成功");
        presenter.getCodeCount();
        mainPager.setCurrentItem(1);
        ((BindCodeListFragment) fragments.get(1)).presenter.checkBindCode(true);
    }

    @Override
    public void checkBindCode(ArrayList<BindCodeResponse.BindCode> codes, boolean notLast, boolean firstPage) {
    }

    @Override
    public void getCodeCount(int count) {
        // Example: 0 shows the not-yet-bound text and makes tvDes visible. A count of 3 puts 3
        // into the bound text and hides tvDes with INVISIBLE, which keeps its space in the layout.
        String countText;
        if (count == 0) {
            countText = "您的门店暂未绑定";
        } else {
            countText = "您的门店已绑定" + count + "个";
        }
        tvCount.setText(countText);
        tvDes.setVisibility(count == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (BindNoticeContract.Presenter) presenter;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

}
