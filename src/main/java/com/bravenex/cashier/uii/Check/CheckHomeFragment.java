/*
 * Sets up the reconciliation home screen, a pager of three CheckDealFragment tabs (day, week and
 * month) synchronized with a tab indicator, together with a banner for an abnormal amount. The
 * whole setup happens in onCreateView: it looks up the views by id, gives each tab its checkType
 * before the pager creates that tab's view, and wires the pager to the indicator. The banner
 * amount comes from CheckMainActivity.shuaDanMoney when the view is built. Clicks open the risk
 * order list or finish the host activity.
 */
package com.bravenex.cashier.uii.Check;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenex.cashier.R;
import com.bravenex.cashier.mvp.contract.CheckContract;

import androidx.appcompat.app.AppCompatActivity;

import app.check.base.CheckBaseFragment;
import app.check.subsidy.HomeTabAdapter;
import f.l.ui.base.TabPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CheckHomeFragment extends CheckBaseFragment implements View.OnClickListener {
    public AppCompatActivity host;
    @BindView(R.id.tab_layout)
    public MagicIndicator magicIndicator;
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles=new String[]{"按日对账","按周对账","按月对账"};
    @BindView(R.id.main_pager)
    public ViewPager mainPager;
    @BindView(R.id.tv_abnormal)
    public TextView tvAbnormal;
    @BindView(R.id.layout_abnormal)
    public RelativeLayout layoutAbnormal;
    public String abnormalAmount="";
    public TextView abnormalMoreView;

    /**
     * Arguments are set but empty; the fragment reads nothing from them.
     */
    public static CheckBaseFragment newInstance() {
        Bundle args = new Bundle();
        CheckHomeFragment fragment = new CheckHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root layout params are not applied.
        View view = inflater.inflate(R.layout.activity_check_home, null);
        // The host activity serves as context, fragment manager source and navigator context
        // below.
        host=getCheckMainActivity();
        // These lookups fill the same fields the binding class would.
        tvMainTitle = view.findViewById(R.id.tv_main_title);
        magicIndicator = view.findViewById(R.id.tab_layout);
        mainPager = view.findViewById(R.id.main_pager);
        tvAbnormal = view.findViewById(R.id.tv_abnormal);
        layoutAbnormal = view.findViewById(R.id.layout_abnormal);
        abnormalMoreView=view.findViewById(R.id.tv_abnormalMore);
        abnormalMoreView.setOnClickListener(this);
        TextView backTextView  = view.findViewById(R.id.tv_left_title);
        backTextView.setOnClickListener(this);
        ButterKnife.bind(host, view);
        tvMainTitle.setText("对账");
        //初始化tab;
        CheckDealFragment dayFragment=new CheckDealFragment();
        // checkType is set before the pager creates the tab's view, so initViews sees the right
        // mode.
        dayFragment.checkType= CheckContract.byDay;
        CheckDealFragment weekFragment=new CheckDealFragment();
        weekFragment.checkType= CheckContract.byWeek;
        CheckDealFragment monthFragment=new CheckDealFragment();
        monthFragment.checkType= CheckContract.byMonth;
        // The list is cleared first so that a second onCreateView does not add the three tabs
        // again.
        fragments.clear();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        // The tabs come from the activity's fragment manager, and titles are matched to fragments
        // by order.
        pagerAdapter=new TabPagerAdapter(host.getSupportFragmentManager(),fragments,tabTitles);
        mainPager.setCurrentItem(0);
        mainPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator =new CommonNavigator(host);
        // The tab adapter is given this fragment to build its tabs.
        commonNavigator.setAdapter(new HomeTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // keep the indicator in step with the pager
        ViewPagerHelper.bind(magicIndicator, mainPager);
        //处理刷单
        abnormalAmount=CheckMainActivity.shuaDanMoney;
        // Without an amount there is no banner; it shows only for a nonzero amount.
        if(abnormalAmount!=null&&Float.valueOf(abnormalAmount)!=0){
            // Float.valueOf throws NumberFormatException for a non-numeric amount; "0.00" parses
            // to 0 and keeps the banner hidden.
            layoutAbnormal.setVisibility(View.VISIBLE);
            tvAbnormal.setText("       您当前共有" + abnormalAmount + "元实收额存在刷单风险，请及时核实后联系客服或您的运营商进行申诉");
        }
        return view;
    }
    @Override
    public void loadData() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_abnormalMore:
                // Opens the risk order list from the banner's "more" link.
                Intent intent = new Intent(host, RiskOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_left_title:
                // The back text closes the whole host activity, not only this fragment.
                getCheckMainActivity().finish();
                break;
        }
    }
}
