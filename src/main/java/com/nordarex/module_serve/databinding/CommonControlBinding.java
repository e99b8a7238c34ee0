/*
 * Gives typed access to the common_control overlay layout, whose root is a FrameLayout holding
 * play/pause icons, screen-size icons and a video description. A caller can inflate it on its own,
 * or get it through ActivityVideoMonitoringBinding.bind, which passes the root of each included
 * control view to bind here. bind checks seven child ids in order and throws on the first one that
 * is missing.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class CommonControlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flControlParent;

  @NonNull
  public final ImageView ivBackToSmallScreen;

  @NonNull
  public final ImageView ivControlScreenSize;

  @NonNull
  public final ImageView ivPlayOrPauseBig;

  @NonNull
  public final ImageView ivPlayOrPauseSmall;

  @NonNull
  public final RelativeLayout rlPlayOrPauseBig;

  @NonNull
  public final RelativeLayout rlVideoDes;

  @NonNull
  public final TextView tvVideoDes;

  public CommonControlBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flControlParent,
      @NonNull ImageView ivBackToSmallScreen, @NonNull ImageView ivControlScreenSize,
      @NonNull ImageView ivPlayOrPauseBig, @NonNull ImageView ivPlayOrPauseSmall,
      @NonNull RelativeLayout rlPlayOrPauseBig, @NonNull RelativeLayout rlVideoDes,
      @NonNull TextView tvVideoDes) {
    this.rootView = rootView;
    this.flControlParent = flControlParent;
    this.ivBackToSmallScreen = ivBackToSmallScreen;
    this.ivControlScreenSize = ivControlScreenSize;
    this.ivPlayOrPauseBig = ivPlayOrPauseBig;
    this.ivPlayOrPauseSmall = ivPlayOrPauseSmall;
    this.rlPlayOrPauseBig = rlPlayOrPauseBig;
    this.rlVideoDes = rlVideoDes;
    this.tvVideoDes = tvVideoDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the value returned is the layout root and not the
    // parent. Attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.common_control, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonControlBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return, and id still names the view that was not found.
    missingId: {
      // If the view handed in is not a FrameLayout, this cast throws ClassCastException before any
      // lookup runs.
      FrameLayout flControlParent = (FrameLayout) rootView;

      id = R.id.iv_back_to_small_screen;
      ImageView ivBackToSmallScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToSmallScreen == null) {
        break missingId;
      }

      id = R.id.iv_control_screen_size;
      ImageView ivControlScreenSize = ViewBindings.findChildViewById(rootView, id);
      if (ivControlScreenSize == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause_big;
      ImageView ivPlayOrPauseBig = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPauseBig == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause_small;
      ImageView ivPlayOrPauseSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPauseSmall == null) {
        break missingId;
      }

      id = R.id.rl_play_or_pause_big;
      RelativeLayout rlPlayOrPauseBig = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayOrPauseBig == null) {
        break missingId;
      }

      id = R.id.rl_video_des;
      RelativeLayout rlVideoDes = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoDes == null) {
        break missingId;
      }

      id = R.id.tv_video_des;
      TextView tvVideoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDes == null) {
        break missingId;
      }

      // This constructor call is reached only when all seven lookups returned non-null views.
      return new CommonControlBinding((FrameLayout) rootView, flControlParent, ivBackToSmallScreen,
          ivControlScreenSize, ivPlayOrPauseBig, ivPlayOrPauseSmall, rlPlayOrPauseBig, rlVideoDes,
          tvVideoDes);
    }
    // The message uses the full resource name of the first missing id, checked from
    // iv_back_to_small_screen down to tv_video_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
