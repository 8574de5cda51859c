/*
 * Integer ids of layout resources passed to LayoutInflater.inflate.
 */
package app.resources;

public final class Layouts {
    public static final int actionbar_custom_view = 2131492892;
    public static final int actionbar_default_title = 2131492893;
    public static final int actionbar_fbutton = 2131492894;
    public static final int actionbar_image = 2131492895;
    public static final int activity_main = 2131492915;
    public static final int bottom_one_btn = 2131492937;
    public static final int bottom_two_btn = 2131492938;
    /**
     * Inflated by BottomButtonBar, whose cast requires this layout's root to be a RelativeLayout.
     */
    public static final int bottombar = 2131492939;
    /**
     * Both button layouts must have an FButton root, since the bar's adapter casts each inflated
     * view to FButton.
     */
    public static final int bottombar_btn_left = 2131492940;
    public static final int bottombar_btn_right = 2131492941;
    public static final int common_dialog_layout = 2131492942;
    public static final int loading_view = 2131493033;
    public static final int map_item = 2131493035;
}
