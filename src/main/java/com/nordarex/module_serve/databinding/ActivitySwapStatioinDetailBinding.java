/*
 * Holds typed references to every required view of the activity_swap_statioin_detail layout, so an
 * activity can reach them without repeated lookups. Callers get an instance from inflate, which
 * builds the view tree and passes its root to bind, or they call bind directly on an existing
 * tree. bind resolves each child id under that root in a fixed order and stops at the first one
 * that is absent, so a constructed binding never holds a null view. The nested title bar is
 * wrapped in its own CommonTitleBarBinding, and the root is exposed through getRoot.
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

import com.baidu.mapapi.map.MapView;
import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_serve.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the root without
 * knowing this concrete layout.
 */
public final class ActivitySwapStatioinDetailBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to RelativeLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding built from the common_title_bar child rather than a plain view, giving access
   * to the title bar's own children.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final ComposeView cvView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView openTime;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPriceInterval;

  @NonNull
  public final RelativeLayout rlServiceCall;

  @NonNull
  public final TextView tvBusiness;

  /**
   * Declared as ComposeView rather than TextView, so it takes composable content through
   * ComposeView's API, not setText.
   */
  @NonNull
  public final ComposeView tvBusinessStatus;

  @NonNull
  public final TextView tvChargingPrice;

  @NonNull
  public final TextView tvChargingUnitPrice;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvParkPrice;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final TextView tvServePhone;

  @NonNull
  public final TextView tvStationAddress;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTotalSlowChargerNum;

  @NonNull
  public final TextView tvUseableSlowChargerNum;

  /**
   * Stores each view as given and checks none of them; the non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public ActivitySwapStatioinDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBarBinding commonTitleBar, @NonNull ComposeView cvView,
      @NonNull View line, @NonNull LinearLayout llDistance, @NonNull MapView mapView,
      @NonNull TextView openTime, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlPriceInterval, @NonNull RelativeLayout rlServiceCall,
      @NonNull TextView tvBusiness, @NonNull ComposeView tvBusinessStatus,
      @NonNull TextView tvChargingPrice, @NonNull TextView tvChargingUnitPrice,
      @NonNull TextView tvDistance, @NonNull TextView tvParkPrice, @NonNull TextView tvParking,
      @NonNull TextView tvServePhone, @NonNull TextView tvStationAddress,
      @NonNull TextView tvStationName, @NonNull TextView tvTotalSlowChargerNum,
      @NonNull TextView tvUseableSlowChargerNum) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.cvView = cvView;
    this.line = line;
    this.llDistance = llDistance;
    this.mapView = mapView;
    this.openTime = openTime;
    this.rlContent = rlContent;
    this.rlPriceInterval = rlPriceInterval;
    this.rlServiceCall = rlServiceCall;
    this.tvBusiness = tvBusiness;
    this.tvBusinessStatus = tvBusinessStatus;
    this.tvChargingPrice = tvChargingPrice;
    this.tvChargingUnitPrice = tvChargingUnitPrice;
    this.tvDistance = tvDistance;
    this.tvParkPrice = tvParkPrice;
    this.tvParking = tvParking;
    this.tvServePhone = tvServePhone;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
    this.tvTotalSlowChargerNum = tvTotalSlowChargerNum;
    this.tvUseableSlowChargerNum = tvUseableSlowChargerNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout; this is the same object that bind
    // received.
    return rootView;
  }

  @NonNull
  public static ActivitySwapStatioinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwapStatioinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind gets the
    // layout's own root rather than the parent, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_swap_statioin_detail, parent, false);
    // Passing true here needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwapStatioinDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.common_title_bar;
      // The generic result is cast to the declared type at each assignment, so a view whose id
      // matches but whose class does not fails with ClassCastException instead of breaking out.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always gets an existing child.
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      id = R.id.cv_view;
      ComposeView cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.open_time;
      TextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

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

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_business_status;
      ComposeView tvBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_charging_price;
      TextView tvChargingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingPrice == null) {
        break missingId;
      }

      id = R.id.tv_charging_unit_price;
      TextView tvChargingUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_park_price;
      TextView tvParkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvParkPrice == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      TextView tvParking = ViewBindings.findChildViewById(rootView, id);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tv_serve_phone;
      TextView tvServePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvServePhone == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      TextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_total_slow_charger_num;
      TextView tvTotalSlowChargerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSlowChargerNum == null) {
        break missingId;
      }

      id = R.id.tv_useable_slow_charger_num;
      TextView tvUseableSlowChargerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseableSlowChargerNum == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups have returned non-null views.
      return new ActivitySwapStatioinDetailBinding((RelativeLayout) rootView,
          binding_commonTitleBar, cvView, line, llDistance, mapView, openTime, rlContent,
          rlPriceInterval, rlServiceCall, tvBusiness, tvBusinessStatus, tvChargingPrice,
          tvChargingUnitPrice, tvDistance, tvParkPrice, tvParking, tvServePhone, tvStationAddress,
          tvStationName, tvTotalSlowChargerNum, tvUseableSlowChargerNum);
    }
    // id still holds the last value assigned before the break, and getResourceName turns it into
    // package:type/entry form; for example, a missing tv_distance gives a message ending in
    // id/tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it, and an incomplete layout fails at bind
    // time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
