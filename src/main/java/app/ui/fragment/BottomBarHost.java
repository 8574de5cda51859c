/*
 * Fragment base that, before any view exists, rewrites the activity's display density so the
 * screen width equals 360 density units, then returns no view of its own. On resources whose class
 * is MiuiResources or XResources it also patches a hidden metrics copy through reflection. Back
 * presses pop the child stack or finish the activity. Attaching to a context that does not
 * implement TabCallback throws.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import me.yokeyword.fragmentation.SupportFragment;

import java.lang.reflect.Field;

/**
 * Fragment基类：按屏幕宽度(360dp)适配density，并处理返回事件
 */
public abstract class BottomBarHost extends SupportFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        if (null != context) {
            Point point = new Point();
            //getting width and height of the display
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(point);
            Resources resources = context.getResources();
            // Example: a display 1080 pixels wide gives density 3.0, so 360dp spans the full
            // width; scaled density is set equal so text scales the same way. The change is made
            // on the activity's shared Resources metrics.
            resources.getDisplayMetrics().density = point.x / 360f;
            resources.getDisplayMetrics().scaledDensity = resources.getDisplayMetrics().density;
            Resources res = context.getResources();

            // Xiaomi phones compatible
            DisplayMetrics metrics = null;
            // These resource subclasses are matched by simple class name; for them the private
            // mTmpMetrics field of Resources is read by reflection and given the same density.
            if ("MiuiResources".equals(res.getClass().getSimpleName()) || "XResources".equals(res.getClass().getSimpleName())) {
                Field field = null;
                try {
                    field = Resources.class.getDeclaredField("mTmpMetrics");
                    field.setAccessible(true);
                    metrics = (DisplayMetrics) field.get(res);
                } catch (Exception e) {
                    // Any reflection failure leaves metrics null, so the extra patch is skipped
                    // without an error.
                    metrics = null;
                }

            }
            if (null != metrics) {
                metrics.density = metrics.scaledDensity = point.x / 360f;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // When the child back stack holds more than one entry, one is popped. Otherwise the host
        // activity finishes. The event is always reported as handled.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else
            _mActivity.finish();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, before any view is created, when the host context does not
        // implement TabCallback.
        if (!(context instanceof TabCallback))
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
    }

    /**
     * 回退事件回调
     */
    public interface TabCallback {
    }
}
