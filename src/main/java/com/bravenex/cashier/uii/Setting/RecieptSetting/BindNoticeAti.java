/*
 * Hosts the notice-binding screen as a two-tab pager of BindMsgFragment and BindWXFragment, titled
 * from tabTitles. Before normal dispatch, every touch-down is handed to ToastUtils to hide the
 * soft keyboard. Permission results with request code 1 are forwarded to
 * MoreServiceActivity.handlePermissionResult.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Setting.MoreServiceActivity;
import com.bravenex.cashier.widget.tablayout.TabLayout;

import f.l.ui.base.BaseActivity;
import f.l.ui.base.TabPagerAdapter;

import common.util.ToastUtils;

import java.util.ArrayList;

public class BindNoticeAti extends BaseActivity {

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.main_pager)
    public ViewPager mainPager;

    /**
     * fragments and tabTitles hold two entries each, in matching order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    public String[] tabTitles = {"绑定短信通知", "绑定微信通知"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_notice;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("绑定收款通知");
        fragments.add(new BindMsgFragment());
        fragments.add(new BindWXFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mainPager.setCurrentItem(0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setIndicatorWidthWrapContent(true);
        mainPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mainPager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the current focus is passed to hideKeyboardOnTouch along with the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            ToastUtils.hideKeyboardOnTouch(ev, getCurrentFocus(),BindNoticeAti.this);
        // super is always called, so the touch still reaches the views after the keyboard step.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first so the base class still dispatches the result. For code 1, only this
        // activity is passed on, not the permission names or the grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            MoreServiceActivity.handlePermissionResult(this);
        }
    }

}
