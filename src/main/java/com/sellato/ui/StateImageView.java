/*
 * Tints the image, or its background when it has one, each time the view state changes: grey while
 * disabled or while the darken bit is set, dimmed while pressed, brightened while activated,
 * untinted otherwise. setDarken changes that bit and refreshes the drawable state, which calls
 * drawableStateChanged again to pick the filter.
 */
package com.sellato.ui;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StateImageView extends ImageView {
	public int stateFlags = 0;

	public StateImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();

		boolean pressed = isPressed();
		boolean enabled = isEnabled();
		boolean activated = isActivated();
		// Bit 0 of stateFlags holds the darken request.
		boolean darken = (stateFlags == 0 ? false: (stateFlags & 0x00000001) != 0);

		ColorFilter filter = null;
		// Grey wins, so a disabled or darkened view shows no press or activation tint.
		if(!enabled || darken) {
			ColorMatrix grayMatrix = new ColorMatrix();
			grayMatrix.setSaturation(0);
			filter = new ColorMatrixColorFilter(grayMatrix);
		} else {
			if(pressed) {
				filter = getDarkenColorFilter();
			} else if (activated) {
				filter = getLightingColorFilter();
			} else {
				filter = null;
			}
		}
		applyColorFilter(filter);
	}

	/** 变暗 */
	private ColorFilter getDarkenColorFilter() {
		int r = 0xAA, g = 0xAA, b = 0xAA;

		// mul 0xFFAAAAAA scales each colour channel by 170/255, so a channel of 153 becomes 102;
		// add adds nothing to the colour.
		int mul = 0xFF000000 | r << 16 | g << 8 | b;
		int add = 0xFF000000;

		return new LightingColorFilter(mul, add);
	}

	/** 点亮 */
	private ColorFilter getLightingColorFilter() {
		int r = 0xFF, g = 0xFF, b = 0xFF;

		int mul = 0xFF000000 | r << 16 | g << 8 | b;
		// Each channel rises by 0x33, clamped at 255, so 0x99 becomes 0xCC.
		int add = 0xFF333333;

		return new LightingColorFilter(mul, add);
	}

	public final void applyColorFilter(ColorFilter filter) {
		Drawable background = getBackground();
		if(filter == null) {
			if(background != null) {
				background.clearColorFilter();
			} else {
				clearColorFilter();
			}
		} else if(background != null) {
			background.setColorFilter(filter);
		} else {
			setColorFilter(filter);
		}
	}

	/** 控制置灰/恢复 */
	public void setDarken(boolean value) {
		boolean darken = ((stateFlags == 0 ? false: (stateFlags & 0x00000001) != 0));
		// An unchanged flag needs no state refresh.
		if(darken == value) {
			return;
		}

		if(value) {
			stateFlags = stateFlags & 0xFFFFFFFE | 0x00000001;
		} else {
			stateFlags = stateFlags & 0xFFFFFFFE | 0x00000000;
		}
		refreshDrawableState();
	}
}
