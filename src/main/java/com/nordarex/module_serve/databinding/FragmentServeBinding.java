/*
 * Binds a LinearLayout root to a Button and a FrameLayout found beneath it, keeping them as final
 * fields for the caller. inflate creates the view tree and defers to bind. bind checks add_pic
 * first and then fragment_container, and throws NullPointerException naming whichever id is
 * missing first.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class FragmentServeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button addPic;

  @NonNull
  public final FrameLayout fragmentContainer;

  public FragmentServeBinding(@NonNull LinearLayout root, @NonNull Button addPic,
      @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.addPic = addPic;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentServeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // parameters. The later addView, which needs a non-null parent, does the attaching only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_serve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_pic;
      Button addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // The lookup returns a generic type, so a view with this id that is not a FrameLayout throws
      // ClassCastException on assignment rather than taking the missing-id path.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when both children were found, so every field of the returned binding is
      // non-null.
      return new FragmentServeBinding((LinearLayout) rootView, addPic, fragmentContainer);
    }
    // id holds the last id tried, which is the missing one because the lookups stop at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
