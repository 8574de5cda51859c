/*
 * Dialog body that shows an optional title, a default message with image or a caller's custom
 * view, and a button area. onFinishInflate finds the panels and inflates the one- and two-button
 * bars unattached. The setters then show or hide parts, and setPositiveButton fills the button
 * area with the one-button bar and forwards clicks to a DialogListener together with the base
 * layout's dialog and this layout. The setters use the views found in onFinishInflate, so they
 * must run after inflation.
 */
package com.sellato.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.Ids;
import app.resources.Layouts;
import app.resources.dialog.DialogListener;
import app.resources.dialog.BaseDialogLayout;

/**
 * Dialog 默认布局
 */
@SuppressLint("InflateParams")
public class CustomDialogLayout extends BaseDialogLayout {

	/** 标题栏 */
	public ViewGroup titlePanel;
	/** 内容区域 */
	public RelativeLayout viewPanel;
	/** 按钮区域 */
	public RelativeLayout btnPanel;
	/** 标题字段 */
	public TextView titleText;
	/** 提示文本 */
	public TextView viewText;
	/** 图片 */
	public ImageView viewImg;
	/** 底部按钮(两个) */
	public RelativeLayout bottomTwoBtn;
	/** 底部按钮(一个) */
	public RelativeLayout bottomOneBtn;
	/** 默认内容视图 */
	public RelativeLayout defaultView;

	/**
	 * Null until setCustomView is given a view.
	 */
	public View customView;

	public CustomDialogLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater mInflater = LayoutInflater.from(context);
		titlePanel = (ViewGroup) CustomDialogLayout.this
				.findViewById(Ids.title_panel);
		titleText = (TextView) CustomDialogLayout.this
				.findViewById(Ids.title);
		btnPanel = (RelativeLayout) CustomDialogLayout.this
				.findViewById(Ids.btn_panel);
		// Inflated with no parent, so these bars sit outside the layout until added to btnPanel,
		// and their root layout parameters are not applied; setPositiveButton supplies them.
		bottomTwoBtn = (RelativeLayout) mInflater.inflate(
				Layouts.bottom_two_btn, null);
		bottomOneBtn = (RelativeLayout) mInflater.inflate(
				Layouts.bottom_one_btn, null);
		viewPanel = (RelativeLayout) CustomDialogLayout.this
				.findViewById(Ids.view_panel);
		viewImg = (ImageView) CustomDialogLayout.this
				.findViewById(Ids.message_img);
		viewText = (TextView) CustomDialogLayout.this
				.findViewById(Ids.message_text);
		defaultView = (RelativeLayout) CustomDialogLayout.this
				.findViewById(Ids.default_view);
	}

	/**
	 * 自定义dialog 顶部 title
	 */
	public void setTitle(String title) {
		// A null title hides the whole title bar rather than leaving an empty row.
		if (title != null) {
			titlePanel.setVisibility(View.VISIBLE);
			titleText.setText(title);
		} else {
			titlePanel.setVisibility(View.GONE);
			titleText.setText(null);
		}
	}

	/**
	 * 自定义dialog 显示图片
	 */
	public void setViewImg(Drawable d) {
		// A null drawable hides the image but keeps the drawable it last showed.
		if (d != null) {
			viewImg.setImageDrawable(d);
			viewImg.setVisibility(View.VISIBLE);
		} else {
			viewImg.setVisibility(View.GONE);
		}

	}

	/**
	 * 自定义dialog 自定 View
	 */
	public void setCustomView(View v) {
		// A custom view set before is removed, so calling this twice leaves only the last.
		if (customView != null) {
			viewPanel.removeView(customView);
		}
		customView = v;
		// The default message view and the custom view take turns: passing null removes the custom
		// view and brings the default view back.
		if (customView != null) {
			defaultView.setVisibility(View.GONE);
			// The custom view spans the panel width, takes its own height and is centred.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			viewPanel.addView(v, lp);
		} else {
			defaultView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 标题文本获取
	 */
	public TextView getTv_title() {
		return titleText;
	}

	/**
	 * 图片
	 */
	public ImageView getViewImg() {
		return viewImg;
	}

	/**
	 * 提示语
	 */
	public TextView getViewText() {
		return viewText;
	}

	/**
	 * 底部按钮(一个按钮)
	 */
	public RelativeLayout getBottomOneBtn() {
		return bottomOneBtn;
	}

	/**
	 * 底部按钮(两个按钮)
	 */
	public RelativeLayout getBottomTwoBtn() {
		return bottomTwoBtn;
	}

	/**
	 * 默认内容视图
	 */
	public RelativeLayout getDefaultView() {
		return defaultView;
	}

	/**
	 * 自定义 dialog 按钮显示区域
	 */
	public RelativeLayout getBtnPanel() {
		return btnPanel;
	}

	/**
	 * 自定义View
	 */
	public View getCustomView() {
		return customView;
	}

	/**
	 * 自定义title显示区域
	 */
	public ViewGroup getTitlePanel() {
		return titlePanel;
	}
	/**
	 * 自定义dialog 只有一个 button
	 * 
	 * @param text
	 *            按钮文本
	 */
	public final void setPositiveButton(String text, final DialogListener listener) {
		Button btn = (Button) bottomOneBtn.findViewById(Ids.btn_positive);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is passed on only when a listener was given.
				if (v != null && listener != null) {
					listener.onClick(dialog, CustomDialogLayout.this, v);
				}
			}
		});
		btn.setText(text);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Clearing the area first replaces any buttons there and keeps addView from failing when
		// the same bar is added again, as a child cannot have two parents.
		btnPanel.removeAllViews();
		btnPanel.addView(bottomOneBtn, lp);
		btnPanel.setVisibility(View.VISIBLE);
	}
}
