package com.bravenex.cashier.A_UtilsView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image clipped to a circle: the largest circle centred in the area
 * inside the padding. The image is drawn as ImageView draws it (scaleType applies; CENTER_CROP
 * unless android:scaleType is given) and everything outside the circle is cleared.
 */
public class CircleImageView extends ImageView {

    /** clears the pixels outside the circle */
    public Paint maskPaint;
    /** the area outside the circle, rebuilt when the size or padding changes */
    public Path maskPath;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPath = new Path();
        // an avatar should fill the circle, so crop unless the layout asks for another scale type
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.scaleType});
        boolean hasScaleType = a.hasValue(0);
        a.recycle();
        if (!hasScaleType) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMask(w, h);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding changes the circle without any size change, so the mask is rebuilt here too.
        updateMask(getWidth(), getHeight());
    }

    /** The mask is the whole view minus the circle inside the padding. */
    public void updateMask(int w, int h) {
        if (maskPath == null) {
            return; // called from the super constructor, before the fields exist
        }
        maskPath.reset();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        // Example: a 100×80 view with padding 10 gives a box from 10 to 90 by 10 to 70, a radius
        // of 30 and the centre (50, 40). Padding larger than the view clamps the radius to 0.
        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f);
        maskPath.addCircle((left + right) / 2f, (top + bottom) / 2f, radius, Path.Direction.CW);
        // Inverse filling makes the path cover everything outside the circle, which the CLEAR
        // paint then erases.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without an image or a size, nothing is drawn at all.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // draw the image into a layer, then clear the outside of the circle with an
        // anti-aliased path so the edge stays smooth
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(save);
    }
}
