package com.bravenex.cashier.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only delegates to GridLayoutManager; t0 adds no behaviour.
 */
public class AutoSizeGridManager extends GridLayoutManager {
    @Override
    public void t0(RecyclerView.s recycler, RecyclerView.x state) {
        super.t0(recycler, state);
    }
    protected AutoSizeGridManager() {
        // Passes a null context and a span count of 0 to GridLayoutManager.
        super(null, 0);
    }
}
