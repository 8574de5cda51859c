/*
 * Integer view ids that layouts assign and code resolves with findViewById. A lookup only searches
 * the tree it is called on and returns null when no descendant carries the id, so the same id may
 * appear in several layouts without clashing.
 */
package app.resources;

/**
 * View ids for findViewById. bar must name a LinearListView inside the bottombar layout, or the
 * cast in BottomButtonBar fails.
 */
public final class Ids {
    public static final int back_icon = 2131296328;
    /**
     * BottomButtonBar searches for it only within the freshly inflated bottombar root, so a view
     * with this id elsewhere in the activity is never picked up.
     */
    public static final int bar = 2131296329;
    public static final int bottomPanel = 2131296344;
    public static final int btn_negative = 2131296382;
    public static final int btn_panel = 2131296385;
    public static final int btn_positive = 2131296387;
    public static final int center_line = 2131296406;
    public static final int default_view = 2131296458;
    public static final int key = 2131296627;
    public static final int left_btn_control = 2131296686;
    public static final int line = 2131296687;
    public static final int message_img = 2131296744;
    public static final int message_text = 2131296745;
    public static final int right_btn = 2131296825;
    public static final int stub_btn = 2131296904;
    public static final int stub_btn_panel = 2131296905;
    public static final int stub_title = 2131296906;
    public static final int stub_title_panel = 2131296907;
    public static final int text_layout = 2131296947;
    public static final int title = 2131296954;
    public static final int title_panel = 2131296957;
    public static final int top_line = 2131296964;
    public static final int value = 2131297314;
    public static final int video_item_image = 2131297322;
    public static final int video_item_label = 2131297323;
    public static final int view_panel = 2131297332;
}
