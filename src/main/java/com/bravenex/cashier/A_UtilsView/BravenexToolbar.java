/*
 * A Toolbar that inflates its own layout holding left, main and right TextViews. It offers setters
 * for each view's text, colour and click listener, and for the left and right views a start or end
 * icon. The constructor must finish the inflate before any setter runs, since every setter uses
 * the looked-up views.
 */
package com.bravenex.cashier.A_UtilsView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bravenex.cashier.R;

public class BravenexToolbar extends Toolbar {
    public TextView mainTitleView;
    public TextView leftTitleView;
    public TextView rightTitleView;

    public BravenexToolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Passing this as the root attaches the inflated views as children of the toolbar, which
        // is why findViewById on the toolbar finds them next.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this);

        leftTitleView = findViewById(R.id.tv_left_title);
        mainTitleView = findViewById(R.id.tv_main_title);
        rightTitleView = findViewById(R.id.tv_right_title);
    }

    /**
     * The icon goes in the start slot, and any compound drawables in the other three slots are
     * cleared.
     */
    public void setLeftTitleDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        leftTitleView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setLeftTitleText(String leftTitle) {
        // Making the view visible here means the text setters override whatever visibility the
        // layout gave it, while the drawable and listener setters leave visibility unchanged.
        leftTitleView.setVisibility(VISIBLE);
        leftTitleView.setText(leftTitle);
    }

    public void setLeftTitleClickListener(View.OnClickListener clickListener) {
        leftTitleView.setOnClickListener(clickListener);
    }

    public void setLeftTitleColor(int color) {
        // The argument is passed straight to setTextColor, so it must be a colour value, not a
        // resource id.
        leftTitleView.setTextColor(color);
    }

    public void setMainTitle(String mainTitle) {
        // Sets the Toolbar's built-in title to a single space so it shows blank and only the main
        // title view carries text.
        setTitle(" ");
        mainTitleView.setVisibility(VISIBLE);
        mainTitleView.setText(mainTitle);
    }

    public void setMainTitleClickListener(View.OnClickListener clickListener) {
        mainTitleView.setOnClickListener(clickListener);
    }

    public void setMainTitleColor(int color) {
        mainTitleView.setTextColor(color);
    }

    public void setRightTitleDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        // Mirrors the left version but puts the icon in the end slot and clears the other three.
        rightTitleView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setRightTitleText(String rightTitle) {
        rightTitleView.setVisibility(VISIBLE);
        rightTitleView.setText(rightTitle);
    }

    public void setRightTitleClickListener(View.OnClickListener clickListener) {
        rightTitleView.setOnClickListener(clickListener);
    }

    public void setRightTitleColor(int color) {
        rightTitleView.setTextColor(color);
    }
}
