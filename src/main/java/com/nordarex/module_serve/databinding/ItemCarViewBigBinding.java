/*
 * Binds a RelativeLayout root to seven child views (two ImageViews, two RelativeLayouts and three
 * TextViews) and exposes them as final fields. Either inflate overload creates the view tree and
 * calls bind. bind resolves the ids one by one in a fixed order and stops at the first one absent.
 * It then throws NullPointerException with that id's resource name, so a layout change that drops
 * or renames any of these ids fails when the binding is created, not later on first use.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class ItemCarViewBigBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final ImageView ivTruckMapMarker;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlCarBg;

  @NonNull
  public final TextView tvCarLicensePlate;

  @NonNull
  public final TextView tvCarSoc;

  @NonNull
  public final TextView tvCarStatus;

  public ItemCarViewBigBinding(@NonNull RelativeLayout root, @NonNull ImageView ivCarImage,
      @NonNull ImageView ivTruckMapMarker, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlCarBg, @NonNull TextView tvCarLicensePlate,
      @NonNull TextView tvCarSoc, @NonNull TextView tvCarStatus) {
    this.root = root;
    this.ivCarImage = ivCarImage;
    this.ivTruckMapMarker = ivTruckMapMarker;
    this.rl1 = rl1;
    this.rlCarBg = rlCarBg;
    this.tvCarLicensePlate = tvCarLicensePlate;
    this.tvCarSoc = tvCarSoc;
    this.tvCarStatus = tvCarStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCarViewBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarViewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with a non-null parent the inflater still uses it to build
    // layout parameters for the root. When attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_car_view_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarViewBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these seven lookups decides which id is reported. If both iv_car_image and
      // tv_car_status are absent, only iv_car_image appears in the exception.
      id = R.id.iv_car_image;
      ImageView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

      id = R.id.iv_truck_map_marker;
      ImageView ivTruckMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivTruckMapMarker == null) {
        break missingId;
      }

      id = R.id.rl_1;
      // Each lookup is assigned to a declared widget type, so a view with the right id but a
      // different class fails with ClassCastException at this assignment, not on the missing-id
      // path.
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_car_bg;
      RelativeLayout rlCarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCarBg == null) {
        break missingId;
      }

      id = R.id.tv_car_license_plate;
      TextView tvCarLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicensePlate == null) {
        break missingId;
      }

      id = R.id.tv_car_soc;
      TextView tvCarSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSoc == null) {
        break missingId;
      }

      id = R.id.tv_car_status;
      TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
        break missingId;
      }

      // The root view is cast rather than looked up; its type must be RelativeLayout or this
      // throws ClassCastException.
      return new ItemCarViewBigBinding((RelativeLayout) rootView, ivCarImage, ivTruckMapMarker, rl1,
          rlCarBg, tvCarLicensePlate, tvCarSoc, tvCarStatus);
    }
    // id still holds the lookup that returned null, and its resource name is built into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
