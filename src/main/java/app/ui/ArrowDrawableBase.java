/*
 * Draws two stroked bars that morph from parallel lines into an arrowhead as the public progress
 * field moves from 0 to 1. The constructor loads the stroke color and every length from resources.
 * draw reads progress and rotation each time it runs, so a caller changing them must call
 * invalidateSelf for the change to show; setAlpha and setColorFilter act on the same shared Paint.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.resources.Colors;
import app.resources.Dimens;

public abstract class ArrowDrawableBase extends Drawable{
    public float thickness;
    /**
     * The length of top and bottom bars when they merge into an arrow
     */
    public float topBottomArrowSize;
    /**
     * The length of the bars when they are parallel
     */
    public float barSize;
    /**
     * The length of the middle bar when the bars form an arrow
     */
    public float middleBarSize;
    /**
     * The gap between the bars when they are parallel
     */
    public float gapBetweenBars;
    public int size;

    public final Paint paint = new Paint();
    public final Path path = new Path();
    public final static float ANGLE = (float) Math.toRadians(45);
    public Context context;


    /**
     * Every length comes from getDimensionPixelSize, so all are whole pixels; the stroke width is
     * set only after thickness has been loaded.
     */
    public ArrowDrawableBase(Context context) {
        this.context = context;
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(Colors.ldrawer_color));
        size = context.getResources().getDimensionPixelSize(Dimens.ldrawer_drawableSize);
        barSize = context.getResources().getDimensionPixelSize(Dimens.ldrawer_barSize);
        topBottomArrowSize = context.getResources().getDimensionPixelSize(Dimens.ldrawer_topBottomBarArrowSize);
        thickness = context.getResources().getDimensionPixelSize(Dimens.ldrawer_thickness);
        gapBetweenBars = context.getResources().getDimensionPixelSize(Dimens.ldrawer_gapBetweenBars);
        middleBarSize = context.getResources().getDimensionPixelSize(Dimens.ldrawer_middleBarArrowSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(thickness);

    }
    /**
     * 0 gives parallel bars, 1 the full arrow; nothing clamps it, so values outside that range
     * extrapolate every length and angle.
     */
    public float progress;

    /**
     * Multiplier applied to the progress-based canvas rotation
     */
    public float rotation = 1.0f;
    /**
     * Linear blend: interpolate(0, 180, 0.5f) returns 90.
     */
    public float interpolate(float start, float end, float amt) {
        return start + amt * (end - start);
    }
    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final float middleBarCut = interpolate(barSize, middleBarSize, progress);
        // Bars start half the interpolated middle length left of the origin; with barSize 18 and
        // middleBarSize 16 at progress 1, middleBarCut is 16 and arrowEdge is -8.
        final float arrowEdge = -middleBarCut / 2;
        final float bottomBarLength = interpolate(barSize, topBottomArrowSize, progress); // 底线长度
        final float rotationAngle = interpolate(0, ANGLE, progress);
        final float canvasRotate = interpolate(0, 180, progress); // 画布翻转
        // Vertical distance of each bar from the origin: gap plus thickness at progress 0,
        // shrinking to 0 so both bars start at the same tip point at progress 1.
        final float bottomBarOffset = interpolate(gapBetweenBars + thickness, 0, progress);
        path.rewind();

        final double cosBottomBarLength = bottomBarLength * Math.cos(rotationAngle);
        // The bar length split into x and y parts at the current angle, both rounded to whole
        // pixels; at 45 degrees a length of 10 yields 7 and 7.
        final float sinBottomBarLength = Math.round(bottomBarLength * Math.sin(rotationAngle));
        // bottom bar
        path.moveTo(arrowEdge, bottomBarOffset);
        path.rLineTo(Math.round(cosBottomBarLength), sinBottomBarLength);
        // top bar
        path.moveTo(arrowEdge, -bottomBarOffset);
        path.rLineTo(Math.round(cosBottomBarLength), -sinBottomBarLength);

        path.moveTo(0, 0);
        path.close();

        canvas.save();
        // Rotating about the bounds center, then translating, puts the path origin at that center;
        // the turn totals 180 plus canvasRotate times rotation, so with rotation 1, progress 0.5
        // gives 270 and progress 1 gives 360, leaving the tip on the left.
        canvas.rotate(180, bounds.centerX(), bounds.centerY()); // 画布旋转 180

        // rotate the canvas based on the progress
        canvas.rotate(canvasRotate * rotation, bounds.centerX(), bounds.centerY());
        canvas.translate(bounds.centerX(), bounds.centerY());// 画布位置变化
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
