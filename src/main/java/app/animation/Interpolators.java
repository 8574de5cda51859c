package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {
    public static final Interpolator interpolator = new d.l.a.a.b();

    static {
        new LinearInterpolator();
        new d.l.a.a.a();
        new d.l.a.a.c_2();
        new DecelerateInterpolator();
    }

    /**
     * Rounds the scaled difference before adding the start, so lerp(10, 20, 0.25f) gives 10 +
     * round(2.5) = 13.
     */
    public static int lerp(int i, int i2, float f) {
        return Math.round(f * ((float) (i2 - i))) + i;
    }
}
