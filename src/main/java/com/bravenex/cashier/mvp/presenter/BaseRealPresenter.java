package com.bravenex.cashier.mvp.presenter;

import android.content.Context;

import d.b.k.h_2;

import java.lang.ref.WeakReference;

/**
 * Shared base for presenters. Subclasses must assign context before checkCanCallback is used.
 */
public class BaseRealPresenter {

    public WeakReference<Context> context;

    /**
     * Returns false if the context has been collected, or if the screen is finishing or destroyed.
     * Callbacks use this to skip updating a dead screen.
     */
    public Boolean checkCanCallback() {
        if (context.get() != null) {
            if (!((h_2) context.get()).isFinishing() && !((h_2) context.get()).isDestroyed()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        }
        return Boolean.FALSE;
    }
}
