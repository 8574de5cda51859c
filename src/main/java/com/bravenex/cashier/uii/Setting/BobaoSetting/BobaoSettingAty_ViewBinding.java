/*
 * Connects BobaoSettingAty to its inflated layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. It also wires four views to the activity's onViewClicked
 * through debouncing click listeners, which suppress rapid repeat clicks. The four clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners. unbind is
 * meant to run once after the constructor: it nulls the activity's view fields and clears the
 * listeners, and a second call throws.
 */
package com.bravenex.cashier.uii.Setting.BobaoSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class BobaoSettingAty_ViewBinding implements Unbinder {
  public BobaoSettingAty target;

  public View bobaoGuideView;

  public View soundSwitchView;

  public View moreOptiView;

  public View toOneStepView;

  /**
   * Each findRequired call throws if the id is absent from source. The typed form also throws if
   * the view has a different class, and the message names the field from the quoted description. A
   * layout change that drops one of these ids therefore fails at bind time rather than later.
   */
  public BobaoSettingAty_ViewBinding(final BobaoSettingAty target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.swSound = Utils.findRequiredViewAsType(source, R.id.sw_sound, "field 'swSound'", Switch.class);
    target.imgVStretch = Utils.findRequiredViewAsType(source, R.id.imgV_stretch, "field 'imgVStretch'", ImageView.class);
    target.llOptimize = Utils.findRequiredViewAsType(source, R.id.ll_optimize, "field 'llOptimize'", LinearLayout.class);
    // ll_bobaoGuide is both a field and a click target. It is fetched untyped first and cast
    // separately, and its view is kept in bobaoGuideView so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.ll_bobaoGuide, "field 'llBobaoGuide' and method 'onViewClicked'");
    target.llBobaoGuide = Utils.castView(view, R.id.ll_bobaoGuide, "field 'llBobaoGuide'", LinearLayout.class);
    bobaoGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listSystemSet = Utils.findRequiredViewAsType(source, R.id.list_systemSet, "field 'listSystemSet'", RecyclerView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
    // The remaining three views only receive clicks and get no activity field. All four listeners
    // call the same onViewClicked, which has to tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_sound_switch, "method 'onViewClicked'");
    soundSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_moreOpti, "method 'onViewClicked'");
    moreOptiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toOneStep, "method 'onViewClicked'");
    toOneStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BobaoSettingAty target = this.target;
    // Checking target first makes a second unbind fail instead of running again against fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.swSound = null;
    target.imgVStretch = null;
    target.llOptimize = null;
    target.llBobaoGuide = null;
    target.listSystemSet = null;
    target.tvLastTime = null;

    bobaoGuideView.setOnClickListener(null);
    bobaoGuideView = null;
    soundSwitchView.setOnClickListener(null);
    soundSwitchView = null;
    moreOptiView.setOnClickListener(null);
    moreOptiView = null;
    toOneStepView.setOnClickListener(null);
    toOneStepView = null;
  }
}
