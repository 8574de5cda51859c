/*
 * Navigator adapter that builds one title per entry of the fragment's tabTitles, with no indicator
 * under them. Each title fades between gray and blue, grows to 18 when selected and shrinks to 14
 * otherwise. A tap moves the fragment's mainPager to that title's index, so tabTitles and the
 * pager's pages must line up.
 */
package app.check.subsidy;

import android.content.Context;
import android.view.View;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.CheckHomeFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 标题栏的适配器
 */
public class HomeTabAdapter extends CommonNavigatorAdapter {
    public final CheckHomeFragment fragment;

    @Override
    public int getCount() {
        return fragment.tabTitles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means no indicator is drawn under the titles.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                // setTextSize with one argument uses scaled pixels, so 14 and 18 follow the user's
                // font scale.
                setTextSize(14);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                setTextSize(18);
            }
        };
        simplePagerTitleView.setNormalColor(fragment.host.getResources().getColor(R.color.colorGrayAB));
        simplePagerTitleView.setSelectedColor(fragment.host.getResources().getColor(R.color.colorBlue40));
        simplePagerTitleView.setText(fragment.tabTitles[index]);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is captured as a final parameter, so each listener moves to the position
                // its own title was built for.
                fragment.mainPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    public HomeTabAdapter(CheckHomeFragment fragment) {
        this.fragment = fragment;
    }
}
