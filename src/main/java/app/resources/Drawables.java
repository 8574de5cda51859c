/*
 * Integer ids of drawable resources for lookups through Resources or view setters.
 */
package app.resources;

public final class Drawables {
    public static final int chaxun = 2131230857;
    public static final int dialog_btn_text_selector = 2131230865;
    public static final int sellato_ui_dialog_bg = 2131231022;
}
