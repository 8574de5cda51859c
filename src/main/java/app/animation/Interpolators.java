/*
 * Holds a shared fast-out-slow-in interpolator and an integer linear-interpolation helper for
 * animations.
 */
package app.animation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    static {
        new LinearInterpolator();
        new FastOutLinearInInterpolator();
        new LinearOutSlowInInterpolator();
        new DecelerateInterpolator();
    }

    /**
     * Rounds the scaled span before adding start, so lerp(10, 20, 0.25f) gives 13 and lerp(20, 10,
     * 0.25f) gives 18; fractions outside 0..1 extrapolate past the ends.
     */
    public static int lerp(int start, int end, float fraction) {
        return Math.round(fraction * ((float) (end - start))) + start;
    }
}
