package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;
import com.nordarex.module_serve.ui.view.RingProgressBar;

/**
 * Binding of activity_charging. The fields carry the short names ChargingActivity reads; the
 * comment beside each names its view id.
 */
public final class ActivityChargingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** bt_end_charge */
  @NonNull
  public final TextView b;

  /** iv_back */
  @NonNull
  public final ImageView c;

  /** ll_rl1_charge_default .. ll_rl6_charge_default: charged, time, cost, voltage, current, power */
  @NonNull
  public final LinearLayout d, e, f, g, h, i;

  /** progress */
  @NonNull
  public final RingProgressBar j;

  /** rl_charging */
  @NonNull
  public final RelativeLayout q;

  /** tv_charge_interface_code, tv_charge_number, tv_charging_car, tv_charging_progress,
   * tv_charging_station, tv_charging_time_left, tv_cost_number, tv_current_number,
   * tv_power_number */
  @NonNull
  public final TextView t, u, z, B, C, N, P, S, V;

  /** tv_rl1_charge_default .. tv_rl6_charge_default */
  @NonNull
  public final TextView X, Y, Z, a0, b0, c0;

  /** tv_tension_number, tv_time_number */
  @NonNull
  public final TextView e0, h0;

  private ActivityChargingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    b = find(rootView, R.id.bt_end_charge);
    c = find(rootView, R.id.iv_back);
    d = find(rootView, R.id.ll_rl1_charge_default);
    e = find(rootView, R.id.ll_rl2_charge_default);
    f = find(rootView, R.id.ll_rl3_charge_default);
    g = find(rootView, R.id.ll_rl4_charge_default);
    h = find(rootView, R.id.ll_rl5_charge_default);
    i = find(rootView, R.id.ll_rl6_charge_default);
    j = find(rootView, R.id.progress);
    q = find(rootView, R.id.rl_charging);
    t = find(rootView, R.id.tv_charge_interface_code);
    u = find(rootView, R.id.tv_charge_number);
    z = find(rootView, R.id.tv_charging_car);
    B = find(rootView, R.id.tv_charging_progress);
    C = find(rootView, R.id.tv_charging_station);
    N = find(rootView, R.id.tv_charging_time_left);
    P = find(rootView, R.id.tv_cost_number);
    S = find(rootView, R.id.tv_current_number);
    V = find(rootView, R.id.tv_power_number);
    X = find(rootView, R.id.tv_rl1_charge_default);
    Y = find(rootView, R.id.tv_rl2_charge_default);
    Z = find(rootView, R.id.tv_rl3_charge_default);
    a0 = find(rootView, R.id.tv_rl4_charge_default);
    b0 = find(rootView, R.id.tv_rl5_charge_default);
    c0 = find(rootView, R.id.tv_rl6_charge_default);
    e0 = find(rootView, R.id.tv_tension_number);
    h0 = find(rootView, R.id.tv_time_number);
  }

  private static <T extends View> T find(View rootView, int id) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingBinding bind(@NonNull View rootView) {
    return new ActivityChargingBinding((ConstraintLayout) rootView);
  }
}
