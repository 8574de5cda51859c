package com.bravenex.cashier.widget.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.animation.Interpolators;

/**
 * Tab strip for a ViewPager: one TextView tab per page, titled from the adapter's getPageTitle.
 * The tab of the current page is selected (colorPrimary text) and has an indicator line under it;
 * clicking a tab shows its page, and page changes move the selection and the indicator (animated
 * with Interpolators.interpolator when needSwitchAnimation is on). Tabs either share the width
 * (MODE_FIXED) or keep their own width and scroll (MODE_SCROLLABLE).
 */
public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    public int tabMode = MODE_FIXED;
    public int tabGravity = GRAVITY_FILL;
    public boolean needSwitchAnimation;
    /** true: the indicator is as wide as the tab's text; false: as wide as the tab */
    public boolean indicatorWidthWrapContent;

    public int selectedColor;
    public int normalColor = 0xFF333333;
    public float textSizeSp = 15f;
    public int indicatorHeight;
    public int tabPadding;

    /** the selected tab, -1 when there are none */
    public int selectedPosition = -1;
    public final List<TextView> tabs = new ArrayList<>();
    public final TabStrip strip;

    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public ValueAnimator indicatorAnimator;

    /**
     * Page changes from swiping or setCurrentItem move the selection here. A tab click selects
     * twice, once here and once in onClick, but selectTab ignores the repeat, so a running slide
     * is not restarted.
     */
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position, needSwitchAnimation);
        }
    };

    public final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any notifyDataSetChanged rebuilds every tab, and the selection is taken again from
            // the pager's current item.
            populateFromPager();
        }

        @Override
        public void onInvalidated() {
            populateFromPager();
        }
    };

    public final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            // Moves the data observer to the pager's new adapter and rebuilds the tabs from it. A
            // null adapter leaves no tabs.
            setPagerAdapter(newAdapter);
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp converted to pixels. At density 3 the indicator is 6 px high and each
        // tab gets 36 px of padding on both sides.
        indicatorHeight = Math.round(2 * density);
        tabPadding = Math.round(12 * density);

        // the theme's colorPrimary (appcompat attr), blue when the theme has none
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        selectedColor = a.getColor(0, 0xFF2F6BFF);
        a.recycle();

        // The strip must exist before applyMode, which sets its gravity. Its width wraps its
        // content, so in scrollable mode it can be wider than this view.
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        applyMode();
    }

    /** GRAVITY_FILL (0): fixed tabs share the width; GRAVITY_CENTER (1): they wrap and are centred. */
    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        applyMode();
    }

    /** MODE_FIXED (1): tabs fit the view; MODE_SCROLLABLE (0): tabs keep their width and scroll. */
    public void setTabMode(int mode) {
        tabMode = mode;
        applyMode();
    }

    /** Whether the indicator slides to the new tab (and the pager scrolls) instead of jumping. */
    public void setNeedSwitchAnimation(boolean need) {
        needSwitchAnimation = need;
    }

    public void setIndicatorWidthWrapContent(boolean wrap) {
        indicatorWidthWrapContent = wrap;
        // Re-places the indicator under the current tab using the new width rule. With no
        // selection it is cleared.
        strip.jumpIndicator(selectedPosition);
    }

    /**
     * Shows one tab per page of the pager's adapter (set it first; a later adapter is followed
     * too), selects the current page's tab and keeps pager and tabs in step. null detaches.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            // The old pager's listeners are removed first; otherwise that pager would keep
            // changing the selection here.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterChangeListener);
            // Registers on the adapter and builds the tabs. A pager without an adapter gives no
            // tabs until onAdapterChanged.
            setPagerAdapter(pager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) {
            // The old adapter must stop rebuilding these tabs.
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPager();
    }

    /** Rebuilds the tabs from the adapter's titles and selects the pager's current page. */
    public void populateFromPager() {
        strip.removeAllViews();
        tabs.clear();
        // Reset so the selectTab below is not skipped as a repeat of the old position.
        selectedPosition = -1;
        if (pagerAdapter == null) {
            strip.invalidate();
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = newTab(pagerAdapter.getPageTitle(i), i);
            tabs.add(tab);
            strip.addView(tab, tabLayoutParams());
        }
        if (count > 0) {
            int current = viewPager != null ? viewPager.getCurrentItem() : 0;
            // Clamped to the new tab range. For example, a current item of 5 with 3 pages selects
            // tab 2. With 0 pages nothing is selected.
            selectTab(Math.max(0, Math.min(current, count - 1)), false);
        }
    }

    /**
     * position is fixed when the tab is made. This stays correct because every adapter change
     * rebuilds all tabs.
     */
    public TextView newTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tab.setTextColor(normalColor);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null && viewPager.getAdapter() != null) {
                    // setCurrentItem reports onPageSelected, which already selects the tab, so the
                    // call below then does nothing.
                    viewPager.setCurrentItem(position, needSwitchAnimation);
                }
                // no pager, or the page was already current: select here (repeats are ignored)
                selectTab(position, needSwitchAnimation);
            }
        });
        return tab;
    }

    public LinearLayout.LayoutParams tabLayoutParams() {
        // Only fixed mode with fill gravity shares the width: weight 1 and width 0 for each tab.
        // For example, 3 tabs in a 360 px view are 120 px each. Every other combination keeps each
        // tab's own width.
        if (tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /** Applies tabMode and tabGravity to the strip and the existing tabs. */
    public void applyMode() {
        // Fill viewport stretches the strip to at least this view's width, so fixed tabs can share
        // or centre in it.
        setFillViewport(tabMode == MODE_FIXED);
        strip.setGravity(tabMode == MODE_FIXED && tabGravity == GRAVITY_CENTER
                ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (TextView tab : tabs) {
            tab.setLayoutParams(tabLayoutParams());
        }
        // New layout params only take effect at the next layout, and onLayout places the indicator
        // again then.
        strip.jumpIndicator(selectedPosition);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Marks the tab at position selected and moves the indicator there (animated or not). */
    public void selectTab(int position, boolean animate) {
        // An out-of-range position or the already selected tab changes nothing.
        if (position < 0 || position >= tabs.size() || position == selectedPosition) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedColor : normalColor);
        }
        // A slide needs a previous indicator to start from and laid-out tabs to reach. Otherwise
        // the indicator jumps.
        if (animate && previous >= 0 && isLaidOut()) {
            strip.animateIndicator(position);
        } else {
            strip.jumpIndicator(position);
        }
        scrollToTab(position);
    }

    /** In scrollable mode, brings the tab to the middle of the view. */
    public void scrollToTab(final int position) {
        if (tabMode != MODE_SCROLLABLE) {
            return;
        }
        // Posted so the tab's left edge and width come from the layout after this change.
        post(new Runnable() {
            @Override
            public void run() {
                // The tabs may have been rebuilt with fewer entries since this was posted.
                if (position >= tabs.size()) {
                    return;
                }
                View tab = tabs.get(position);
                // Centres the tab. For example, tab left 500, tab width 100 and view width 300
                // give x = 500 - 100 = 400. HorizontalScrollView clamps this to its scroll range,
                // so tabs near either end do not centre.
                int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                if (needSwitchAnimation) {
                    smoothScrollTo(x, 0);
                } else {
                    scrollTo(x, 0);
                }
            }
        });
    }

    /** The row of tabs; draws the indicator under the selected one. */
    public class TabStrip extends LinearLayout {

        public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** current indicator edges, -1 when not placed yet */
        public int indicatorLeft = -1, indicatorRight = -1;

        public TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        /** Left and right edge of the indicator under the tab at position. */
        public int[] indicatorBounds(int position) {
            View tab = getChildAt(position);
            int left = tab.getLeft();
            int right = tab.getRight();
            if (indicatorWidthWrapContent && tab instanceof TextView) {
                TextView text = (TextView) tab;
                // The text is measured in this tab's paint and rounded up, for example 57.3 to 58,
                // capped at the tab width. For a tab spanning 100..220, the centre is 160, so left
                // is 131 and right is 189.
                int textWidth = (int) Math.ceil(text.getPaint().measureText(String.valueOf(text.getText())));
                textWidth = Math.min(textWidth, tab.getWidth());
                int center = (left + right) / 2;
                left = center - textWidth / 2;
                right = left + textWidth;
            }
            return new int[]{left, right};
        }

        public void jumpIndicator(int position) {
            if (indicatorAnimator != null) {
                // A running slide would overwrite the new edges on its next frame.
                indicatorAnimator.cancel();
            }
            if (position < 0 || position >= getChildCount()) {
                indicatorLeft = indicatorRight = -1;
            } else {
                int[] bounds = indicatorBounds(position);
                indicatorLeft = bounds[0];
                indicatorRight = bounds[1];
            }
            invalidate();
        }

        public void animateIndicator(final int position) {
            if (indicatorAnimator != null) {
                indicatorAnimator.cancel();
            }
            // With nothing placed yet (-1) there is nothing to slide from.
            if (position < 0 || position >= getChildCount() || indicatorLeft < 0) {
                jumpIndicator(position);
                return;
            }
            final int startLeft = indicatorLeft;
            final int startRight = indicatorRight;
            indicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
            indicatorAnimator.setInterpolator(Interpolators.interpolator);
            // The slide takes 250 ms.
            indicatorAnimator.setDuration(250);
            indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The tabs can be removed while the slide runs; the frame is then skipped.
                    if (position >= getChildCount()) {
                        return;
                    }
                    // the target is read every frame, so a relayout during the animation is followed
                    int[] end = indicatorBounds(position);
                    float f = animation.getAnimatedFraction();
                    indicatorLeft = Interpolators.lerp(startLeft, end[0], f);
                    indicatorRight = Interpolators.lerp(startRight, end[1], f);
                    invalidate();
                }
            });
            indicatorAnimator.start();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // tab positions are known only now: place the indicator unless it is sliding
            if (indicatorAnimator == null || !indicatorAnimator.isRunning()) {
                jumpIndicator(selectedPosition);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // The edges are -1 when nothing is selected, and zero width (for example, empty text)
            // draws nothing.
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                indicatorPaint.setColor(selectedColor);
                canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorRight,
                        getHeight(), indicatorPaint);
            }
        }
    }
}
