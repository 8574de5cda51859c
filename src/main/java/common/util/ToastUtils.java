package common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Toasts through one shared Toast, plus small text and keyboard helpers.
 */
public class ToastUtils {
    /** Made and centred in CashierApplication.onCreate, then reused for every message. */
    public static Toast toast;

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        // Nothing shows until the shared toast exists, and null or empty messages are dropped, so
        // a blank toast never appears.
        if (toast == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Reusing one Toast replaces the current text instead of stacking a new toast per message.
        toast.setText(msg);
        toast.setDuration(duration);
        toast.show();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** "7" becomes "07"; longer values are left as they are. */
    public static String padTwoDigits(String value) {
        // Only a single character gets the leading zero; null and empty strings come back
        // unchanged.
        return value != null && value.length() == 1 ? "0" + value : value;
    }

    /**
     * Called on ACTION_DOWN from dispatchTouchEvent: a touch outside the focused EditText hides
     * the soft keyboard.
     */
    public static void hideKeyboardOnTouch(MotionEvent ev, View focus, Activity activity) {
        if (!(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // Raw coordinates are screen-based, like the global visible rect; view-relative getX and
        // getY would miss the field.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
