/*
 * Integer ids of style and theme resources, for use wherever a style or theme resource id is
 * expected.
 */
package app.resources;

public final class Styles {
    public static final int AppBaseTheme = 2131820550;
    public static final int AppThemeActionBarTest = 2131820559;
    public static final int AppTheme_ActionBarStyle = 2131820552;
    public static final int dialog = 2131821105;
}
