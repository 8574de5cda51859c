/*
 * Integer ids of color resources, not color values: code passes them to Resources.getColor to
 * obtain the actual ARGB color, as ArrowDrawableBase does with ldrawer_color. Each number must
 * equal the id the app's resource table gives that name; an edited or stale value makes the lookup
 * return another resource's color or throw Resources.NotFoundException.
 */
package app.resources;

public final class Colors {
    public static final int actionbar_bg = 2131099674;
    public static final int actionbar_bg_shadow = 2131099675;
    public static final int bottom_btn_text_left_selector = 2131099686;
    public static final int button_color = 2131099693;
    public static final int button_shadow_color = 2131099696;
    /**
     * The fbutton_ ids form a named palette plus defaults; like every entry here they are resolved
     * only at lookup time, so a wrong id fails at runtime, not at compile time.
     */
    public static final int fbutton_color_alizarin = 2131099816;
    public static final int fbutton_color_amethyst = 2131099817;
    public static final int fbutton_color_asbestos = 2131099818;
    public static final int fbutton_color_belize_hole = 2131099819;
    public static final int fbutton_color_carrot = 2131099820;
    public static final int fbutton_color_clouds = 2131099821;
    public static final int fbutton_color_concrete = 2131099822;
    public static final int fbutton_color_emerald = 2131099823;
    public static final int fbutton_color_green_sea = 2131099824;
    public static final int fbutton_color_midnight_blue = 2131099825;
    public static final int fbutton_color_nephritis = 2131099826;
    public static final int fbutton_color_orange = 2131099827;
    public static final int fbutton_color_peter_river = 2131099828;
    public static final int fbutton_color_pomegranate = 2131099829;
    public static final int fbutton_color_pumpkin = 2131099830;
    public static final int fbutton_color_silver = 2131099831;
    public static final int fbutton_color_sun_flower = 2131099832;
    public static final int fbutton_color_transparent = 2131099833;
    public static final int fbutton_color_turquoise = 2131099834;
    public static final int fbutton_color_wet_asphalt = 2131099835;
    public static final int fbutton_color_wisteria = 2131099836;
    public static final int fbutton_default_color = 2131099837;
    public static final int fbutton_default_shadow_color = 2131099838;
    /**
     * Read twice for the back arrow: in the ArrowDrawableBase constructor and again in
     * BaseActivity.onCreate.
     */
    public static final int ldrawer_color = 2131099846;
    public static final int white_tabview = 2131099946;
    public static final int window_bg = 2131099947;
}
