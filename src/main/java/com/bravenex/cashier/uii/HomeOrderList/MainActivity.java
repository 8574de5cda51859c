package com.bravenex.cashier.uii.HomeOrderList;

import android.os.Bundle;
import android.view.KeyEvent;

import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.fragment.TransactionFragment;
import com.bravenex.cashier.uii.fragment.base.BottomBar;

import app.home.TabSelectListener;
import app.ui.fragment.AppBaseFragment;
import app.ui.fragment.BackHandledInterface;
import app.ui.fragment.BottomBarHost;
import app.ui.fragment.BottomBarTab;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * The home screen: the pages of the bottom tabs, the transactions page first. Each resume
 * restarts the foreground work of CashierApplication.
 */
public class MainActivity extends SupportActivity implements BackHandledInterface, BottomBarHost.TabCallback,
        TransactionFragment.FragmentCallback {

    public int currentTab = 0;
    /**
     * One page per tab. Only the transactions tab exists, at index 0, which matches currentTab.
     */
    public AppBaseFragment[] fragments = new AppBaseFragment[1];
    public AppBaseFragment selectedFragment;
    public BottomBar bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        AppBaseFragment transactions = findFragment(TransactionFragment.class);
        // After a restart the fragment is restored. Loading again would add a second copy, so the
        // restored one is reused.
        if (transactions == null) {
            fragments[0] = TransactionFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container, 0, fragments);
        } else {
            fragments[0] = transactions;
        }
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.addTab(new BottomBarTab(this, R.mipmap.icon_check_unpressed, R.mipmap.icon_check_pressed, "交易"));
        bottomBar.setOnTabSelectedListener(new TabSelectListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once, so coming back from another screen restarts the
        // foreground work.
        CashierApplication.resumeForeground();
    }

    @Override
    public void setSelectedFragment(AppBaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The selected page gets the back key first; the activity handles it only when the page
        // declines.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectedFragment != null && selectedFragment.onBackKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
