/*
 * Gathers the views of the item_vehicle_shared layout: nine text views under a ConstraintLayout
 * root, with btnCallbackShare also held as a TextView. Both inflate overloads inflate the layout
 * detached and pass the root to bind. bind finds each child by id in field order and builds the
 * instance only when all nine are present. Any absent child stops the lookups and raises a
 * NullPointerException that carries that child's resource name.
 */
package com.nordarex.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_mine.R;

public final class ItemVehicleSharedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCallbackShare;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvName;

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
  public final TextView tvTel;

  /**
   * Assigns each view once to a final field; nothing is validated here, so direct callers must
   * pass views from this layout.
   */
  public ItemVehicleSharedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCallbackShare, @NonNull TextView tvDays, @NonNull TextView tvName,
      @NonNull TextView tvShareAuth1, @NonNull TextView tvShareAuth2,
      @NonNull TextView tvShareAuth3, @NonNull TextView tvShareAuth4,
      @NonNull TextView tvShareTime, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnCallbackShare = btnCallbackShare;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvShareAuth1 = tvShareAuth1;
    this.tvShareAuth2 = tvShareAuth2;
    this.tvShareAuth3 = tvShareAuth3;
    this.tvShareAuth4 = tvShareAuth4;
    this.tvShareTime = tvShareTime;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, which gives a detached root.
   */
  @NonNull
  public static ItemVehicleSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that, when a parent is given, it only shapes the root's
    // layout params; the view is added to the parent next, only if attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_vehicle_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleSharedBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's target;
    // completing all nine lookups reaches the return instead.
    missingId: {
      id = R.id.btn_callback_share;
      TextView btnCallbackShare = ViewBindings.findChildViewById(rootView, id);
      if (btnCallbackShare == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so binding any other root type
      // throws ClassCastException.
      return new ItemVehicleSharedBinding((ConstraintLayout) rootView, btnCallbackShare, tvDays,
          tvName, tvShareAuth1, tvShareAuth2, tvShareAuth3, tvShareAuth4, tvShareTime, tvTel);
    }
    // Lookups stop at the first failure, so with btn_callback_share absent the message names it
    // even if tv_tel is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
