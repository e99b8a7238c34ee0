/*
 * Gives typed access to the views of the activity_battery_manager layout: a LinearLayout root
 * holding image, text, divider and nested layout views, plus an included title bar. The inflate
 * methods create the tree without letting the inflater attach it, optionally add it to a parent,
 * and pass it to bind. bind resolves every id below the root in the sorted order of the field
 * names and converts the title bar into its own binding. It then either builds the instance or
 * throws, naming the first absent id. Each field then refers into the single tree returned by
 * getRoot.
 */
package com.nordarex.module_truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_truck.R;

/**
 * Each reference is fixed in the constructor, so every inflated copy of the layout needs its own
 * binding.
 */
public final class ActivityBatteryManagerBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; bind obtains it only by casting,
   * so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avePoint;

  @NonNull
  public final TextView avePointIc;

  /**
   * Holds the nested binding built from the included title bar, not the included view itself; the
   * title bar's views are reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final TextView coolCancel;

  /**
   * Typed as plain View, so any view class under cool_divider satisfies the lookup; the same holds
   * for heatDivider.
   */
  @NonNull
  public final View coolDivider;

  @NonNull
  public final TextView coolMake;

  @NonNull
  public final TextView coolModify;

  @NonNull
  public final ImageView coolModifying;

  @NonNull
  public final TextView coolTime;

  @NonNull
  public final ImageView cooling;

  @NonNull
  public final TextView functionDescriptions;

  @NonNull
  public final TextView heatCancel;

  @NonNull
  public final View heatDivider;

  @NonNull
  public final TextView heatMake;

  @NonNull
  public final TextView heatModify;

  @NonNull
  public final ImageView heatModifying;

  @NonNull
  public final TextView heatTime;

  @NonNull
  public final ImageView heating;

  @NonNull
  public final ImageView highPoint;

  @NonNull
  public final TextView highPointIc;

  @NonNull
  public final ImageView icon28;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView lowPoint;

  @NonNull
  public final TextView lowPointIc;

  @NonNull
  public final TextView managerSuggestion;

  @NonNull
  public final TextView range;

  @NonNull
  public final TextView soc;

  /**
   * A LinearLayout found inside the tree, separate from rootView, which is the LinearLayout at the
   * top.
   */
  @NonNull
  public final LinearLayout socRange;

  @NonNull
  public final ImageView temperature;

  @NonNull
  public final TextView timeData;

  @NonNull
  public final TextView tv3Text;

  @NonNull
  public final TextView tvAveP;

  @NonNull
  public final TextView tvCText;

  @NonNull
  public final TextView tvHighP;

  @NonNull
  public final TextView tvLowP;

  @NonNull
  public final TextView unwakeupTips;

  @NonNull
  public final TextView wakeup;

  public ActivityBatteryManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView avePoint,
      @NonNull TextView avePointIc, @NonNull CommonTitleBarBinding commonTitleBar,
      @NonNull TextView coolCancel, @NonNull View coolDivider, @NonNull TextView coolMake,
      @NonNull TextView coolModify, @NonNull ImageView coolModifying, @NonNull TextView coolTime,
      @NonNull ImageView cooling, @NonNull TextView functionDescriptions,
      @NonNull TextView heatCancel, @NonNull View heatDivider, @NonNull TextView heatMake,
      @NonNull TextView heatModify, @NonNull ImageView heatModifying, @NonNull TextView heatTime,
      @NonNull ImageView heating, @NonNull ImageView highPoint, @NonNull TextView highPointIc,
      @NonNull ImageView icon28, @NonNull ImageView icon3, @NonNull ImageView lowPoint,
      @NonNull TextView lowPointIc, @NonNull TextView managerSuggestion, @NonNull TextView range,
      @NonNull TextView soc, @NonNull LinearLayout socRange, @NonNull ImageView temperature,
      @NonNull TextView timeData, @NonNull TextView tv3Text, @NonNull TextView tvAveP,
      @NonNull TextView tvCText, @NonNull TextView tvHighP, @NonNull TextView tvLowP,
      @NonNull TextView unwakeupTips, @NonNull TextView wakeup) {
    this.rootView = rootView;
    this.avePoint = avePoint;
    this.avePointIc = avePointIc;
    this.commonTitleBar = commonTitleBar;
    this.coolCancel = coolCancel;
    this.coolDivider = coolDivider;
    this.coolMake = coolMake;
    this.coolModify = coolModify;
    this.coolModifying = coolModifying;
    this.coolTime = coolTime;
    this.cooling = cooling;
    this.functionDescriptions = functionDescriptions;
    this.heatCancel = heatCancel;
    this.heatDivider = heatDivider;
    this.heatMake = heatMake;
    this.heatModify = heatModify;
    this.heatModifying = heatModifying;
    this.heatTime = heatTime;
    this.heating = heating;
    this.highPoint = highPoint;
    this.highPointIc = highPointIc;
    this.icon28 = icon28;
    this.icon3 = icon3;
    this.lowPoint = lowPoint;
    this.lowPointIc = lowPointIc;
    this.managerSuggestion = managerSuggestion;
    this.range = range;
    this.soc = soc;
    this.socRange = socRange;
    this.temperature = temperature;
    this.timeData = timeData;
    this.tv3Text = tv3Text;
    this.tvAveP = tvAveP;
    this.tvCText = tvCText;
    this.tvHighP = tvHighP;
    this.tvLowP = tvLowP;
    this.unwakeupTips = unwakeupTips;
    this.wakeup = wakeup;
  }

  /**
   * Returns the stored root rather than inflating again, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have nothing to
    // generate LayoutParams against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root; with true the inflater would
    // return parent, and bind would search for the ids under the wrong view. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_battery_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryManagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, carrying its id in
    // the shared local; only a complete pass reaches the return inside.
    missingId: {
      // Lookups run in the sorted order of the field names rather than layout order, so if both
      // cool_make and wakeup were absent the exception would name only cool_make.
      id = R.id.ave_point;
      ImageView avePoint = ViewBindings.findChildViewById(rootView, id);
      if (avePoint == null) {
        break missingId;
      }

      id = R.id.ave_point_ic;
      TextView avePointIc = ViewBindings.findChildViewById(rootView, id);
      if (avePointIc == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      // Looked up as a plain View; the nested bind runs before cool_cancel is searched, so if it
      // throws, that surfaces ahead of any later missing id.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      id = R.id.cool_cancel;
      TextView coolCancel = ViewBindings.findChildViewById(rootView, id);
      if (coolCancel == null) {
        break missingId;
      }

      id = R.id.cool_divider;
      View coolDivider = ViewBindings.findChildViewById(rootView, id);
      if (coolDivider == null) {
        break missingId;
      }

      id = R.id.cool_make;
      TextView coolMake = ViewBindings.findChildViewById(rootView, id);
      if (coolMake == null) {
        break missingId;
      }

      id = R.id.cool_modify;
      TextView coolModify = ViewBindings.findChildViewById(rootView, id);
      if (coolModify == null) {
        break missingId;
      }

      id = R.id.cool_modifying;
      ImageView coolModifying = ViewBindings.findChildViewById(rootView, id);
      if (coolModifying == null) {
        break missingId;
      }

      id = R.id.cool_time;
      TextView coolTime = ViewBindings.findChildViewById(rootView, id);
      if (coolTime == null) {
        break missingId;
      }

      // cool_time is searched before cooling because uppercase letters sort ahead of lowercase
      // ones in the field names (coolTime before cooling).
      id = R.id.cooling;
      ImageView cooling = ViewBindings.findChildViewById(rootView, id);
      if (cooling == null) {
        break missingId;
      }

      id = R.id.function_descriptions;
      TextView functionDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (functionDescriptions == null) {
        break missingId;
      }

      id = R.id.heat_cancel;
      TextView heatCancel = ViewBindings.findChildViewById(rootView, id);
      if (heatCancel == null) {
        break missingId;
      }

      id = R.id.heat_divider;
      View heatDivider = ViewBindings.findChildViewById(rootView, id);
      if (heatDivider == null) {
        break missingId;
      }

      id = R.id.heat_make;
      TextView heatMake = ViewBindings.findChildViewById(rootView, id);
      if (heatMake == null) {
        break missingId;
      }

      id = R.id.heat_modify;
      TextView heatModify = ViewBindings.findChildViewById(rootView, id);
      if (heatModify == null) {
        break missingId;
      }

      id = R.id.heat_modifying;
      ImageView heatModifying = ViewBindings.findChildViewById(rootView, id);
      if (heatModifying == null) {
        break missingId;
      }

      id = R.id.heat_time;
      TextView heatTime = ViewBindings.findChildViewById(rootView, id);
      if (heatTime == null) {
        break missingId;
      }

      id = R.id.heating;
      ImageView heating = ViewBindings.findChildViewById(rootView, id);
      if (heating == null) {
        break missingId;
      }

      id = R.id.high_point;
      ImageView highPoint = ViewBindings.findChildViewById(rootView, id);
      if (highPoint == null) {
        break missingId;
      }

      id = R.id.high_point_ic;
      TextView highPointIc = ViewBindings.findChildViewById(rootView, id);
      if (highPointIc == null) {
        break missingId;
      }

      // icon_28 precedes icon_3 because the names compare character by character and 2 sorts
      // before 3.
      id = R.id.icon_28;
      ImageView icon28 = ViewBindings.findChildViewById(rootView, id);
      if (icon28 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.low_point;
      ImageView lowPoint = ViewBindings.findChildViewById(rootView, id);
      if (lowPoint == null) {
        break missingId;
      }

      id = R.id.low_point_ic;
      TextView lowPointIc = ViewBindings.findChildViewById(rootView, id);
      if (lowPointIc == null) {
        break missingId;
      }

      id = R.id.manager_suggestion;
      TextView managerSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (managerSuggestion == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      id = R.id.soc;
      TextView soc = ViewBindings.findChildViewById(rootView, id);
      if (soc == null) {
        break missingId;
      }

      id = R.id.soc_range;
      // The generic lookup casts to the assigned type at this point, so a view of another class
      // under soc_range throws ClassCastException instead of breaking to the missing-id message.
      LinearLayout socRange = ViewBindings.findChildViewById(rootView, id);
      if (socRange == null) {
        break missingId;
      }

      id = R.id.temperature;
      ImageView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.time_data;
      TextView timeData = ViewBindings.findChildViewById(rootView, id);
      if (timeData == null) {
        break missingId;
      }

      id = R.id.tv_3_text;
      TextView tv3Text = ViewBindings.findChildViewById(rootView, id);
      if (tv3Text == null) {
        break missingId;
      }

      id = R.id.tv_ave_p;
      TextView tvAveP = ViewBindings.findChildViewById(rootView, id);
      if (tvAveP == null) {
        break missingId;
      }

      id = R.id.tv_c_text;
      TextView tvCText = ViewBindings.findChildViewById(rootView, id);
      if (tvCText == null) {
        break missingId;
      }

      id = R.id.tv_high_p;
      TextView tvHighP = ViewBindings.findChildViewById(rootView, id);
      if (tvHighP == null) {
        break missingId;
      }

      id = R.id.tv_low_p;
      TextView tvLowP = ViewBindings.findChildViewById(rootView, id);
      if (tvLowP == null) {
        break missingId;
      }

      id = R.id.unwakeup_tips;
      TextView unwakeupTips = ViewBindings.findChildViewById(rootView, id);
      if (unwakeupTips == null) {
        break missingId;
      }

      id = R.id.wakeup;
      TextView wakeup = ViewBindings.findChildViewById(rootView, id);
      if (wakeup == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share the TextView or
      // ImageView type, so a swap among them would still compile and bind the wrong view to a
      // field.
      return new ActivityBatteryManagerBinding((LinearLayout) rootView, avePoint, avePointIc,
          binding_commonTitleBar, coolCancel, coolDivider, coolMake, coolModify, coolModifying,
          coolTime, cooling, functionDescriptions, heatCancel, heatDivider, heatMake, heatModify,
          heatModifying, heatTime, heating, highPoint, highPointIc, icon28, icon3, lowPoint,
          lowPointIc, managerSuggestion, range, soc, socRange, temperature, timeData, tv3Text,
          tvAveP, tvCText, tvHighP, tvLowP, unwakeupTips, wakeup);
    }
    // Runs only after a break, so id is the first absent lookup; getResourceName returns
    // package:type/entry, for example ending in id/cool_make.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
