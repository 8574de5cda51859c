/*
 * Hosts the check screen's bottom tab bar and its fragments, built from flags in the status model
 * passed in the launching intent. onCreate copies the intent extras into static fields so that
 * fragments can read them; DeviceSubsidyFragment, for one, reads statusModel. It then adds tabs
 * and fragments in the same order: home first, platform subsidy if month reduction is shown, then
 * device subsidy if pos reduction is shown. That shared order keeps each tab index matched to its
 * fragment index.
 */
package com.bravenex.cashier.uii.Check;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bravenex.cashier.R;
import com.bravenex.cashier.http.bean.CheckDealRight;
import com.bravenex.cashier.uii.fragment.base.BottomBar;

import app.check.subsidy.MainTabSwitchListener;
import app.check.base.CheckBaseFragment;
import app.ui.fragment.BaseActivity;
import app.ui.fragment.BottomBarHost;
import app.ui.fragment.BottomBarTab;

import org.parceler.Parcels;

import java.util.ArrayList;

public class CheckMainActivity extends BaseActivity implements
        BottomBarHost.TabCallback {
    public BottomBar bottomBar;

    /**
     * Static, so each value outlives this instance and is overwritten by every onCreate;
     * getStringExtra yields null when an extra is absent, which replaces the empty default.
     */
    public static String shuaDanMoney = "";
    public static String waitFanxianAmount = "";
    public static String totalFanxianAmount = "";
    public static CheckDealRight statusModel;


    public ArrayList<CheckBaseFragment> fragments = new ArrayList<CheckBaseFragment>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        shuaDanMoney = getIntent().getStringExtra("shuaDanMoney");
        waitFanxianAmount = getIntent().getStringExtra("waitFanxian");
        totalFanxianAmount = getIntent().getStringExtra("totalFanxian");
        // statusModel is dereferenced just below without a null check, so the launching intent
        // must carry it.
        statusModel = Parcels.unwrap(getIntent().getParcelableExtra("statusModel"));

        LinearLayout rl_root = findViewById(R.id.rl_root);
        bottomBar = findViewById(R.id.bottomBar);

        bottomBar.addTab(new BottomBarTab(this, R.mipmap.icon_check_unpressed, R.mipmap.icon_check_pressed, "交易"));
        if (statusModel.isShowMonthReduction())
            bottomBar.addTab(new BottomBarTab(this, R.mipmap.icon_platform_unpressed, R.mipmap.icon_platform_pressed, "平台补贴"));
        if (statusModel.isShowPosReduction())
            bottomBar.addTab(new BottomBarTab(this, R.mipmap.device_subsidy_gray, R.mipmap.device_subsidy_blue, "硬件补贴/返还"));
        // With neither subsidy flag set, only the home tab remains, so the bar is hidden.
        if(!statusModel.isShowMonthReduction() && !statusModel.isShowPosReduction()) bottomBar.setVisibility(View.GONE);

        bottomBar.setOnTabSelectedListener(new MainTabSwitchListener(this));
        CheckBaseFragment home = findFragment(CheckHomeFragment.class);
        // No home fragment yet means a fresh start; otherwise the fragments already attached are
        // looked up again and the list is rebuilt in tab order. Example: month off and pos on
        // gives [home, device], so index 1 is the device tab in both branches.
        if (home == null) {
            fragments.add(CheckHomeFragment.newInstance());
            if (statusModel.isShowMonthReduction())
                fragments.add(PlatformSubsidyFragment.newInstance());
            if (statusModel.isShowPosReduction())
                fragments.add(DeviceSubsidyFragment.newInstance());

            // Index 0 makes the home fragment the one shown first; each branch picks how many of
            // the list's fragments to load, and the two middle branches are alike because the list
            // holds two fragments either way.
            if (statusModel.isShowMonthReduction() && statusModel.isShowPosReduction())
                loadMultipleRootFragment(R.id.ll_container,
                        0, fragments.get(0), fragments.get(1), fragments.get(2));
            else if (statusModel.isShowMonthReduction() && !statusModel.isShowPosReduction())
                loadMultipleRootFragment(R.id.ll_container,
                        0, fragments.get(0), fragments.get(1));
            else if (!statusModel.isShowMonthReduction() && statusModel.isShowPosReduction())
                loadMultipleRootFragment(R.id.ll_container,
                        0, fragments.get(0), fragments.get(1));
            else
                loadMultipleRootFragment(R.id.ll_container,
                        0, fragments.get(0));
        } else {
            fragments.clear();
            fragments.add(home);
            if (statusModel.isShowMonthReduction())
                fragments.add(findFragment(PlatformSubsidyFragment.class));
            if (statusModel.isShowPosReduction())
                fragments.add(findFragment(DeviceSubsidyFragment.class));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
