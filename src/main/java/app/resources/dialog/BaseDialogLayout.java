package app.resources.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root view of a dialog's content layout. It keeps the context it was inflated with and the dialog
 * that shows it, so subclasses can inflate views and hand the dialog to their button listeners.
 */
public class BaseDialogLayout extends LinearLayout {

    /** the context this layout was inflated with */
    public Context context;
    /** the dialog showing this layout; set by whoever puts the layout into a dialog, null until then */
    public Dialog dialog;

    /**
     * Layout inflation calls this two-argument constructor, so subclasses used from XML must keep
     * this signature.
     */
    public BaseDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
