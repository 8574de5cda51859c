package app.cashier.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context, such as the themed context of a dialog.
 */
public class DialogUtils {

    public static Activity getActivity(Context context) {
        // Unwraps one wrapper at a time; returns null for the application context or for a chain
        // with no activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
