package com.bravenex.cashier.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only delegates to GridLayoutManager; onLayoutChildren adds no behaviour.
 */
public class AutoSizeGridManager extends GridLayoutManager {
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
    protected AutoSizeGridManager() {
        // Passes a null context and a span count of 0 to GridLayoutManager.
        super(null, 0);
    }
}
