/*
 * Holds typed references to the views of the activity_map_monitor layout, so callers need no id
 * lookups of their own. inflate builds the layout and hands its root to bind, and bind can also be
 * called directly on a tree already inflated from that layout. bind looks up eighteen child views
 * by id in a fixed order and stops at the first missing one with a NullPointerException that names
 * it. Every field is final and set once in the constructor, so an instance never changes which
 * views it points to.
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

/**
 * A view binding class for the layout activity_map_monitor.xml
 */
public final class ActivityMapMonitorBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException before an instance exists.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBackNoCar;

  @NonNull
  public final RelativeLayout rlRefresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleNoCar;

  @NonNull
  public final RelativeLayout rlToCarReport;

  @NonNull
  public final RelativeLayout rlTotolCarDes;

  @NonNull
  public final TextView tvCarTotalNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMapApprovalNumber;

  @NonNull
  public final TextView tvRefreshNoCar;

  @NonNull
  public final TextView tvStatusCharging;

  @NonNull
  public final TextView tvStatusDrivering;

  @NonNull
  public final TextView tvStatusOffline;

  @NonNull
  public final TextView tvStatusStatic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view as given, with no checks; the non-null promise holds only for instances built
   * by bind, which verifies every view before calling this.
   */
  public ActivityMapMonitorBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivEmpty,
      @NonNull MapView mapView, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBackNoCar,
      @NonNull RelativeLayout rlRefresh, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTitleNoCar, @NonNull RelativeLayout rlToCarReport,
      @NonNull RelativeLayout rlTotolCarDes, @NonNull TextView tvCarTotalNum,
      @NonNull TextView tvDesc, @NonNull TextView tvMapApprovalNumber,
      @NonNull TextView tvRefreshNoCar, @NonNull TextView tvStatusCharging,
      @NonNull TextView tvStatusDrivering, @NonNull TextView tvStatusOffline,
      @NonNull TextView tvStatusStatic, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivEmpty = ivEmpty;
    this.mapView = mapView;
    this.rlBack = rlBack;
    this.rlBackNoCar = rlBackNoCar;
    this.rlRefresh = rlRefresh;
    this.rlTitle = rlTitle;
    this.rlTitleNoCar = rlTitleNoCar;
    this.rlToCarReport = rlToCarReport;
    this.rlTotolCarDes = rlTotolCarDes;
    this.tvCarTotalNum = tvCarTotalNum;
    this.tvDesc = tvDesc;
    this.tvMapApprovalNumber = tvMapApprovalNumber;
    this.tvRefreshNoCar = tvRefreshNoCar;
    this.tvStatusCharging = tvStatusCharging;
    this.tvStatusDrivering = tvStatusDrivering;
    this.tvStatusOffline = tvStatusOffline;
    this.tvStatusStatic = tvStatusStatic;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same top view bind received, typed as ConstraintLayout
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityMapMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and always passes
    // false for attaching; with true the inflater would return parent instead of the layout root,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_map_monitor, parent, false);
    // Asking to attach with a null parent throws a NullPointerException here, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapMonitorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break out of the labeled block it still
    // names the view that was not found, and the code after the block turns it into the error
    // message.
    int id;
    missingId: {
      // Each lookup searches under rootView for one id, and the first null ends the search; for
      // example, if rl_refresh is absent, the four earlier views are found, id is left at
      // R.id.rl_refresh, and no later id is tried.
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_back_no_car;
      RelativeLayout rlBackNoCar = ViewBindings.findChildViewById(rootView, id);
      if (rlBackNoCar == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      RelativeLayout rlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlRefresh == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_no_car;
      RelativeLayout rlTitleNoCar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleNoCar == null) {
        break missingId;
      }

      id = R.id.rl_to_car_report;
      RelativeLayout rlToCarReport = ViewBindings.findChildViewById(rootView, id);
      if (rlToCarReport == null) {
        break missingId;
      }

      id = R.id.rl_totol_car_des;
      RelativeLayout rlTotolCarDes = ViewBindings.findChildViewById(rootView, id);
      if (rlTotolCarDes == null) {
        break missingId;
      }

      id = R.id.tv_car_total_num;
      TextView tvCarTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_mapApprovalNumber;
      TextView tvMapApprovalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMapApprovalNumber == null) {
        break missingId;
      }

      id = R.id.tv_refresh_no_car;
      TextView tvRefreshNoCar = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshNoCar == null) {
        break missingId;
      }

      id = R.id.tv_status_charging;
      TextView tvStatusCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCharging == null) {
        break missingId;
      }

      id = R.id.tv_status_drivering;
      TextView tvStatusDrivering = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDrivering == null) {
        break missingId;
      }

      id = R.id.tv_status_offline;
      TextView tvStatusOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOffline == null) {
        break missingId;
      }

      id = R.id.tv_status_static;
      TextView tvStatusStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusStatic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires rootView itself to be
      // a ConstraintLayout.
      return new ActivityMapMonitorBinding((ConstraintLayout) rootView, ivEmpty, mapView, rlBack,
          rlBackNoCar, rlRefresh, rlTitle, rlTitleNoCar, rlToCarReport, rlTotolCarDes,
          tvCarTotalNum, tvDesc, tvMapApprovalNumber, tvRefreshNoCar, tvStatusCharging,
          tvStatusDrivering, tvStatusOffline, tvStatusStatic, tvTitle);
    }
    // getResourceName gives the full package:id/name form, so a missing rl_refresh yields a
    // message ending in the package name followed by id/rl_refresh, which points straight at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
