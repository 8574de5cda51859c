/*
 * Draws the scanner overlay above the camera preview, sized to the framing rectangle from the
 * CameraManager singleton. Each onDraw dims everything outside that rectangle, then either shows
 * resultBitmap inside it or draws the frame border, corner marks, hint text, a moving oval scan
 * line and the candidate points. The static scanLineY and scanBottom keep the line position
 * between frames, and between instances. Each frame hands the current set of possible points over
 * to lastPossibleResultPoints. While no result bitmap is set, every frame posts a redraw of the
 * frame area, which drives the animation.
 */
package com.bravenex.cashier.uii.Coupon.zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import common.util.ToastUtils;

import com.google.zxing.ResultPoint;
import com.bravenex.cashier.R;
import app.cashier.core.ui.coupon.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

  /**
   * Static, so every instance shares it and it survives the view being recreated; 0 means "not yet
   * placed", and onDraw then seeds it from the frame top.
   */
  public static int scanLineY = 0;
  /**
   * Lowest y the scan line may reach; a 0 here also makes onDraw reload both values from the
   * frame.
   */
  public static int scanBottom = 0;
  /**
   * Milliseconds between the redraws that onDraw posts; with a 5 px step per frame this sets the
   * scan line speed.
   */
  private static final long ANIMATION_DELAY = 10L;


  public final Paint paint;
  /**
   * When non-null, onDraw uses the darker result mask and draws this bitmap instead of the
   * animation, and no further redraw is posted.
   */
  public Bitmap resultBitmap;
  public final int maskColor;//遮罩颜色
  public final int resultMaskColor;//结果遮罩颜色(扫描到结果的时候，会显示)
  public final int frameColor;//边框颜色
  public final int cornerColor;//四个角颜色
  public final int pointColor;//结果点颜色
  public final int laserColor;//扫描激光颜色
  public final int textColor;//提示文本颜色
  public final float textSize;//提示文本大小
  /**
   * Drawn only when ToastUtils.isEmpty reports it non-empty.
   */
  public String hintText;


  /**
   * Points collected since the last frame; onDraw draws them with radius 6 and swaps in a fresh
   * set.
   */
  public Collection<ResultPoint> possibleResultPoints;
  /**
   * Points drawn in the previous frame, redrawn with radius 3; null when that frame had none.
   */
  public Collection<ResultPoint> lastPossibleResultPoints;

  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Values are read by position within the ViewfinderView styleable, so each index below must
    // match that attribute's place in the styleable.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);

    // In each default the top byte is alpha, so for example 0x60000000 is black at alpha 0x60.
    laserColor = typedArray.getColor(5, 0x0000FF00);
    cornerColor = typedArray.getColor(0, 0x0000FF00);
    frameColor = typedArray.getColor(1, 0x00FFFFFF);
    pointColor = typedArray.getColor(8, 0xC0FFFF00);
    maskColor = typedArray.getColor(6, 0x60000000);
    resultMaskColor = typedArray.getColor(7, 0xb0000000);
    textColor = typedArray.getColor(3, 0x90FFFFFF);
    textSize = typedArray.getFloat(4, 36f);
    // Every value is copied out first, because the TypedArray must not be read after recycle.
    typedArray.recycle();

    paint = new Paint();
    paint.setAntiAlias(true);
    possibleResultPoints = new HashSet<>(5);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // If the framing rectangle is null, nothing is drawn and no redraw is posted, so the animation
    // resumes only after some other invalidate.
    Rect frame = CameraManager.instance.getFramingRect();
    if (frame == null) {
      return;
    }

    // 设定扫描线初始位置
    if (scanLineY == 0 || scanBottom == 0) {
      // Seeded only once while the statics are zero; later frames keep advancing from where the
      // last one stopped.
      scanLineY = frame.top;
      scanBottom = frame.bottom;
    }

    //扫描框外四个界限
    int width = canvas.getWidth();
    // The four mask bands cover everything except the frame, with right and bottom extended by 1.
    // For frame (100,200,500,600) they are: rows 0..200; x 0..100 over rows 200..601; x 501..width
    // over the same rows; rows 601..height.
    int height = canvas.getHeight();
    paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
    canvas.drawRect(0, 0, width, frame.top, paint);//画(0,0)至(widht,frame.top)的矩形，下面的类似
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    if (resultBitmap != null) {
      //画上二维码以其结果
      paint.setAlpha(255);
      // Drawn unscaled at the frame's top-left; this branch posts no redraw, so the scan animation
      // stops.
      canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
    } else {//如果没有找到二维码的结果，则显示激光扫描

      //绘制扫描框边框
      paint.setColor(frameColor);//边框颜色
      // Border lines are 2 px thick and lie along the frame edges.
      canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);//上边
      canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
      canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
      canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

      //四个角颜色
      paint.setColor(cornerColor);
      //左上角
      int lenght = 40;//长
      // Each corner is an L of two bars, 40 px long and 8 px thick, lying inside the frame.
      int common = 8;//宽
      canvas.drawRect(frame.left, frame.top, frame.left + common, frame.top + lenght, paint);
      canvas.drawRect(frame.left, frame.top, frame.left + lenght, frame.top + common, paint);
      //右上角
      canvas.drawRect(frame.right - common, frame.top, frame.right, frame.top + lenght, paint);
      canvas.drawRect(frame.right - lenght, frame.top, frame.right, frame.top + common, paint);
      //左下角
      canvas.drawRect(frame.left, frame.bottom - common, frame.left + lenght, frame.bottom, paint);
      canvas.drawRect(frame.left, frame.bottom - lenght, frame.left + common, frame.bottom, paint);
      //右下角
      canvas.drawRect(frame.right - common, frame.bottom - lenght, frame.right, frame.bottom, paint);
      canvas.drawRect(frame.right - lenght, frame.bottom - common, frame.right, frame.bottom, paint);

      // 绘制提示文字
      paint.setColor(textColor);
      paint.setTextSize(textSize);
      paint.setTextAlign(Paint.Align.CENTER);
      if (!ToastUtils.isEmpty(hintText)) {
        // Centered horizontally on the frame (text align CENTER), with its baseline 40 px below
        // the frame bottom.
        canvas.drawText(hintText, frame.left + frame.width() / 2, frame.bottom + 40, paint);
      }

      // 绘制扫描线
      paint.setColor(laserColor);

      Shader linearGradient = new LinearGradient(frame.left, scanLineY, frame.left,
              scanLineY + 10, toTranslucent(laserColor), laserColor, Shader.TileMode.MIRROR);
      Shader radialGradient = new RadialGradient(frame.left + frame.width() / 2,
              scanLineY + 5, 360f, laserColor, toTranslucent(laserColor), Shader.TileMode.MIRROR);
      Shader sweepGradient = new SweepGradient(frame.left + frame.width() / 2, scanLineY + 10,
              toTranslucent(laserColor), laserColor);
      Shader composeShader = new ComposeShader(radialGradient, linearGradient, PorterDuff.Mode.ADD);
      // The paint uses the radial gradient, centered on the frame's horizontal middle at the
      // line's mid-height. It runs from laserColor at the center to its 0x20-alpha form at radius
      // 360, mirrored beyond that.
      paint.setShader(radialGradient);
      // For frame top 200 and bottom 600, the oval is drawn at y 200, 205, …, 600 (81 frames). At
      // 605 the frame draws no oval and resets the line to 200.
      if(scanLineY <= scanBottom){
        canvas.drawOval(new RectF(frame.left + 20, scanLineY, frame.right - 20,
                scanLineY + 10), paint);//画出高10像素的扫描线椭圆
        scanLineY += 5;//每次向下移动5像素（此数值可根据圆的高度自行调整）
      }else{
        scanLineY = frame.top;
      }
      // Cleared so the point circles drawn next are not painted with the gradient.
      paint.setShader(null);

        // Both fields are captured before being reassigned, so this frame's points become next
        // frame's "last" points.
        Collection<ResultPoint> currentPossible = possibleResultPoints;
        Collection<ResultPoint> currentLast = lastPossibleResultPoints;
      if (currentPossible.isEmpty()) {
        // With no new points the faded set is dropped, so old points vanish after one frame.
        lastPossibleResultPoints = null;
      } else {
        // The collector gets an empty set while the set just read is drawn and kept as the
        // previous one.
        possibleResultPoints = new HashSet<>(5);
        lastPossibleResultPoints = currentPossible;
        paint.setAlpha(255);
        paint.setColor(pointColor);
        for (ResultPoint point : currentPossible) {
          // Point coordinates are offsets from the frame's top-left corner.
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
        }
      }
      if (currentLast != null) {
        paint.setAlpha(127);
        paint.setColor(pointColor);
        for (ResultPoint point : currentLast) {
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
        }
      }

      // 仅刷新扫描框的内部矩形区域
      postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
  }


  /**
   * 保留颜色的RGB，将透明度替换为0x20
   */
  public int toTranslucent(int color){
    // Formats as 8 hex digits and replaces the first two (alpha) with "20": 0xFF00FF00 →
    // "ff00ff00" → "2000ff00" → 0x2000FF00.
    String colorStr = String.format("%08x", color);
    String colorTlucent = "20" + colorStr.substring(2);
    // Parsing succeeds because the leading 0x20 keeps the value below 0x80000000; an "ff…" string
    // would overflow an int here.
    return Integer.valueOf(colorTlucent, 16);
  }


}
