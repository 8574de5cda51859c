// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told which items were picked when the options picker is confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
