package com.sellato.ui.linearlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.bravenex.cashier.R;

/**
 * LinearLayout that shows every view of a ListAdapter as a child, in adapter order, and lays them
 * out again whenever the adapter reports a change. Unlike a ListView nothing scrolls or recycles
 * off-screen rows: each row's previous view is handed back to getView as the convert view.
 * Children are separated by a transparent gap of dividerThickness pixels.
 *
 * XML: android:entries (a text array shown with simple_list_item_1) and app:dividerThickness.
 */
public class LinearListView extends LinearLayout {

    /** Called when a child view is clicked. */
    public interface OnItemClickListener {
        default void onItemClick(LinearListView parent, View view, int position, long id) {
        }
    }

    public ListAdapter adapter;
    public OnItemClickListener onItemClickListener;
    /** gap between children, in pixels */
    public int dividerThickness;
    /** view type of each current child, so a convert view is only reused for the same type */
    public int[] childTypes = new int[0];

    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearListView);
        int thickness = a.getDimensionPixelSize(R.styleable.LinearListView_dividerThickness, 0);
        CharSequence[] entries = a.getTextArray(R.styleable.LinearListView_android_entries);
        a.recycle();
        // 0 is also the value when the attribute is absent, which leaves no gap.
        if (thickness != 0) {
            setDividerThickness(thickness);
        }
        if (entries != null) {
            setAdapter(new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_list_item_1, entries));
        }
    }

    /** Sets the gap between children, in pixels (0 removes it). */
    public void setDividerThickness(int thickness) {
        dividerThickness = thickness;
        if (thickness > 0) {
            GradientDrawable gap = new GradientDrawable();
            gap.setColor(Color.TRANSPARENT);
            // Sized in both directions so the gap works whether the orientation is vertical or
            // horizontal.
            gap.setSize(thickness, thickness);
            setDividerDrawable(gap);
            setShowDividers(SHOW_DIVIDER_MIDDLE);
        } else {
            setDividerDrawable(null);
            setShowDividers(SHOW_DIVIDER_NONE);
        }
        requestLayout();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's views and follows its changes; null removes all children. */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter must no longer trigger rebuilds of these children.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        setupChildren();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Sets the listener for clicks on enabled rows; the children's click listeners are reset. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    /** Rebuilds the children from the adapter, reusing each row's old view for the same type. */
    public void setupChildren() {
        int oldCount = getChildCount();
        // The views are collected before removeAllViews so they can be handed back to getView.
        View[] oldViews = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            oldViews[i] = getChildAt(i);
        }
        int[] oldTypes = childTypes;
        removeAllViews();
        if (adapter == null) {
            childTypes = new int[0];
            return;
        }
        int count = adapter.getCount();
        childTypes = new int[count];
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            View convert = null;
            // A view is reused only for the same position and view type. For example, if row 2
            // changed from type 0 to type 1, getView receives null for it.
            if (i < oldCount && i < oldTypes.length && oldTypes[i] == type) {
                convert = oldViews[i];
            }
            View child = adapter.getView(i, convert, this);
            childTypes[i] = type;
            bindClick(child, i);
            addView(child);
        }
    }

    /** Routes a click on the child at position to the item click listener. */
    public void bindClick(View child, final int position) {
        // Disabled rows, or no listener or adapter, set no click listener here.
        if (onItemClickListener == null || adapter == null || !adapter.isEnabled(position)) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter may have shrunk before the children were rebuilt, so the position is
                // checked against the current count.
                if (onItemClickListener != null && adapter != null && position < adapter.getCount()) {
                    onItemClickListener.onItemClick(LinearListView.this, v, position,
                            adapter.getItemId(position));
                }
            }
        });
    }
}
