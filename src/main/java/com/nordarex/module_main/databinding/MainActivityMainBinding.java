/*
 * Binds the main_activity_main layout, a ConstraintLayout with a ComposeView and a ViewPager2, to
 * typed fields. inflate creates the view tree and hands it to bind, which resolves both children
 * by id in a fixed order and throws naming the first id it cannot find.
 */
package com.nordarex.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nordarex.module_main.R;

public final class MainActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvNavCompose;

  @NonNull
  public final ViewPager2 vViewPager;

  public MainActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvNavCompose, @NonNull ViewPager2 vViewPager) {
    this.rootView = rootView;
    this.cvNavCompose = cvNavCompose;
    this.vViewPager = vViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout parameters apply to the
    // root, while attaching is left to the next step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id still set
    // to the child that was not found, checking cv_nav_compose before vViewPager.
    missingId: {
      id = R.id.cv_nav_compose;
      ComposeView cvNavCompose = ViewBindings.findChildViewById(rootView, id);
      if (cvNavCompose == null) {
        break missingId;
      }

      id = R.id.vViewPager;
      ViewPager2 vViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MainActivityMainBinding((ConstraintLayout) rootView, cvNavCompose, vViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
