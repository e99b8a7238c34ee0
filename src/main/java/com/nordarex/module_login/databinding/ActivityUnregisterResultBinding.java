/*
 * Connects the unregister result layout to typed fields: a callback button, the shared title bar
 * as a nested binding, an icon and a description text. inflate builds the layout and passes its
 * root to bind, or bind runs on an existing tree. The four required views are checked in a fixed
 * order, and the binding is returned only when all four are present.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_login.R;

/**
 * A viewbinding for {@link com.nordarex.module_login.R.layout#activity_unregister_result} file.
 */
public final class ActivityUnregisterResultBinding implements ViewBinding {
  /**
   * Root returned by getRoot, filled by casting the view given to bind to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The callbackButton.
   */
  @NonNull
  public final Button callbackButton;

  /**
   * The titleBar.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  /**
   * The iconImageView.
   */
  @NonNull
  public final ImageView iconImageView;

  /**
   * The descTextView.
   */
  @NonNull
  public final TextView descTextView;

  public ActivityUnregisterResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callbackButton, @NonNull CommonTitleBarBinding titleBar,
      @NonNull ImageView iconImageView, @NonNull TextView descTextView) {
    this.rootView = rootView;
    this.callbackButton = callbackButton;
    this.titleBar = titleBar;
    this.iconImageView = iconImageView;
    this.descTextView = descTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens only in the addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unregister_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labeled block leaves it naming the
    // first absent view.
    missingId: {
      id = R.id.btn_callback;
      Button callbackButton = ViewBindings.findChildViewById(rootView, id);
      if (callbackButton == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar root is wrapped in its own binding, which resolves that bar's inner
      // views.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.ic_unregister_img;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.tv_unregister_desc;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityUnregisterResultBinding((ConstraintLayout) rootView, callbackButton,
          binding_titleBar, iconImageView, descTextView);
    }
    // Example: if ic_unregister_img is missing, id holds R.id.ic_unregister_img and the message
    // ends with its resource name, in the form package:id/ic_unregister_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
