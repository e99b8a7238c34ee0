/*
 * Wraps the common_loading layout, a LinearLayout root holding one ImageView. bind looks up
 * iv_loading first and only then casts the root, and the constructor receives the root twice, once
 * as rootView and once as llLoadingParent. The video-monitoring binding builds one instance for
 * the car-front set and one for the driver set.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

/*
 *  加载相关
 */
public final class CommonLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * This is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout llLoadingParent;

  public CommonLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llLoadingParent) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.llLoadingParent = llLoadingParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the value passed to bind is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup runs before the cast. If iv_loading is missing, the result is the missing-ID
      // NullPointerException, even when the root is also the wrong type.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The cast is reached only after iv_loading was found, so a wrong root type then fails here
      // with ClassCastException.
      LinearLayout llLoadingParent = (LinearLayout) rootView;

      return new CommonLoadingBinding((LinearLayout) rootView, ivLoading, llLoadingParent);
    }
    // The id can only be iv_loading, the one lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
