package com.sellato.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.bravenex.cashier.R;

/**
 * Flat Button with a solid shadow under it. The background is built from the attributes: normally
 * the face (buttonColor) sits on a shadowHeight strip of shadowColor; pressed, the face moves down
 * over the strip and the text moves with it. With shadowEnabled false the face fills the view.
 * Corners use cornerRadius unless a cornerRadiusTopLeft/... value is given for that corner; an
 * optional btnStrokeColor/btnStrokeWidth outlines the face (shadowStrokeColor outlines the shadow).
 */
public class FButton extends Button {

    public int buttonColor;
    public int shadowColor;
    public int shadowStrokeColor;
    public boolean shadowEnabled;
    public int shadowHeight;
    public int cornerRadius;
    /** per-corner radii, -1 when not set (then cornerRadius is used) */
    public int cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusBottomRight, cornerRadiusBottomLeft;
    public int strokeColor;
    public int strokeWidth;

    /** the padding given by the layout, before the shadow is added to it */
    public int basePaddingLeft, basePaddingTop, basePaddingRight, basePaddingBottom;
    /** true while the face (and text) is drawn moved down by shadowHeight */
    public boolean pressedShift;

    public FButton(Context context) {
        this(context, null);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonColor = context.getResources().getColor(R.color.fbutton_default_color);
        shadowColor = context.getResources().getColor(R.color.fbutton_default_shadow_color);
        shadowStrokeColor = Color.TRANSPARENT;
        shadowEnabled = true;
        shadowHeight = context.getResources().getDimensionPixelSize(R.dimen.fbutton_default_shadow_height);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.fbutton_default_conner_radius);
        // -1 marks "not set"; 0 is a valid radius, giving a square corner.
        cornerRadiusTopLeft = cornerRadiusTopRight = cornerRadiusBottomRight = cornerRadiusBottomLeft = -1;
        strokeColor = Color.TRANSPARENT;
        strokeWidth = 0;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FButton);
            buttonColor = a.getColor(R.styleable.FButton_buttonColor, buttonColor);
            shadowColor = a.getColor(R.styleable.FButton_shadowColor, shadowColor);
            shadowStrokeColor = a.getColor(R.styleable.FButton_shadowStrokeColor, shadowStrokeColor);
            shadowEnabled = a.getBoolean(R.styleable.FButton_shadowEnabled, shadowEnabled);
            shadowHeight = a.getDimensionPixelSize(R.styleable.FButton_shadowHeight, shadowHeight);
            cornerRadius = a.getDimensionPixelSize(R.styleable.FButton_cornerRadius, cornerRadius);
            // Defaults to -1 so an absent corner attribute falls back to cornerRadius.
            cornerRadiusTopLeft = a.getDimensionPixelSize(R.styleable.FButton_cornerRadiusTopLeft, -1);
            cornerRadiusTopRight = a.getDimensionPixelSize(R.styleable.FButton_cornerRadiusTopRight, -1);
            cornerRadiusBottomRight = a.getDimensionPixelSize(R.styleable.FButton_cornerRadiusBottomRight, -1);
            cornerRadiusBottomLeft = a.getDimensionPixelSize(R.styleable.FButton_cornerRadiusBottomLeft, -1);
            strokeColor = a.getColor(R.styleable.FButton_btnStrokeColor, strokeColor);
            strokeWidth = a.getDimensionPixelSize(R.styleable.FButton_btnStrokeWidth, strokeWidth);
            a.recycle();
        }

        // The base padding is captured before updateBackground adds the shadow to it, so the
        // shadow is not counted twice.
        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        // flat: no press elevation animation from the default button style
        setStateListAnimator(null);
        updateBackground();
    }

    /** Rebuilds the background from the fields; call after changing them. */
    public void updateBackground() {
        int shadow = shadowEnabled ? shadowHeight : 0;

        // normal: shadow strip under the face
        Drawable normal;
        GradientDrawable face = newFace(buttonColor, strokeColor, strokeWidth);
        if (shadow > 0) {
            LayerDrawable layers = new LayerDrawable(new Drawable[]{
                    newFace(shadowColor, shadowStrokeColor, strokeWidth), face});
            // The face is lifted off the bottom by the shadow height. For example, on a 48 px view
            // with a 4 px shadow, the face covers 0..44 and the shadow shows at 44..48.
            layers.setLayerInset(1, 0, 0, 0, shadow);
            normal = layers;
        } else {
            normal = face;
        }

        // pressed: the face is moved down onto the shadow
        Drawable pressed;
        if (shadow > 0) {
            LayerDrawable layers = new LayerDrawable(new Drawable[]{
                    newFace(buttonColor, strokeColor, strokeWidth)});
            // The face is pushed down by the shadow height. For the same 48 px view it covers
            // 4..48, leaving 0..4 empty.
            layers.setLayerInset(0, 0, shadow, 0, 0);
            pressed = layers;
        } else {
            // no shadow to move onto: show the pressed face in the shadow color
            pressed = newFace(shadowColor, strokeColor, strokeWidth);
        }

        StateListDrawable states = new StateListDrawable();
        // The pressed state must be added before the empty catch-all state: StateListDrawable uses
        // the first state that matches.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{}, normal);
        setBackground(states);
        applyPadding();
    }

    /** One rounded rectangle in the given fill color, outlined when strokeWidth > 0. */
    public GradientDrawable newFace(int color, int stroke, int width) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(color);
        float tl = cornerRadiusTopLeft >= 0 ? cornerRadiusTopLeft : cornerRadius;
        float tr = cornerRadiusTopRight >= 0 ? cornerRadiusTopRight : cornerRadius;
        float br = cornerRadiusBottomRight >= 0 ? cornerRadiusBottomRight : cornerRadius;
        float bl = cornerRadiusBottomLeft >= 0 ? cornerRadiusBottomLeft : cornerRadius;
        // Each corner takes an x and y pair, in the order top-left, top-right, bottom-right,
        // bottom-left.
        d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (width > 0) {
            d.setStroke(width, stroke);
        }
        return d;
    }

    /** Keeps the text centred on the face: the shadow is added below it, or above it when pressed. */
    public void applyPadding() {
        int shadow = shadowEnabled ? shadowHeight : 0;
        if (pressedShift) {
            // super.setPadding keeps the base padding as it is. For example, with base 8 and
            // shadow 4 the normal padding is 8 top and 12 bottom, and pressed it is 12 top and 8
            // bottom, so the text moves 4 px down with the face.
            super.setPadding(basePaddingLeft, basePaddingTop + shadow, basePaddingRight, basePaddingBottom);
        } else {
            super.setPadding(basePaddingLeft, basePaddingTop, basePaddingRight, basePaddingBottom + shadow);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // padding set from outside replaces the base padding; the shadow is added on top
        basePaddingLeft = left;
        basePaddingTop = top;
        basePaddingRight = right;
        basePaddingBottom = bottom;
        applyPadding();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The text shifts only when there is a shadow to move onto. The comparison re-pads only
        // when the pressed shift actually flips.
        boolean shift = isPressed() && shadowEnabled && shadowHeight > 0;
        if (shift != pressedShift) {
            pressedShift = shift;
            applyPadding();
        }
    }
}
