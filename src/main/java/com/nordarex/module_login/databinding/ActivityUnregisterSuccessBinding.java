/*
 * Connects the unregister success layout to typed fields: a confirm button, the shared title bar
 * as a nested binding, an icon and two texts. inflate builds the layout and forwards its root to
 * bind, which can also be called on a tree built elsewhere. bind checks the five required views in
 * order. It constructs the binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first id that was not found.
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
 * A viewbinding for {@link com.nordarex.module_login.R.layout#activity_unregister_success} file.
 */
public final class ActivityUnregisterSuccessBinding implements ViewBinding {
  /**
   * Layout root exposed by getRoot, obtained by casting the view given to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The okButton.
   */
  @NonNull
  public final Button okButton;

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
   * The contentTextView.
   */
  @NonNull
  public final TextView contentTextView;

  /**
   * The descTextView.
   */
  @NonNull
  public final TextView descTextView;

  public ActivityUnregisterSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button okButton, @NonNull CommonTitleBarBinding titleBar,
      @NonNull ImageView iconImageView, @NonNull TextView contentTextView,
      @NonNull TextView descTextView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.titleBar = titleBar;
    this.iconImageView = iconImageView;
    this.contentTextView = contentTextView;
    this.descTextView = descTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView below ever attaches the view, so a null parent is allowed only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_unregister_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so leaving this labeled block early keeps the failing id
    // for the error message.
    missingId: {
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's inner views are resolved by CommonTitleBarBinding.bind once its root is
      // known to exist.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.ic_unregister_img;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // tv_unregister_content is checked before tv_unregister_desc, so when both are absent only
      // tv_unregister_content is reported.
      id = R.id.tv_unregister_content;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.tv_unregister_desc;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and is reached only after every
      // lookup has passed.
      return new ActivityUnregisterSuccessBinding((ConstraintLayout) rootView, okButton,
          binding_titleBar, iconImageView, contentTextView, descTextView);
    }
    // Example: if only tv_unregister_desc is absent, id holds R.id.tv_unregister_desc and the
    // message ends with its name, in the form package:id/tv_unregister_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
