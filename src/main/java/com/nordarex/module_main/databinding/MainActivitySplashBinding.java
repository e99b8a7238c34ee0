/*
 * Wraps the main_activity_splash layout, whose root is a RelativeLayout with no child views bound
 * by id, so bind only checks and casts the root.
 */
package com.nordarex.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordarex.module_main.R;

public final class MainActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public MainActivitySplashBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySplashBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter rather than
    // producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout raises ClassCastException at this cast.
    return new MainActivitySplashBinding((RelativeLayout) rootView);
  }
}
