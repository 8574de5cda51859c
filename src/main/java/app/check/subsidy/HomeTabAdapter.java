package app.check.subsidy;

import android.content.Context;
import android.view.View;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.CheckHomeFragment;

/**
 * 标题栏的适配器
 */
public class HomeTabAdapter extends i.a.a.a.f.a.b.a {
    /**
     * Builds the tab titles for the home pager. There is one title per entry in tabTitles.
     */
    public final CheckHomeFragment fragment;

    @Override
    public int a() {
        return fragment.tabTitles.length;
    }

    @Override
    public i.a.a.a.f.a.b.c_2 b(Context context) {
        // Returning null means no indicator is drawn under the tabs.
        return null;
    }

    @Override
    public i.a.a.a.f.a.b.d_2 c(Context context, final int index) {
        // The text grows from 14 to 18 on one callback and shrinks back on the other, so the
        // selected tab stands out.
        i.a.a.a.f.a.d.a simplePagerTitleView = new i.a.a.a.f.a.d.a(context) {
            @Override
            public void a(int index, int totalCount) {
                setTextSize(14);
            }

            @Override
            public void c(int index, int totalCount) {
                setTextSize(18);
            }
        };
        simplePagerTitleView.setNormalColor(fragment.host.getResources().getColor(R.color.colorGrayAB));
        simplePagerTitleView.setSelectedColor(fragment.host.getResources().getColor(R.color.colorBlue40));
        simplePagerTitleView.setText(fragment.tabTitles[index]);
        // index is captured per title, so tapping a tab switches the pager to that same page.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.mainPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    public HomeTabAdapter(CheckHomeFragment fragment) {
        this.fragment = fragment;
    }
}
