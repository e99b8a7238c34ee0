/*
 * Gives typed access to every view in the activity_video_monitoring layout, so callers never look
 * views up by id themselves. Both inflate overloads inflate the layout and hand its root to bind.
 * bind finds each child by id in a fixed order and wraps each included sub-layout in its own
 * binding class. It then passes everything to the constructor. The layout has two matching sets of
 * views, named for car front and driver, and each set has a player view, a control overlay and
 * flow-speed, loading, load-failed and device-exception sub-bindings. If any lookup fails, bind
 * throws instead of returning a partial binding.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

/**
 * Every field is final and is set once in the constructor, so a binding always refers to the one
 * view tree it was built from.
 */
public final class ActivityVideoMonitoringBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind uses the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout clVideoMonitorParent;

  /**
   * This field and the other ll and fl fields hold nested bindings, not views. Reach their views
   * through the nested binding's fields, or through its getRoot().
   */
  @NonNull
  public final CommonControlBinding flCarFrontControl;

  @NonNull
  public final CommonControlBinding flDriverControl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLicensePlateBg;

  @NonNull
  public final CommonFlowSpeedBinding llCarFrontCommonFlowSpeed;

  @NonNull
  public final CommonMonitorDeviceExceptionBinding llCarFrontDeviceException;

  @NonNull
  public final CommonLoadFailedBinding llCarFrontLoadFailed;

  @NonNull
  public final CommonLoadingBinding llCarFrontLoading;

  @NonNull
  public final CommonFlowSpeedBinding llDriverCommonFlowSpeed;

  @NonNull
  public final CommonMonitorDeviceExceptionBinding llDriverDeviceException;

  @NonNull
  public final CommonLoadFailedBinding llDriverLoadFailed;

  @NonNull
  public final CommonLoadingBinding llDriverLoading;

  @NonNull
  public final PlayerView pvCarFront;

  @NonNull
  public final PlayerView pvDriver;

  @NonNull
  public final TextView tvCarFront;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvLicensePlate;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor only stores what it is given and runs no lookups or checks. Building a binding
   * here directly skips the missing-view check that bind performs.
   */
  public ActivityVideoMonitoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoMonitorParent,
      @NonNull CommonControlBinding flCarFrontControl,
      @NonNull CommonControlBinding flDriverControl, @NonNull ImageView ivBack,
      @NonNull ImageView ivLicensePlateBg,
      @NonNull CommonFlowSpeedBinding llCarFrontCommonFlowSpeed,
      @NonNull CommonMonitorDeviceExceptionBinding llCarFrontDeviceException,
      @NonNull CommonLoadFailedBinding llCarFrontLoadFailed,
      @NonNull CommonLoadingBinding llCarFrontLoading,
      @NonNull CommonFlowSpeedBinding llDriverCommonFlowSpeed,
      @NonNull CommonMonitorDeviceExceptionBinding llDriverDeviceException,
      @NonNull CommonLoadFailedBinding llDriverLoadFailed,
      @NonNull CommonLoadingBinding llDriverLoading, @NonNull PlayerView pvCarFront,
      @NonNull PlayerView pvDriver, @NonNull TextView tvCarFront, @NonNull TextView tvDriver,
      @NonNull TextView tvLicensePlate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clVideoMonitorParent = clVideoMonitorParent;
    this.flCarFrontControl = flCarFrontControl;
    this.flDriverControl = flDriverControl;
    this.ivBack = ivBack;
    this.ivLicensePlateBg = ivLicensePlateBg;
    this.llCarFrontCommonFlowSpeed = llCarFrontCommonFlowSpeed;
    this.llCarFrontDeviceException = llCarFrontDeviceException;
    this.llCarFrontLoadFailed = llCarFrontLoadFailed;
    this.llCarFrontLoading = llCarFrontLoading;
    this.llDriverCommonFlowSpeed = llDriverCommonFlowSpeed;
    this.llDriverDeviceException = llDriverDeviceException;
    this.llDriverLoadFailed = llDriverLoadFailed;
    this.llDriverLoading = llDriverLoading;
    this.pvCarFront = pvCarFront;
    this.pvDriver = pvDriver;
    this.tvCarFront = tvCarFront;
    this.tvDriver = tvDriver;
    this.tvLicensePlate = tvLicensePlate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML have no parent to resolve
    // against, so the caller must give it layout params if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching there would make inflate return the
    // parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_video_monitoring, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMonitoringBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the exact view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, and only a complete
    // set of views reaches the return. Lookups run in this order, so if both tv_driver and
    // tv_title are missing, the error names tv_driver.
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException, before any
      // id is checked.
      ConstraintLayout clVideoMonitorParent = (ConstraintLayout) rootView;

      id = R.id.fl_car_front_control;
      // The id is looked up under rootView. The view found is the root of an included layout, so
      // it is then handed to that layout's own bind.
      View flCarFrontControl = ViewBindings.findChildViewById(rootView, id);
      if (flCarFrontControl == null) {
        break missingId;
      }
      // The nested bind can throw for its own missing children. Its message then names the child
      // id, not fl_car_front_control.
      CommonControlBinding binding_flCarFrontControl = CommonControlBinding.bind(flCarFrontControl);

      id = R.id.fl_driver_control;
      View flDriverControl = ViewBindings.findChildViewById(rootView, id);
      if (flDriverControl == null) {
        break missingId;
      }
      CommonControlBinding binding_flDriverControl = CommonControlBinding.bind(flDriverControl);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_license_plate_bg;
      ImageView ivLicensePlateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLicensePlateBg == null) {
        break missingId;
      }

      id = R.id.ll_car_front_common_flow_speed;
      View llCarFrontCommonFlowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llCarFrontCommonFlowSpeed == null) {
        break missingId;
      }
      CommonFlowSpeedBinding binding_llCarFrontCommonFlowSpeed = CommonFlowSpeedBinding.bind(llCarFrontCommonFlowSpeed);

      id = R.id.ll_car_front_device_exception;
      View llCarFrontDeviceException = ViewBindings.findChildViewById(rootView, id);
      if (llCarFrontDeviceException == null) {
        break missingId;
      }
      CommonMonitorDeviceExceptionBinding binding_llCarFrontDeviceException = CommonMonitorDeviceExceptionBinding.bind(llCarFrontDeviceException);

      id = R.id.ll_car_front_load_failed;
      View llCarFrontLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (llCarFrontLoadFailed == null) {
        break missingId;
      }
      CommonLoadFailedBinding binding_llCarFrontLoadFailed = CommonLoadFailedBinding.bind(llCarFrontLoadFailed);

      id = R.id.ll_car_front_loading;
      View llCarFrontLoading = ViewBindings.findChildViewById(rootView, id);
      if (llCarFrontLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_llCarFrontLoading = CommonLoadingBinding.bind(llCarFrontLoading);

      id = R.id.ll_driver_common_flow_speed;
      View llDriverCommonFlowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llDriverCommonFlowSpeed == null) {
        break missingId;
      }
      CommonFlowSpeedBinding binding_llDriverCommonFlowSpeed = CommonFlowSpeedBinding.bind(llDriverCommonFlowSpeed);

      id = R.id.ll_driver_device_exception;
      View llDriverDeviceException = ViewBindings.findChildViewById(rootView, id);
      if (llDriverDeviceException == null) {
        break missingId;
      }
      CommonMonitorDeviceExceptionBinding binding_llDriverDeviceException = CommonMonitorDeviceExceptionBinding.bind(llDriverDeviceException);

      id = R.id.ll_driver_load_failed;
      View llDriverLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (llDriverLoadFailed == null) {
        break missingId;
      }
      CommonLoadFailedBinding binding_llDriverLoadFailed = CommonLoadFailedBinding.bind(llDriverLoadFailed);

      id = R.id.ll_driver_loading;
      View llDriverLoading = ViewBindings.findChildViewById(rootView, id);
      if (llDriverLoading == null) {
        break missingId;
      }
      CommonLoadingBinding binding_llDriverLoading = CommonLoadingBinding.bind(llDriverLoading);

      // A PlayerView is a plain view, so it is stored directly with no nested binding.
      id = R.id.pv_car_front;
      PlayerView pvCarFront = ViewBindings.findChildViewById(rootView, id);
      if (pvCarFront == null) {
        break missingId;
      }

      id = R.id.pv_driver;
      PlayerView pvDriver = ViewBindings.findChildViewById(rootView, id);
      if (pvDriver == null) {
        break missingId;
      }

      id = R.id.tv_car_front;
      TextView tvCarFront = ViewBindings.findChildViewById(rootView, id);
      if (tvCarFront == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_license_plate;
      TextView tvLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here. This is the same object as clVideoMonitorParent, so the two
      // fields always match.
      return new ActivityVideoMonitoringBinding((ConstraintLayout) rootView, clVideoMonitorParent,
          binding_flCarFrontControl, binding_flDriverControl, ivBack, ivLicensePlateBg,
          binding_llCarFrontCommonFlowSpeed, binding_llCarFrontDeviceException,
          binding_llCarFrontLoadFailed, binding_llCarFrontLoading, binding_llDriverCommonFlowSpeed,
          binding_llDriverDeviceException, binding_llDriverLoadFailed, binding_llDriverLoading,
          pvCarFront, pvDriver, tvCarFront, tvDriver, tvLicensePlate, tvTitle);
    }
    // getResourceName returns the full name, in the form package:id/entry. For a missing tv_title,
    // the message ends with something like com.nordarex.module_serve:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
