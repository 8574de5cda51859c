package app.resources.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Click callback for the buttons of a BaseDialogLayout: receives the dialog (may be null when the
 * layout was never given one), the layout and the clicked view.
 */
public interface DialogListener {
    /**
     * Passing the layout lets one listener read that layout's own views.
     */
    void onClick(Dialog dialog, BaseDialogLayout layout, View view);
}
