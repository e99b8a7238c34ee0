/*
 * Wraps the common_load_failed layout, a LinearLayout root with one retry TextView. bind casts the
 * root, looks up tv_retry and throws a NullPointerException naming the id if it is absent.
 * ActivityVideoMonitoringBinding uses it once for the car-front set and once for the driver set.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class CommonLoadFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llLoadFailedParent;

  @NonNull
  public final TextView tvRetry;

  public CommonLoadFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoadFailedParent, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.llLoadFailedParent = llLoadFailedParent;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value returned. The root is added
    // to parent below only when asked.
    View root = inflater.inflate(R.layout.common_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of the wrong type fails with
      // ClassCastException even if tv_retry exists.
      LinearLayout llLoadFailedParent = (LinearLayout) rootView;

      // The lookup searches under the root for tv_retry. If it is null, control breaks out to the
      // throw below.
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new CommonLoadFailedBinding((LinearLayout) rootView, llLoadFailedParent, tvRetry);
    }
    // Only tv_retry is checked, so the message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
