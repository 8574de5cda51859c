/*
 * A vertical layout holding one horizontal row of equally wide tabs, which tracks which tab is
 * current. addTab numbers each tab by its index in the row and wires its click to report selection
 * changes to a single listener. The click handler then updates the tabs' selected flags and
 * currentItem. setCurrentItem drives the same path by posting a simulated click, and the current
 * index survives instance-state saving through SavedState.
 */
package com.bravenex.cashier.uii.fragment.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import app.ui.fragment.BottomBarTab;
import app.util.Logger;

public class BottomBar extends LinearLayout {
    public LinearLayout tabContainer;
    /**
     * Index of the current tab. It is also used as the child index in tabContainer, which holds
     * because positions are assigned from the child count. Because it starts at 0, a first tap on
     * tab 0 is reported as a reselect.
     */
    public int currentItem = 0;

    public LinearLayout.LayoutParams tabLayoutParams;

    public BottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        new AccelerateDecelerateInterpolator();
        initView(context);
    }

    public final void initView(Context context) {

        setOrientation(VERTICAL);

        tabContainer = new LinearLayout(context);
        tabContainer.setBackgroundColor(0xFFFFFFFF);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Width 0 with weight 1 splits the row evenly; for example, three tabs each get a third.
        // This one params object is shared by every tab added.
        tabLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;
    }

    public BottomBar addTab(BottomBarTab bottomBarTab) {
        //设置点击事件
        bottomBarTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is dropped entirely, so neither the selected flags
                // nor currentItem change.
                if (onTabSelectedListener == null) {
                    return;
                }

                int tabPosition = bottomBarTab.getTabPosition();

                // Tapping the current tab only reports a reselect. Otherwise the listener first
                // hears the new and previous positions, then the unselect of the previous one, and
                // only after that does currentItem move.
                if (currentItem == tabPosition) {
                    onTabSelectedListener.onTabReselected(tabPosition);
                } else {
                    onTabSelectedListener.onTabSelected(tabPosition, currentItem);
                    bottomBarTab.setSelected(true);

                    Logger.error("Cashier_APP", "tab:" + bottomBarTab.getTabPosition() + " setSelected true");

                    onTabSelectedListener.onTabUnselected(currentItem);

                    // Finds the previous tab by child index, which relies on each tab's position
                    // equalling its index in the row.
                    BottomBarTab currentTab = (BottomBarTab) tabContainer.getChildAt(currentItem);
                    currentTab.setSelected(false);
                    Logger.error("Cashier_APP", "tab:" + currentTab.getTabPosition() + " setSelected false");

                    currentItem = tabPosition;
                }
            }
        });
        //添加子标签
        bottomBarTab.setTabPosition(tabContainer.getChildCount());
        bottomBarTab.setLayoutParams(tabLayoutParams);
        tabContainer.addView(bottomBarTab);

        // Returns this so that addTab calls can be chained.
        return this;
    }

    public int getCurrentItemPosition() {
        return currentItem;
    }

    public void setCurrentItem(final int position) {
        // Posted so the click runs after work already queued on the view, such as layout. position
        // must be an existing child index. Because the change goes through the click handler, it
        // has no effect while no listener is set.
        tabContainer.post(new Runnable() {
            @Override
            public void run() {
                tabContainer.getChildAt(position).performClick();
            }
        });
    }


    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public OnTabSelectedListener onTabSelectedListener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);

    }


    @Override
    public Parcelable onSaveInstanceState() {
        // Force our ancestor class to save its state
        Parcelable superState = super.onSaveInstanceState();
        // Only the current index is added on top of the superclass state.
        SavedState savedState = new SavedState(superState, currentItem);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Flips the selected flags only when the restored index differs; for example, current 0
        // and saved 2 unselects tab 0 and selects tab 2. This expects the tabs to have been added
        // already.
        if (currentItem != ss.position) {
            tabContainer.getChildAt(currentItem).setSelected(false);
            tabContainer.getChildAt(ss.position).setSelected(true);
        }
        currentItem = ss.position;
    }

    public static class SavedState extends BaseSavedState {

        public int position;
        /**
         * Constructor called from {@link BottomBar#onSaveInstanceState()}
         */
        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }
        /**
         * Constructor called from {@link #CREATOR}
         */
        public SavedState(Parcel in) {
            super(in);
            // Read after the superclass state, mirroring writeToParcel; both sides must keep the
            // same order.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };
    }
}
