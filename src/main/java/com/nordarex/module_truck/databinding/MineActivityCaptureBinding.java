package com.nordarex.module_truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_truck.R;
import com.king.zxing.ViewfinderView;

public final class MineActivityCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding object for the included bar rather than a bare view, so its child views are
   * reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final ViewfinderView viewfinderView;

  public MineActivityCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarBinding commonTitleBar, @NonNull ImageView ivFlash,
      @NonNull PreviewView previewView, @NonNull TextView tvFlash,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivFlash = ivFlash;
    this.previewView = previewView;
    this.tvFlash = tvFlash;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title_bar;
      // The title bar is looked up as a plain View; it is then passed to
      // CommonTitleBarBinding.bind, and the returned binding is what gets stored.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // before ivFlash and later IDs are checked.
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvFlash;
      TextView tvFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // All five checks passed here; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout root is another type.
      return new MineActivityCaptureBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          ivFlash, previewView, tvFlash, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
