/*
 * Draws a horizontal progress bar. It paints a rounded background strip across the measured width,
 * then a rounded progress strip whose width is that width times a 0..1 fraction. The constructor
 * reads colours, height and radius from styled attributes. onMeasure fixes measuredWidth and
 * barHeight, onSizeChanged builds the gradient from them, and onDraw reads all of these fields, so
 * drawing depends on measure and size change having run first.
 */
package com.bravenex.cashier.A_UtilsView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bravenex.cashier.R;

public class BarPercentView extends View {

    /**
     * Both rectangles are reused on every draw, and only their right and bottom edges change, so
     * left and top stay 0.
     */
    public RectF bgRect, progressRect;
    public Paint paint;
    public int bgColor, startColor, endColor, progressColor, barHeight,cornerRadius;
    public int measuredWidth;
    /**
     * Fraction of the bar to fill, from 0 to 1 once setPercentage has divided by 100.
     */
    public float percentage;
    public boolean useGradient;
    /**
     * Built only in onSizeChanged, so a later setStartColor or setEndColor shows only after the
     * next size change.
     */
    public LinearGradient gradient;

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarPercentView);
        bgColor = typedArray.getColor(R.styleable.BarPercentView_barBgColor, getResources().getColor(R.color.colorGrayBE));
        progressColor = typedArray.getColor(R.styleable.BarPercentView_barProgressColor, getResources().getColor(R.color.colorBlue40));
        barHeight = typedArray.getDimensionPixelSize(R.styleable.BarPercentView_barHeight, 0);
        useGradient = typedArray.getBoolean(R.styleable.BarPercentView_barIsGradient, false);
        startColor = typedArray.getColor(R.styleable.BarPercentView_barStartColor, getResources().getColor(R.color.white));
        endColor = typedArray.getColor(R.styleable.BarPercentView_barEndColor, getResources().getColor(R.color.white));
        // Read as a plain integer with no unit conversion, so it is used directly in pixels, 15 by
        // default.
        cornerRadius = typedArray.getInt(R.styleable.BarPercentView_barRadius,15);
        bgRect = new RectF(0, 0, 0, barHeight);
        progressRect = new RectF(0, 0, 0, barHeight);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is shared with the progress strip, and clearing a gradient shader left from
        // the last draw keeps the background in its solid colour.
        paint.setShader(null);
        paint.setColor(bgColor);
        //绘制背景条
        bgRect.right = measuredWidth;
        bgRect.bottom = barHeight;

        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint);

        //绘制完背景条后， 设置画笔颜色为进度条颜色
        //进度条区域
        progressRect.right = measuredWidth * percentage;
        progressRect.bottom = barHeight;
        //是否使用渐变色
        if (useGradient) {
            paint.setShader(gradient);
        }
        else{
            paint.setColor(progressColor);
        }
        //进度很小时，进度条宽度至少为圆角半径加10
        if (percentage>0&&progressRect.right<cornerRadius){
            // Example: a 300 px bar at 0.02 gives 6, which is below a radius of 15, so the strip
            // is widened to end at 25.
            progressRect.right = cornerRadius+10;
        }
        //绘制进度条
        canvas.drawRoundRect(progressRect,cornerRadius,cornerRadius,paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the bar then measures and draws zero wide.
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            measuredWidth = widthSpecSize;
        } else {
            measuredWidth = 0;
        }

        // EXACTLY height takes the spec size, while AT_MOST and UNSPECIFIED keep the barHeight
        // attribute, or a fixed 10 px when it is not set.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            barHeight = heightSpecSize;
        } else if (barHeight == 0) {
            barHeight = 10;
        }

        setMeasuredDimension(measuredWidth, barHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(0,0,getWidth(),barHeight,startColor,endColor, Shader.TileMode.CLAMP);
    }

    /**
     * The colour setters only store the value and don't call invalidate, so the new colour appears
     * on the next draw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        useGradient = gradient;
    }

    /**
     * When the height spec is EXACTLY, the next measure pass replaces this value with the spec
     * size.
     */
    public void setHeight(int height) {
        this.barHeight = height;
        invalidate();
    }

    /**
     * Takes a value out of 100 and stores it as a fraction: 40 gives 0.4, and anything at or above
     * 100, such as 150, is capped at 1 before a redraw is requested.
     */
    public void setPercentage(float percentage) {
        if ((percentage/100.0f) >= 1.0F) {
            this.percentage = 1.0F;
        }else{
            this.percentage = percentage/100.0f;
        }
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
