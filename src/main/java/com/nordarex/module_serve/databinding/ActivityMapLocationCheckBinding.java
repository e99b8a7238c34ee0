/*
 * Gives typed access to the views of the map location check layout. inflate produces the view tree
 * and hands its root to bind. bind finds 21 required children one by one under the
 * ConstraintLayout root and, if all are present, passes them to the constructor, which stores them
 * in final fields for the screen's code to use. The first child that cannot be found ends binding
 * with a NullPointerException that names its resource ID. A layout change that removes or renames
 * one of these views therefore fails when the screen is created, not on first use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.nordarex.module_serve.R;

public final class ActivityMapLocationCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The bt fields are TextViews; if the view at bt_cancel stops being a TextView (a Button still
   * qualifies), the assignment in bind fails with ClassCastException, because findChildViewById
   * returns whatever type the target variable expects.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btMarkReach;

  @NonNull
  public final TextView btStartOrReach;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMapCenter;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlCarStatus;

  @NonNull
  public final RelativeLayout rlMarkTip;

  @NonNull
  public final RelativeLayout rlOutOfRangeTip;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCarRoute;

  @NonNull
  public final TextView tvEndStatus;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMapApprovalNumber;

  @NonNull
  public final TextView tvMarkDes;

  @NonNull
  public final TextView tvMarkNo;

  @NonNull
  public final TextView tvOutOfRange;

  @NonNull
  public final TextView tvStartStatus;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Most parameters share the type TextView, so reordering arguments still compiles but points
   * fields at the wrong views; bind passes them in the same order as the fields are declared.
   */
  public ActivityMapLocationCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btCancel, @NonNull TextView btMarkReach, @NonNull TextView btStartOrReach,
      @NonNull ImageView ivBack, @NonNull ImageView ivMapCenter, @NonNull ImageView ivWarn,
      @NonNull MapView mapView, @NonNull RelativeLayout rlCarStatus,
      @NonNull RelativeLayout rlMarkTip, @NonNull RelativeLayout rlOutOfRangeTip,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCarRoute, @NonNull TextView tvEndStatus,
      @NonNull TextView tvEndTime, @NonNull TextView tvMapApprovalNumber,
      @NonNull TextView tvMarkDes, @NonNull TextView tvMarkNo, @NonNull TextView tvOutOfRange,
      @NonNull TextView tvStartStatus, @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btMarkReach = btMarkReach;
    this.btStartOrReach = btStartOrReach;
    this.ivBack = ivBack;
    this.ivMapCenter = ivMapCenter;
    this.ivWarn = ivWarn;
    this.mapView = mapView;
    this.rlCarStatus = rlCarStatus;
    this.rlMarkTip = rlMarkTip;
    this.rlOutOfRangeTip = rlOutOfRangeTip;
    this.rlTitle = rlTitle;
    this.tvCarRoute = tvCarRoute;
    this.tvEndStatus = tvEndStatus;
    this.tvEndTime = tvEndTime;
    this.tvMapApprovalNumber = tvMapApprovalNumber;
    this.tvMarkDes = tvMarkDes;
    this.tvMarkNo = tvMarkNo;
    this.tvOutOfRange = tvOutOfRange;
    this.tvStartStatus = tvStartStatus;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout root under its own type, so callers can use ConstraintLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapLocationCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached; the
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapLocationCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_map_location_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws even though the root may already
    // be inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMapLocationCheckBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // With 21 lookups in field order, the reported ID is the earliest missing one; e.g. if iv_warn
    // and tv_title are both absent, the loop stops at iv_warn and tv_title is never searched.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_mark_reach;
      TextView btMarkReach = ViewBindings.findChildViewById(rootView, id);
      if (btMarkReach == null) {
        break missingId;
      }

      id = R.id.bt_start_or_reach;
      TextView btStartOrReach = ViewBindings.findChildViewById(rootView, id);
      if (btStartOrReach == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_map_center;
      ImageView ivMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCenter == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_car_status;
      RelativeLayout rlCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlCarStatus == null) {
        break missingId;
      }

      id = R.id.rl_mark_tip;
      RelativeLayout rlMarkTip = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkTip == null) {
        break missingId;
      }

      id = R.id.rl_out_of_range_tip;
      RelativeLayout rlOutOfRangeTip = ViewBindings.findChildViewById(rootView, id);
      if (rlOutOfRangeTip == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_route;
      TextView tvCarRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvCarRoute == null) {
        break missingId;
      }

      id = R.id.tv_end_status;
      TextView tvEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEndStatus == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The lookup uses R.id.tv_mapApprovalNumber, whose casing differs from the other IDs; the
      // constant must match the layout's ID exactly or the view counts as missing.
      id = R.id.tv_mapApprovalNumber;
      TextView tvMapApprovalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMapApprovalNumber == null) {
        break missingId;
      }

      id = R.id.tv_mark_des;
      TextView tvMarkDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkDes == null) {
        break missingId;
      }

      id = R.id.tv_mark_no;
      TextView tvMarkNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkNo == null) {
        break missingId;
      }

      id = R.id.tv_out_of_range;
      TextView tvOutOfRange = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfRange == null) {
        break missingId;
      }

      id = R.id.tv_start_status;
      TextView tvStartStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the inflated root to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityMapLocationCheckBinding((ConstraintLayout) rootView, btCancel, btMarkReach,
          btStartOrReach, ivBack, ivMapCenter, ivWarn, mapView, rlCarStatus, rlMarkTip,
          rlOutOfRangeTip, rlTitle, tvCarRoute, tvEndStatus, tvEndTime, tvMapApprovalNumber,
          tvMarkDes, tvMarkNo, tvOutOfRange, tvStartStatus, tvStartTime, tvTitle);
    }
    // getResourceName turns the numeric ID of the failed lookup into its full package:type/entry
    // name, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
