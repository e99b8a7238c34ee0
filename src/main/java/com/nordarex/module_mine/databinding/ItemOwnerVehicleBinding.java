/*
 * Holds the image and four text views of the item_owner_vehicle layout under a ConstraintLayout
 * root. The two inflate overloads inflate that layout and hand the root to bind. bind resolves the
 * five children by id in field order and constructs the binding only once all are found; otherwise
 * it throws a NullPointerException that names the first absent id.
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

public final class ItemOwnerVehicleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVehiclePic;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvVehiclePlateNumber;

  @NonNull
  public final TextView tvVehicleVin;

  /**
   * Stores the views as given without checks; going through bind is what guarantees they all come
   * from one inflated layout.
   */
  public ItemOwnerVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVehiclePic, @NonNull TextView tvShareNum,
      @NonNull TextView tvVehicleName, @NonNull TextView tvVehiclePlateNumber,
      @NonNull TextView tvVehicleVin) {
    this.rootView = rootView;
    this.ivVehiclePic = ivVehiclePic;
    this.tvShareNum = tvShareNum;
    this.tvVehicleName = tvVehicleName;
    this.tvVehiclePlateNumber = tvVehiclePlateNumber;
    this.tvVehicleVin = tvVehicleVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnerVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnerVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; a true attachToParent adds root to parent
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_owner_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnerVehicleBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing is reported by its resource name.
    int id;
    // id always holds the most recent lookup target, so the code after the block reports the one
    // that came back null, for example tv_vehicle_vin if only the last lookup fails.
    missingId: {
      id = R.id.iv_vehicle_pic;
      ImageView ivVehiclePic = ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePic == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_plate_number;
      TextView tvVehiclePlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePlateNumber == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_vin;
      TextView tvVehicleVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleVin == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root to be a ConstraintLayout.
      return new ItemOwnerVehicleBinding((ConstraintLayout) rootView, ivVehiclePic, tvShareNum,
          tvVehicleName, tvVehiclePlateNumber, tvVehicleVin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
