/*
 * Wraps the views of the item_driver_vehicle layout: one image and ten text views, held as final
 * fields under a ConstraintLayout root. Each inflate overload inflates the layout and passes the
 * root to bind, and callers can also pass an already-inflated view straight to bind. bind resolves
 * every child by id before it calls the constructor, so a built instance has all fields set; if
 * any child is absent, no instance is made.
 */
package com.nordarex.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_mine.R;

public final class ItemDriverVehicleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVehiclePic;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvShareAuth1;

  @NonNull
  public final TextView tvShareAuth2;

  @NonNull
  public final TextView tvShareAuth3;

  @NonNull
  public final TextView tvShareAuth4;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvVehicleOwnerType;

  @NonNull
  public final TextView tvVehiclePlateNumber;

  public ItemDriverVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVehiclePic, @NonNull TextView tvDays, @NonNull TextView tvShareAuth1,
      @NonNull TextView tvShareAuth2, @NonNull TextView tvShareAuth3,
      @NonNull TextView tvShareAuth4, @NonNull TextView tvShareTime,
      @NonNull TextView tvVehicleName, @NonNull TextView tvVehicleOwnerType,
      @NonNull TextView tvVehiclePlateNumber) {
    this.rootView = rootView;
    this.ivVehiclePic = ivVehiclePic;
    this.tvDays = tvDays;
    this.tvShareAuth1 = tvShareAuth1;
    this.tvShareAuth2 = tvShareAuth2;
    this.tvShareAuth3 = tvShareAuth3;
    this.tvShareAuth4 = tvShareAuth4;
    this.tvShareTime = tvShareTime;
    this.tvVehicleName = tvVehicleName;
    this.tvVehicleOwnerType = tvVehicleOwnerType;
    this.tvVehiclePlateNumber = tvVehiclePlateNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params computed against a container and is
   * not attached to anything.
   */
  @NonNull
  public static ItemDriverVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent only
    // shapes the root's layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.item_driver_vehicle, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverVehicleBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id that just failed; the
    // block reaches its return only when all ten lookups succeed.
    missingId: {
      id = R.id.iv_vehicle_pic;
      ImageView ivVehiclePic = ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePic == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_share_auth1;
      TextView tvShareAuth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAuth1 == null) {
        break missingId;
      }

      id = R.id.tv_share_auth2;
      TextView tvShareAuth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAuth2 == null) {
        break missingId;
      }

      id = R.id.tv_share_auth3;
      TextView tvShareAuth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAuth3 == null) {
        break missingId;
      }

      id = R.id.tv_share_auth4;
      TextView tvShareAuth4 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAuth4 == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_ownerType;
      TextView tvVehicleOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleOwnerType == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_plate_number;
      TextView tvVehiclePlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePlateNumber == null) {
        break missingId;
      }

      // rootView is cast without a check, so binding a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemDriverVehicleBinding((ConstraintLayout) rootView, ivVehiclePic, tvDays,
          tvShareAuth1, tvShareAuth2, tvShareAuth3, tvShareAuth4, tvShareTime, tvVehicleName,
          tvVehicleOwnerType, tvVehiclePlateNumber);
    }
    // getResourceName gives a package:type/entry name, so a missing tv_days yields a message
    // ending in com.nordarex.module_mine:id/tv_days; if tv_days and tv_share_time are both absent,
    // only tv_days is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
