/*
 * Exposes a one-element int array; final fixes the reference, but its element stays writable.
 */
package app.animation;

public class ThemeAttrs {
    public static final int[] attrs = {2130968736};
}
