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
        // Passes a null context, which GridLayoutManager does not read, and one span, the fewest
        // it takes.
        super(null, 1);
    }
}
