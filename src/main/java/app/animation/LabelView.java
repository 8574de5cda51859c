/*
 * A plain View carrying public text, icon and size fields; it adds no drawing, measuring or layout
 * logic.
 */
package app.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class LabelView extends View {
    public CharSequence text;
    public Drawable icon;
    public int size;

    public LabelView(Context context) {
        super(context);
    }
}
