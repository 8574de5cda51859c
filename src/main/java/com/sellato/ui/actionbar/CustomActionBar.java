/*
 * Action bar whose back button and title come from its inflated children. onFinishInflate finds
 * the back container, gives it a pressed-state background and keeps the two stubs. setTitle and
 * setBackListen use those views, so they work only after inflation. The title view is inflated
 * from its stub on first use and reused afterwards.
 */
package com.sellato.ui.actionbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.Ids;
import app.resources.Layouts;

public class CustomActionBar extends RelativeLayout {

    public View titleView;
    public View menuView;
    public ViewStub btnStub;
    public ViewStub titleStub;
    /** 默认的返回按钮 */
    public ImageView backIcon;
    /** 默认返回按钮的容器 */
    public View leftBtnControl;
    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        // A ViewStub inflates only once, so later calls reuse the view kept here.
        if(titleView == null) {
            titleStub.setLayoutResource(Layouts.actionbar_default_title);
            titleView = titleStub.inflate();
        }
        // A title layout whose root is not a TextView gets no text.
        if (titleView instanceof TextView) {
            TextView titleTextView = (TextView) titleView;
            titleTextView.setText(title);
        }
    }

    @Override
    public void onFinishInflate() {
        backIcon = (ImageView) findViewById(Ids.back_icon);
        leftBtnControl = findViewById(Ids.left_btn_control);

        // The pressed colour is black at alpha 0x4D, about 30% opacity over the bar.
        ColorDrawable bg_normal = new ColorDrawable(0x00000000);
        ColorDrawable bg_press = new ColorDrawable(0x4D000000);
        StateListDrawable sld = new StateListDrawable();
        // The first entry whose states all match wins, so these must precede the enabled entry,
        // which a pressed view also matches; the empty set covers disabled views.
        sld.addState(new int[]{android.R.attr.state_focused}, bg_press);
        sld.addState(new int[]{android.R.attr.state_pressed}, bg_press);
        sld.addState(new int[]{android.R.attr.state_checked}, bg_press);
        sld.addState(new int[]{android.R.attr.state_enabled}, bg_normal);
        sld.addState(new int[]{}, bg_normal);
        leftBtnControl.setBackgroundDrawable(sld);

        btnStub = (ViewStub) findViewById(Ids.stub_btn);
        titleStub = (ViewStub) findViewById(Ids.stub_title);
        super.onFinishInflate();
    }
    public View.OnClickListener backListener;

    public void setBackListen(View.OnClickListener listener) {
        this.backListener = listener;
        // The back button is the container, which shows the arrow and the pressed colour.
        leftBtnControl.setOnClickListener(listener);
    }

    public void setMenuListen(View.OnClickListener listener) {
        if(menuView != null) {
            menuView.setOnClickListener(listener);
        }
    }


}
