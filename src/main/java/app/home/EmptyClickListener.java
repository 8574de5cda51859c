package app.home;

import android.content.DialogInterface;

/**
 * Dialog click listener with an empty onClick, for buttons that need no action.
 */
public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
