/*
 * Gives typed access to the views of the activity_service_order_detail layout, including a nested
 * binding for the common title bar. inflate builds the layout, adds it to a parent if asked, and
 * passes the root to bind; bind can also be called directly on a tree already inflated from that
 * layout. bind looks up twenty-five child views by id in a fixed order, wraps the title bar view
 * in CommonTitleBarBinding, and throws a NullPointerException naming the first id it cannot find.
 * The constructor only stores references, so every check happens in bind.
 */
package com.nordarex.module_serve.databinding;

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
import com.nordarex.module_serve.R;

/**
 * A view binding class for the layout activity_service_order_detail.xml
 */
public final class ActivityServiceOrderDetailBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts its argument to LinearLayout, so this binding fits only a
   * tree whose root is a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Holds the title bar's binding object, not the bar's view; callers reach the views inside the
   * bar through that binding rather than through this class.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvAfterChargerSoc;

  @NonNull
  public final TextView tvAfterChargerValue;

  @NonNull
  public final TextView tvBeforeChargerSoc;

  @NonNull
  public final TextView tvBeforeChargerSocValue;

  @NonNull
  public final TextView tvNewGetElectricity;

  @NonNull
  public final TextView tvNewGetElectricityValue;

  @NonNull
  public final TextView tvOrderBeginServeTime;

  @NonNull
  public final TextView tvOrderBeginServeTimeValue;

  @NonNull
  public final TextView tvOrderElectricityFee;

  @NonNull
  public final TextView tvOrderEndReason;

  @NonNull
  public final TextView tvOrderEndReasonValue;

  @NonNull
  public final TextView tvOrderEndServeTime;

  @NonNull
  public final TextView tvOrderEndServeTimeValue;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderParkingFee;

  @NonNull
  public final TextView tvOrderServiceFee;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTotalFee;

  @NonNull
  public final TextView tvStateDesc;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTruckName;

  @NonNull
  public final TextView tvTruckNameValue;

  /**
   * Stores each reference as given, with no checks; the non-null promise holds only for instances
   * built by bind, which verifies each view first and builds the title bar binding itself.
   */
  public ActivityServiceOrderDetailBinding(@NonNull LinearLayout root,
      @NonNull CommonTitleBarBinding commonTitleBar, @NonNull ImageView ivCopy,
      @NonNull ImageView ivState, @NonNull TextView tvAfterChargerSoc,
      @NonNull TextView tvAfterChargerValue, @NonNull TextView tvBeforeChargerSoc,
      @NonNull TextView tvBeforeChargerSocValue, @NonNull TextView tvNewGetElectricity,
      @NonNull TextView tvNewGetElectricityValue, @NonNull TextView tvOrderBeginServeTime,
      @NonNull TextView tvOrderBeginServeTimeValue, @NonNull TextView tvOrderElectricityFee,
      @NonNull TextView tvOrderEndReason, @NonNull TextView tvOrderEndReasonValue,
      @NonNull TextView tvOrderEndServeTime, @NonNull TextView tvOrderEndServeTimeValue,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderParkingFee,
      @NonNull TextView tvOrderServiceFee, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderTotalFee, @NonNull TextView tvStateDesc,
      @NonNull TextView tvStationName, @NonNull TextView tvTruckName,
      @NonNull TextView tvTruckNameValue) {
    this.root = root;
    this.commonTitleBar = commonTitleBar;
    this.ivCopy = ivCopy;
    this.ivState = ivState;
    this.tvAfterChargerSoc = tvAfterChargerSoc;
    this.tvAfterChargerValue = tvAfterChargerValue;
    this.tvBeforeChargerSoc = tvBeforeChargerSoc;
    this.tvBeforeChargerSocValue = tvBeforeChargerSocValue;
    this.tvNewGetElectricity = tvNewGetElectricity;
    this.tvNewGetElectricityValue = tvNewGetElectricityValue;
    this.tvOrderBeginServeTime = tvOrderBeginServeTime;
    this.tvOrderBeginServeTimeValue = tvOrderBeginServeTimeValue;
    this.tvOrderElectricityFee = tvOrderElectricityFee;
    this.tvOrderEndReason = tvOrderEndReason;
    this.tvOrderEndReasonValue = tvOrderEndReasonValue;
    this.tvOrderEndServeTime = tvOrderEndServeTime;
    this.tvOrderEndServeTimeValue = tvOrderEndServeTimeValue;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderParkingFee = tvOrderParkingFee;
    this.tvOrderServiceFee = tvOrderServiceFee;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTotalFee = tvOrderTotalFee;
    this.tvStateDesc = tvStateDesc;
    this.tvStationName = tvStationName;
    this.tvTruckName = tvTruckName;
    this.tvTruckNameValue = tvTruckNameValue;
  }

  /**
   * Satisfies ViewBinding by returning the same top view bind received, typed as LinearLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityServiceOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and always passes
    // false for attaching; with true the inflater would return parent instead of the layout root,
    // and bind would then search parent's tree.
    View root = inflater.inflate(R.layout.activity_service_order_detail, parent, false);
    // Asking to attach with a null parent throws a NullPointerException here, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceOrderDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break out of the labeled block it still holds the id
    // that was not found, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      // Fetched as a plain View because this class keeps a binding for it rather than a typed
      // widget.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so CommonTitleBarBinding.bind always gets a found view;
      // any exception that call throws for the bar's own contents leaves this method directly,
      // bypassing the missingId message below.
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      // From here each lookup follows one pattern; for example, if tv_order_number is missing, the
      // title bar binding and the fourteen views before it are already built, id is left at
      // R.id.tv_order_number, and no later id is searched.
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_after_charger_soc;
      TextView tvAfterChargerSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterChargerSoc == null) {
        break missingId;
      }

      id = R.id.tv_after_charger_value;
      TextView tvAfterChargerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterChargerValue == null) {
        break missingId;
      }

      id = R.id.tv_before_charger_soc;
      TextView tvBeforeChargerSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeChargerSoc == null) {
        break missingId;
      }

      id = R.id.tv_before_charger_soc_value;
      TextView tvBeforeChargerSocValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeChargerSocValue == null) {
        break missingId;
      }

      id = R.id.tv_new_get_electricity;
      TextView tvNewGetElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGetElectricity == null) {
        break missingId;
      }

      id = R.id.tv_new_get_electricity_value;
      TextView tvNewGetElectricityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGetElectricityValue == null) {
        break missingId;
      }

      id = R.id.tv_order_begin_serve_time;
      TextView tvOrderBeginServeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBeginServeTime == null) {
        break missingId;
      }

      id = R.id.tv_order_begin_serve_time_value;
      TextView tvOrderBeginServeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBeginServeTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_order_electricity_fee;
      TextView tvOrderElectricityFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderElectricityFee == null) {
        break missingId;
      }

      id = R.id.tv_order_end_reason;
      TextView tvOrderEndReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEndReason == null) {
        break missingId;
      }

      id = R.id.tv_order_end_reason_value;
      TextView tvOrderEndReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEndReasonValue == null) {
        break missingId;
      }

      id = R.id.tv_order_end_serve_time;
      TextView tvOrderEndServeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEndServeTime == null) {
        break missingId;
      }

      id = R.id.tv_order_end_serve_time_value;
      TextView tvOrderEndServeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEndServeTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_parking_fee;
      TextView tvOrderParkingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderParkingFee == null) {
        break missingId;
      }

      id = R.id.tv_order_service_fee;
      TextView tvOrderServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_total_fee;
      TextView tvOrderTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalFee == null) {
        break missingId;
      }

      id = R.id.tv_state_desc;
      TextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDesc == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_truck_name;
      TextView tvTruckName = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckName == null) {
        break missingId;
      }

      id = R.id.tv_truck_name_value;
      TextView tvTruckNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckNameValue == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the arguments must follow the
      // constructor's parameter order exactly, and since most are TextViews, a swapped pair would
      // still compile yet wire the wrong view to a field.
      return new ActivityServiceOrderDetailBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivCopy, ivState, tvAfterChargerSoc, tvAfterChargerValue, tvBeforeChargerSoc,
          tvBeforeChargerSocValue, tvNewGetElectricity, tvNewGetElectricityValue,
          tvOrderBeginServeTime, tvOrderBeginServeTimeValue, tvOrderElectricityFee,
          tvOrderEndReason, tvOrderEndReasonValue, tvOrderEndServeTime, tvOrderEndServeTimeValue,
          tvOrderNumber, tvOrderParkingFee, tvOrderServiceFee, tvOrderTime, tvOrderTotalFee,
          tvStateDesc, tvStationName, tvTruckName, tvTruckNameValue);
    }
    // getResourceName gives the full package:id/name form, so a missing tv_order_number yields a
    // message ending in the package name followed by id/tv_order_number, which points straight at
    // the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
