/*
 * Binds the views of the activity_charging layout to typed fields in one step. A binding comes
 * either from inflate, which inflates the layout, or from bind, which wraps a root that is already
 * inflated. Both end in the private constructor, which looks up every field by id and fails at
 * once if any is absent. The root must be a ConstraintLayout, because bind casts it. The fields
 * are final, so they keep the same views for the life of the binding.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

/**
 * Binding of activity_charging: each field is the view of the same id.
 */
public final class ActivityChargingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btEndCharge;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRl1ChargeDefault;

  @NonNull
  public final LinearLayout llRl2ChargeDefault;

  @NonNull
  public final LinearLayout llRl3ChargeDefault;

  @NonNull
  public final LinearLayout llRl4ChargeDefault;

  @NonNull
  public final LinearLayout llRl5ChargeDefault;

  @NonNull
  public final LinearLayout llRl6ChargeDefault;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlCharging;

  @NonNull
  public final TextView tvChargeInterfaceCode;

  @NonNull
  public final TextView tvChargeNumber;

  @NonNull
  public final TextView tvChargingCar;

  @NonNull
  public final TextView tvChargingProgress;

  @NonNull
  public final TextView tvChargingStation;

  @NonNull
  public final TextView tvChargingTimeLeft;

  @NonNull
  public final TextView tvCostNumber;

  @NonNull
  public final TextView tvCurrentNumber;

  @NonNull
  public final TextView tvPowerNumber;

  @NonNull
  public final TextView tvRl1ChargeDefault;

  @NonNull
  public final TextView tvRl2ChargeDefault;

  @NonNull
  public final TextView tvRl3ChargeDefault;

  @NonNull
  public final TextView tvRl4ChargeDefault;

  @NonNull
  public final TextView tvRl5ChargeDefault;

  @NonNull
  public final TextView tvRl6ChargeDefault;

  @NonNull
  public final TextView tvTensionNumber;

  @NonNull
  public final TextView tvTimeNumber;

  /**
   * Every lookup runs here, so a layout that lacks any of these ids throws while binding rather
   * than later, when a field is used.
   */
  private ActivityChargingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    btEndCharge = find(rootView, R.id.bt_end_charge);
    ivBack = find(rootView, R.id.iv_back);
    llRl1ChargeDefault = find(rootView, R.id.ll_rl1_charge_default);
    llRl2ChargeDefault = find(rootView, R.id.ll_rl2_charge_default);
    llRl3ChargeDefault = find(rootView, R.id.ll_rl3_charge_default);
    llRl4ChargeDefault = find(rootView, R.id.ll_rl4_charge_default);
    llRl5ChargeDefault = find(rootView, R.id.ll_rl5_charge_default);
    llRl6ChargeDefault = find(rootView, R.id.ll_rl6_charge_default);
    progress = find(rootView, R.id.progress);
    rlCharging = find(rootView, R.id.rl_charging);
    tvChargeInterfaceCode = find(rootView, R.id.tv_charge_interface_code);
    tvChargeNumber = find(rootView, R.id.tv_charge_number);
    tvChargingCar = find(rootView, R.id.tv_charging_car);
    tvChargingProgress = find(rootView, R.id.tv_charging_progress);
    tvChargingStation = find(rootView, R.id.tv_charging_station);
    tvChargingTimeLeft = find(rootView, R.id.tv_charging_time_left);
    tvCostNumber = find(rootView, R.id.tv_cost_number);
    tvCurrentNumber = find(rootView, R.id.tv_current_number);
    tvPowerNumber = find(rootView, R.id.tv_power_number);
    tvRl1ChargeDefault = find(rootView, R.id.tv_rl1_charge_default);
    tvRl2ChargeDefault = find(rootView, R.id.tv_rl2_charge_default);
    tvRl3ChargeDefault = find(rootView, R.id.tv_rl3_charge_default);
    tvRl4ChargeDefault = find(rootView, R.id.tv_rl4_charge_default);
    tvRl5ChargeDefault = find(rootView, R.id.tv_rl5_charge_default);
    tvRl6ChargeDefault = find(rootView, R.id.tv_rl6_charge_default);
    tvTensionNumber = find(rootView, R.id.tv_tension_number);
    tvTimeNumber = find(rootView, R.id.tv_time_number);
  }

  /**
   * Searches rootView's descendants for id. On a miss it throws a NullPointerException naming the
   * resource, such as "Missing required view with ID: <package>:id/progress", which points
   * straight at the layout id that is absent.
   */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned. If the id names a view of another class, a
    // ClassCastException is thrown at that assignment in the constructor, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater and is done by hand instead, so the returned binding
    // always wraps the layout root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a ConstraintLayout, before any child
    // lookup is tried.
    return new ActivityChargingBinding((ConstraintLayout) rootView);
  }
}
