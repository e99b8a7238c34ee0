/*
 * Holds typed references to the views of one inflated layout. Both inflate overloads create the
 * view tree and pass it to bind. Bind looks up each required child by id and only then calls the
 * constructor, so a binding returned by bind has every view filled. The constructor just stores
 * references, and getRoot returns the root that bind cast to ConstraintLayout.
 */
package com.nordarex.module_truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_truck.R;

/**
 * Binding for truck_activity_vehicle_location: the map with its centre and navigate buttons, the
 * vehicle card and an included title bar.
 */
public final class TruckActivityVehicleLocationBinding implements ViewBinding {
  /**
   * The view passed to bind, held as the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding built from the included title bar view, giving access to that layout's own
   * children.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final ImageButton ibMapCenter;

  @NonNull
  public final ImageButton ibNaviagteToTruck;

  @NonNull
  public final ImageView ivTruckImg;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMapApprovalNumber;

  @NonNull
  public final TextView tvTruckAdd;

  @NonNull
  public final TextView tvTruckDistance;

  @NonNull
  public final TextView tvTruckGroup;

  @NonNull
  public final TextView tvTruckMoveStatus;

  @NonNull
  public final TextView tvTruckNumber;

  @NonNull
  public final TextView tvVirtual;

  /**
   * Stores the references as given with no checks; bind is the path that verifies every id first.
   */
  public TruckActivityVehicleLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarBinding commonTitleBar,
      @NonNull ImageButton ibMapCenter,
      @NonNull ImageButton ibNaviagteToTruck,
      @NonNull ImageView ivTruckImg,
      @NonNull MapView mapView,
      @NonNull TextView tvDateTime,
      @NonNull TextView tvMapApprovalNumber,
      @NonNull TextView tvTruckAdd,
      @NonNull TextView tvTruckDistance,
      @NonNull TextView tvTruckGroup,
      @NonNull TextView tvTruckMoveStatus,
      @NonNull TextView tvTruckNumber,
      @NonNull TextView tvVirtual) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ibMapCenter = ibMapCenter;
    this.ibNaviagteToTruck = ibNaviagteToTruck;
    this.ivTruckImg = ivTruckImg;
    this.mapView = mapView;
    this.tvDateTime = tvDateTime;
    this.tvMapApprovalNumber = tvMapApprovalNumber;
    this.tvTruckAdd = tvTruckAdd;
    this.tvTruckDistance = tvTruckDistance;
    this.tvTruckGroup = tvTruckGroup;
    this.tvTruckMoveStatus = tvTruckMoveStatus;
    this.tvTruckNumber = tvTruckNumber;
    this.tvVirtual = tvVirtual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruckActivityVehicleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruckActivityVehicleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent instead of
    // the layout root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.truck_activity_vehicle_location, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruckActivityVehicleLocationBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Each break leaves this block early with id still set to the view that failed, skipping the
    // return and reaching the throw below.
    missingId: {
      id = R.id.common_title_bar;
      // findChildViewById searches the children under rootView, not rootView itself, and returns
      // null when no view has the id.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The included binding runs its own bind, so a view missing inside the title bar throws from
      // there with that layout's id.
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      id = R.id.ib_map_center;
      ImageButton ibMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (ibMapCenter == null) {
        break missingId;
      }

      id = R.id.ib_naviagte_to_truck;
      ImageButton ibNaviagteToTruck = ViewBindings.findChildViewById(rootView, id);
      if (ibNaviagteToTruck == null) {
        break missingId;
      }

      id = R.id.iv_truck_img;
      ImageView ivTruckImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTruckImg == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_mapApprovalNumber;
      TextView tvMapApprovalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMapApprovalNumber == null) {
        break missingId;
      }

      id = R.id.tv_truck_add;
      TextView tvTruckAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckAdd == null) {
        break missingId;
      }

      id = R.id.tv_truck_distance;
      TextView tvTruckDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckDistance == null) {
        break missingId;
      }

      id = R.id.tv_truck_group;
      TextView tvTruckGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckGroup == null) {
        break missingId;
      }

      id = R.id.tv_truck_move_status;
      TextView tvTruckMoveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckMoveStatus == null) {
        break missingId;
      }

      id = R.id.tv_truck_number;
      TextView tvTruckNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckNumber == null) {
        break missingId;
      }

      id = R.id.tv_virtual;
      TextView tvVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtual == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TruckActivityVehicleLocationBinding((ConstraintLayout) rootView, binding_commonTitleBar, ibMapCenter, ibNaviagteToTruck, ivTruckImg, mapView, tvDateTime, tvMapApprovalNumber, tvTruckAdd, tvTruckDistance, tvTruckGroup, tvTruckMoveStatus, tvTruckNumber, tvVirtual);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
