/*
 * Attribute-id arrays for custom views, each paired with index constants giving an attribute's
 * position in that array. After obtainStyledAttributes with one of these arrays, the returned
 * TypedArray is read at those indexes, so an array and its constants must change together.
 */
package app.resources;

public final class Styleables {
    /**
     * Holds, in ascending order, the twelve CustomAttrs values whose names match the FButton_
     * constants below; index 8, for example, is shadowColor.
     */
    public static final int[] FButton = {2130968667, 2130968668, 2130968674, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130969109, 2130969110, 2130969111, 2130969112};
    public static final int FButton_btnStrokeColor = 0;
    public static final int FButton_btnStrokeWidth = 1;
    public static final int FButton_buttonColor = 2;
    public static final int FButton_cornerRadius = 3;
    public static final int FButton_cornerRadiusBottomLeft = 4;
    public static final int FButton_cornerRadiusBottomRight = 5;
    public static final int FButton_cornerRadiusTopLeft = 6;
    public static final int FButton_cornerRadiusTopRight = 7;
    public static final int FButton_shadowColor = 8;
    public static final int FButton_shadowEnabled = 9;
    public static final int FButton_shadowHeight = 10;
    public static final int FButton_shadowStrokeColor = 11;
    public static final int[] LinearListView = {16842930, 2130968813};
    public static final int LinearListView_android_entries = 0;
    public static final int LinearListView_dividerThickness = 1;
    /**
     * Same pattern for ten CustomAttrs values; MapTextView_leftTextColor = 3 reads the fourth
     * entry.
     */
    public static final int[] MapTextView = {2130968882, 2130968883, 2130968917, 2130969003, 2130969004, 2130969006, 2130969007, 2130969026, 2130969094, 2130969095};
    public static final int MapTextView_hasBottomLine = 0;
    public static final int MapTextView_hasLine = 1;
    public static final int MapTextView_itemHeight = 2;
    public static final int MapTextView_leftTextColor = 3;
    public static final int MapTextView_leftTextSize = 4;
    public static final int MapTextView_lineBg = 5;
    public static final int MapTextView_lineHeight = 6;
    public static final int MapTextView_mapTextSize = 7;
    public static final int MapTextView_rightTextColor = 8;
    public static final int MapTextView_rightTextSize = 9;
}
