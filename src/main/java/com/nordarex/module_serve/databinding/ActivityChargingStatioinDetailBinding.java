/*
 * Builds a typed holder for the charging-station detail screen's view tree. The inflate overloads
 * turn the layout resource into views and hand the root to bind. bind finds each required child by
 * ID, wraps the nested title bar in its own binding, and passes everything to the constructor. The
 * constructor stores them in public final fields, so later code reads each view from a field
 * without searching the tree again. A missing child stops bind with an exception that names the
 * absent ID, so a layout edit that drops or renames a view fails when the screen is built.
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
 * Implements ViewBinding, so callers can reach the root through getRoot like any other binding;
 * every field is public and final and is assigned once in the constructor.
 */
public final class ActivityChargingStatioinDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the object that CommonTitleBarBinding.bind returned for the included title bar view, not
   * the view itself.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final ComposeView cvChargerDetail;

  @NonNull
  public final ComposeView cvView;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView ivChargingScan;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView openTime;

  @NonNull
  public final RelativeLayout rlChargerDetail;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPriceInterval;

  @NonNull
  public final RelativeLayout rlServiceCall;

  @NonNull
  public final TextView tvBusiness;

  /**
   * A ComposeView rather than a TextView, so its content is supplied as composable UI instead of
   * through setText.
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
  public final TextView tvTotalQuickChargerNum;

  @NonNull
  public final TextView tvTotalSlowChargerNum;

  @NonNull
  public final TextView tvUseableQuickChargerNum;

  @NonNull
  public final TextView tvUseableSlowChargerNum;

  public ActivityChargingStatioinDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBarBinding commonTitleBar, @NonNull ComposeView cvChargerDetail,
      @NonNull ComposeView cvView, @NonNull TextView ivChargingScan, @NonNull View line,
      @NonNull LinearLayout llDistance, @NonNull MapView mapView, @NonNull TextView openTime,
      @NonNull RelativeLayout rlChargerDetail, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlPriceInterval, @NonNull RelativeLayout rlServiceCall,
      @NonNull TextView tvBusiness, @NonNull ComposeView tvBusinessStatus,
      @NonNull TextView tvChargingPrice, @NonNull TextView tvChargingUnitPrice,
      @NonNull TextView tvDistance, @NonNull TextView tvParkPrice, @NonNull TextView tvParking,
      @NonNull TextView tvServePhone, @NonNull TextView tvStationAddress,
      @NonNull TextView tvStationName, @NonNull TextView tvTotalQuickChargerNum,
      @NonNull TextView tvTotalSlowChargerNum, @NonNull TextView tvUseableQuickChargerNum,
      @NonNull TextView tvUseableSlowChargerNum) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.cvChargerDetail = cvChargerDetail;
    this.cvView = cvView;
    this.ivChargingScan = ivChargingScan;
    this.line = line;
    this.llDistance = llDistance;
    this.mapView = mapView;
    this.openTime = openTime;
    this.rlChargerDetail = rlChargerDetail;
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
    this.tvTotalQuickChargerNum = tvTotalQuickChargerNum;
    this.tvTotalSlowChargerNum = tvTotalSlowChargerNum;
    this.tvUseableQuickChargerNum = tvUseableQuickChargerNum;
    this.tvUseableSlowChargerNum = tvUseableSlowChargerNum;
  }

  /**
   * Returns the root under its concrete RelativeLayout type, narrowing ViewBinding's View return
   * so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and the caller must place it, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityChargingStatioinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static ActivityChargingStatioinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always with
    // attach set to false; attaching separately below means the returned root is the inflated view
    // itself rather than parent.
    View root = inflater.inflate(R.layout.activity_charging_statioin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child still throws even after
    // the view has been added to parent.
    return bind(root);
  }

  /**
   * Takes an already inflated view; the cast at the end needs it to be a RelativeLayout, so any
   * other root with all children present fails with ClassCastException instead of the missing-ID
   * error.
   */
  @NonNull
  public static ActivityChargingStatioinDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup so that after a break it still holds the ID that failed; e.g.
    // if tv_distance is absent, id equals R.id.tv_distance and the views listed after it are never
    // searched.
    missingId: {
      id = R.id.common_title_bar;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself, so an ID placed on the root would not be found here.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if that call throws, its
      // error appears ahead of any missing ID further down this list.
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      id = R.id.cv_charger_detail;
      ComposeView cvChargerDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvChargerDetail == null) {
        break missingId;
      }

      id = R.id.cv_view;
      ComposeView cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.iv_charging_scan;
      TextView ivChargingScan = ViewBindings.findChildViewById(rootView, id);
      if (ivChargingScan == null) {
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

      id = R.id.rl_charger_detail;
      RelativeLayout rlChargerDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlChargerDetail == null) {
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

      id = R.id.tv_total_quick_charger_num;
      TextView tvTotalQuickChargerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuickChargerNum == null) {
        break missingId;
      }

      id = R.id.tv_total_slow_charger_num;
      TextView tvTotalSlowChargerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSlowChargerNum == null) {
        break missingId;
      }

      id = R.id.tv_useable_quick_charger_num;
      TextView tvUseableQuickChargerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseableQuickChargerNum == null) {
        break missingId;
      }

      id = R.id.tv_useable_slow_charger_num;
      TextView tvUseableSlowChargerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseableSlowChargerNum == null) {
        break missingId;
      }

      // Reached only when all 26 children were found; the root plus those 26 views are passed in
      // the same order as the fields are declared.
      return new ActivityChargingStatioinDetailBinding((RelativeLayout) rootView,
          binding_commonTitleBar, cvChargerDetail, cvView, ivChargingScan, line, llDistance, mapView,
          openTime, rlChargerDetail, rlContent, rlPriceInterval, rlServiceCall, tvBusiness,
          tvBusinessStatus, tvChargingPrice, tvChargingUnitPrice, tvDistance, tvParkPrice,
          tvParking, tvServePhone, tvStationAddress, tvStationName, tvTotalQuickChargerNum,
          tvTotalSlowChargerNum, tvUseableQuickChargerNum, tvUseableSlowChargerNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message ends with the full resource name
    // looked up just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
