/*
 * Wraps a toast layout holding one text view so callers get typed access to its root and that
 * view. Callers obtain an instance from inflate, which builds the layout and then calls bind, or
 * call bind directly on an existing view tree; bind looks up the text view by ID and fails fast if
 * it is absent.
 */
package com.nordarex.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_base.R;

public final class ToastLayoutServerModuleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView toastTv;

  public ToastLayoutServerModuleBinding(@NonNull RelativeLayout root, @NonNull TextView toastTv) {
    this.root = root;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastLayoutServerModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutServerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the view itself when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toast_layout_server_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutServerModuleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.toast_tv;
      TextView toastTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new ToastLayoutServerModuleBinding((RelativeLayout) rootView, toastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
