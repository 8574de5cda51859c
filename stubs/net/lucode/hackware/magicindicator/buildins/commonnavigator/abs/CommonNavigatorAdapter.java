// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0), written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies CommonNavigator's titles and indicator.
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * There is no getTitleWeight to override, unlike the library, so adjust mode gives every title
     * weight 1.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /** Makes the navigators using this adapter rebuild their titles. */
    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
