/*
 * Hosts two tabs, the account list and the role list, in a pager tied to a fixed-mode tab strip.
 * The fragments list and tabTitles are matched by index, so the first title labels AccountFragment
 * and the second labels RoleFragment.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.widget.tablayout.TabLayout;

import f.l.ui.base.BaseActivity;
import f.l.ui.base.TabPagerAdapter;

import java.util.ArrayList;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.main_pager)
    public ViewPager mainPager;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Must keep the same order and length as the fragments added in initViews.
     */
    public String[] tabTitles = new String[]{"账号管理", "角色权限"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initViews() {
        tvMainTitle.setText("账号权限管理");

        // Added in tab order; index 0 is the tab selected below.
        fragments.add(new AccountFragment());
        fragments.add(new RoleFragment());

        pagerAdapter =new TabPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
        mainPager.setCurrentItem(0);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setIndicatorWidthWrapContent(true);
        mainPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the pager already holds the filled adapter when the tab strip
        // is linked to it.
        tabLayout.setupWithViewPager(mainPager);

    }

}
