/*
 * Integer ids of dimension resources. ArrowDrawableBase reads the six ldrawer_ entries through
 * getDimensionPixelSize, which converts each to a whole pixel count for the current display.
 */
package app.resources;

public final class Dimens {
    public static final int fbutton_default_conner_radius = 2131165326;
    public static final int fbutton_default_padding_bottom = 2131165327;
    public static final int fbutton_default_padding_left = 2131165328;
    public static final int fbutton_default_padding_right = 2131165329;
    public static final int fbutton_default_padding_top = 2131165330;
    public static final int fbutton_default_shadow_height = 2131165331;
    public static final int ldrawer_barSize = 2131165342;
    /**
     * Becomes the arrow drawable's size, used for both its intrinsic width and height.
     */
    public static final int ldrawer_drawableSize = 2131165343;
    public static final int ldrawer_gapBetweenBars = 2131165344;
    public static final int ldrawer_middleBarArrowSize = 2131165345;
    /**
     * Sets the stroke width and also widens the gap between parallel bars.
     */
    public static final int ldrawer_thickness = 2131165346;
    public static final int ldrawer_topBottomBarArrowSize = 2131165347;
    public static final int loading_view_margin_layout = 2131165348;
    public static final int loading_view_margin_right = 2131165349;
    public static final int loading_view_progress_size = 2131165350;
}
