/*
 * Gives a typed handle on each required view of the activity_terminal_detail layout, so a screen
 * can fill in its texts and containers directly. inflate creates the view tree, optionally adds it
 * to a parent, and then delegates to bind, which is also the entry point for a tree that already
 * exists. bind searches the tree under the root for twenty-two ids in a fixed order, wraps the
 * title bar child in a CommonTitleBarBinding, and builds the binding only when every id resolves;
 * the first absent id ends the search with an exception naming it. After construction the fields
 * are final, so the binding keeps pointing at the same views for as long as it lives.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_serve.R;

/**
 * Final and bound to one layout; any code that only needs the root can use it through the
 * ViewBinding interface.
 */
public final class ActivityTerminalDetailBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout when it builds this field, so the layout
   * root must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Wraps the common_title_bar child in its own binding instead of holding the raw view, so the
   * title bar's children are reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  /**
   * Typed ComposeView, so it is filled with composable content through ComposeView's API rather
   * than with text.
   */
  @NonNull
  public final ComposeView cvError;

  @NonNull
  public final TextView itemTvChargerNumber;

  /**
   * Declared TextView, so the view with this id must be a TextView or a subclass; otherwise the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivChargingStart;

  @NonNull
  public final LinearLayout llElectricity;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RelativeLayout rlChargerDetail;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPriceInterval;

  @NonNull
  public final RelativeLayout rlServiceCall;

  @NonNull
  public final TextView tvConnectorId;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNationalStandard;

  @NonNull
  public final TextView tvParkFee;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceContent;

  @NonNull
  public final TextView tvQuick;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStationAddress;

  @NonNull
  public final TextView tvTime;

  /**
   * Copies each argument into its final field without checking it; the null-free guarantee depends
   * on callers going through bind.
   */
  public ActivityTerminalDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBarBinding commonTitleBar, @NonNull ComposeView cvError,
      @NonNull TextView itemTvChargerNumber, @NonNull TextView ivChargingStart,
      @NonNull LinearLayout llElectricity, @NonNull LinearLayout llStatus,
      @NonNull RelativeLayout rlChargerDetail, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlPriceInterval, @NonNull RelativeLayout rlServiceCall,
      @NonNull TextView tvConnectorId, @NonNull TextView tvCurrent, @NonNull TextView tvError,
      @NonNull TextView tvNationalStandard, @NonNull TextView tvParkFee, @NonNull TextView tvPower,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceContent, @NonNull TextView tvQuick,
      @NonNull TextView tvState, @NonNull TextView tvStationAddress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.cvError = cvError;
    this.itemTvChargerNumber = itemTvChargerNumber;
    this.ivChargingStart = ivChargingStart;
    this.llElectricity = llElectricity;
    this.llStatus = llStatus;
    this.rlChargerDetail = rlChargerDetail;
    this.rlContent = rlContent;
    this.rlPriceInterval = rlPriceInterval;
    this.rlServiceCall = rlServiceCall;
    this.tvConnectorId = tvConnectorId;
    this.tvCurrent = tvCurrent;
    this.tvError = tvError;
    this.tvNationalStandard = tvNationalStandard;
    this.tvParkFee = tvParkFee;
    this.tvPower = tvPower;
    this.tvPrice = tvPrice;
    this.tvPriceContent = tvPriceContent;
    this.tvQuick = tvQuick;
    this.tvState = tvState;
    this.tvStationAddress = tvStationAddress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override that returns the RelativeLayout root instead of a plain View, the same
    // object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityTerminalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that the inflated layout root, not the parent, is what bind
    // receives; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_terminal_detail, parent, false);
    // Adding is done by hand after inflation, and a true flag with a null parent throws when
    // addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so whichever lookup fails leaves its own id in
      // place for the error message.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Runs only once the title bar child is known to exist, so its nested bind is never handed
      // null.
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      id = R.id.cv_error;
      ComposeView cvError = ViewBindings.findChildViewById(rootView, id);
      if (cvError == null) {
        break missingId;
      }

      id = R.id.item_tv_charger_number;
      TextView itemTvChargerNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemTvChargerNumber == null) {
        break missingId;
      }

      id = R.id.iv_charging_start;
      TextView ivChargingStart = ViewBindings.findChildViewById(rootView, id);
      if (ivChargingStart == null) {
        break missingId;
      }

      id = R.id.ll_electricity;
      LinearLayout llElectricity = ViewBindings.findChildViewById(rootView, id);
      if (llElectricity == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rl_charger_detail;
      RelativeLayout rlChargerDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlChargerDetail == null) {
        break missingId;
      }

      // The search is scoped to this rootView, so an id name that other layouts also use still
      // resolves to this tree's view.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_price_interval;
      RelativeLayout rlPriceInterval = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceInterval == null) {
        break missingId;
      }

      id = R.id.rl_service_call;
      RelativeLayout rlServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceCall == null) {
        break missingId;
      }

      id = R.id.tv_connector_id;
      TextView tvConnectorId = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectorId == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_nationalStandard;
      TextView tvNationalStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalStandard == null) {
        break missingId;
      }

      id = R.id.tv_parkFee;
      TextView tvParkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvParkFee == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_content;
      TextView tvPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceContent == null) {
        break missingId;
      }

      id = R.id.tv_quick;
      TextView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      TextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached after all twenty-two lookups have succeeded; the argument order matches the
      // constructor's parameter order one for one.
      return new ActivityTerminalDetailBinding((RelativeLayout) rootView, binding_commonTitleBar,
          cvError, itemTvChargerNumber, ivChargingStart, llElectricity, llStatus, rlChargerDetail,
          rlContent, rlPriceInterval, rlServiceCall, tvConnectorId, tvCurrent, tvError,
          tvNationalStandard, tvParkFee, tvPower, tvPrice, tvPriceContent, tvQuick, tvState,
          tvStationAddress, tvTime);
    }
    // Turns the numeric id left over from the break into a package:type/entry name; for example, a
    // missing tv_time yields a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout missing any required view fails at
    // binding time and no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
