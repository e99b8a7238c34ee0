/*
 * Wraps the common_flow_speed layout, whose root is itself a single TextView, so there are no
 * children to look up. bind only checks that the view is non-null and casts it, and the same
 * TextView fills both fields.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordarex.module_serve.R;

import java.util.Objects;

public final class CommonFlowSpeedBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * This is the same TextView as rootView. Setting text through either field changes the same
   * view.
   */
  @NonNull
  public final TextView llFlowSpeedParent;

  public CommonFlowSpeedBinding(@NonNull TextView rootView,
      @NonNull TextView llFlowSpeedParent) {
    this.rootView = rootView;
    this.llFlowSpeedParent = llFlowSpeedParent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFlowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFlowSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the value returned is the TextView itself and not the
    // parent.
    View root = inflater.inflate(R.layout.common_flow_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFlowSpeedBinding bind(@NonNull View rootView) {
    // A null view fails here with NullPointerException and the message rootView, not with the
    // missing-ID message used by the other bindings.
    Objects.requireNonNull(rootView, "rootView");

    // Any root that is not a TextView fails with ClassCastException.
    TextView llFlowSpeedParent = (TextView) rootView;

    return new CommonFlowSpeedBinding((TextView) rootView, llFlowSpeedParent);
  }
}
