// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told which date was picked when the time picker is confirmed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
