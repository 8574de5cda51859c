/*
 * Bottom navigation tab: a FrameLayout wrapping an inflated icon and title that switches between
 * two icon resources and a blue or grey title color when its selected state changes. The position
 * stays -1 until setTabPosition is called, and position 0 selects itself.
 */
package app.ui.fragment;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;

/**
 * 底部导航标签
 */
public class BottomBarTab extends FrameLayout {
    /**
     * -1 means no position has been assigned yet.
     */
    public int tabPosition = -1;
    public ImageView iconView;
    public TextView titleView;
    public Context context;

    // Icon resource when normal and selected
    //normalIconRes 正常状态,selectedIconRes 被选中状态
    public int selectedIconRes;
    public int normalIconRes;

    /**
     * The tab starts with the normal icon; the title keeps its layout color until setSelected is
     * first called.
     */
    public BottomBarTab(Context context, int normalIconRes, int selectedIconRes, String title) {
        super(context, null, 0);
        this.context = context;
        View view = View.inflate(context, R.layout.ui_bottombar_tab, null);
        iconView = (ImageView) view.findViewById(R.id.iv);
        titleView = (TextView) view.findViewById(R.id.tv);
        titleView.setText(title);
        iconView.setImageResource(normalIconRes);

        this.selectedIconRes = selectedIconRes;
        this.normalIconRes = normalIconRes;
        addView(view);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * 设置tab被选中状态
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        int color;
        // Icon and title color are both set on each call, so calling with the same value twice is
        // harmless.
        if (selected) {
            color = ContextCompat.getColor(context, R.color.color_blue);
            iconView.setImageResource(selectedIconRes);
            titleView.setTextColor(color);
        } else {
            color = ContextCompat.getColor(context, R.color.grey);
            titleView.setTextColor(color);
            iconView.setImageResource(normalIconRes);
        }
    }

    /**
     * 底部导航标签位置设置，第一个tab默认选中
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        // Only position 0 is selected here; other positions are not set to false and keep whatever
        // state they had.
        if (tabPosition == 0) {
            setSelected(true);
        }
    }
}
