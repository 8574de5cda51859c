/*
 * Base Activity that, in onCreate, inflates a CustomActionBar as the platform action bar's custom
 * view and gives it a fully formed back arrow whose clicks run onBackPressed. onBackPressed falls
 * back to finish on IllegalStateException, and onSaveInstanceState afterwards reaches into the
 * framework fragment manager by reflection.
 */
package app.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.sellato.ui.actionbar.CustomActionBar;

import app.resources.Colors;
import app.resources.Layouts;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends Activity {
    public CustomActionBar actionBar;
    public BottomButtonBar bottomBar;

    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };
    /**
     * Walks up from the runtime class's parent to the first ancestor named Activity, since
     * getDeclaredField sees only fields declared on that exact class. Any failure, including a
     * NullPointerException if no such ancestor exists, is caught and logged, never rethrown.
     */
    public void noteFragmentStateNotSaved() {
        try {
            Class clazz = getClass();

            do {
                clazz = clazz.getSuperclass();
            } while(!"Activity".equals(clazz.getSimpleName()));

            Field field = clazz.getDeclaredField("mFragments");
            field.setAccessible(true);
            Object objMFragments = field.get(this);
            Class clazzFragmentManager = objMFragments.getClass();
            Method method = clazzFragmentManager.getDeclaredMethod("noteStateNotSaved");
            method.invoke(objMFragments);
            Log.d("DLOutState", "Successful call for noteStateNotSaved!!!");
        } catch (Exception ex) {
            Log.e("DLOutState", "Exception on worka FM.noteStateNotSaved", ex);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar v;
            ActionBar actionBar = getActionBar();
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Inflated with a null root, so lp supplies its layout parameters; the cast needs the
            // layout root to be a CustomActionBar.
            v = (CustomActionBar)getLayoutInflater().inflate(Layouts.actionbar_custom_view,null);
            // Without a platform action bar the view stays detached, but the setup below still
            // runs on it.
            if(actionBar !=null ) {
                actionBar.setCustomView(v, lp);
                // setDisplayOptions replaces every display flag, leaving only the custom view
                // shown.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayShowCustomEnabled(true);
            }
        this.actionBar = v;
        this.actionBar.setBackListen(backListener);
        // back arrow icon, fully turned into an arrow
        BackArrowDrawable drawable = new BackArrowDrawable(this.actionBar, this);
        drawable.progress = 1.0f;
        Log.i("jdoe", "setProgress1.0");
        drawable.invalidateSelf();
        drawable.paint.setColor(drawable.context.getResources().getColor(Colors.ldrawer_color));
        this.actionBar.leftBtnControl.setBackgroundDrawable(drawable);
        this.actionBar.backIcon.setOnClickListener(this.actionBar.backListener);
        this.actionBar.setTitle(getTitle().toString());
    }

    /**
     * Only IllegalStateException is absorbed, by finishing instead; other exceptions propagate.
     */
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
            e.printStackTrace();
        }
    }

    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        noteFragmentStateNotSaved();
    }
}
