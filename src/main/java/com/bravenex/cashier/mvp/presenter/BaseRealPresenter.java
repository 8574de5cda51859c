/*
 * Holds the weak context shared by presenters and reports whether callbacks may reach the screen.
 * It returns true only when the context still exists and, cast to AppCompatActivity, is neither
 * finishing nor destroyed.
 */
package com.bravenex.cashier.mvp.presenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class BaseRealPresenter {

    public WeakReference<Context> context;

    public Boolean checkCanCallback() {
        if (context.get() != null) {
            if (!((AppCompatActivity) context.get()).isFinishing() && !((AppCompatActivity) context.get()).isDestroyed()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        }
        return Boolean.FALSE;
    }
}
