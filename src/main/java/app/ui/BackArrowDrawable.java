/*
 * An ArrowDrawableBase with no changes; the action bar argument is not stored.
 */
package app.ui;

import android.content.Context;

import com.sellato.ui.actionbar.CustomActionBar;

public class BackArrowDrawable extends ArrowDrawableBase {
    public BackArrowDrawable(CustomActionBar actionBar, Context context){
        super(context);
    }

}
