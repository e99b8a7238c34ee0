/*
 * View binding for custom_permission_dialog_layout, a LinearLayout with a top image, message and
 * description texts, and two button texts. inflate creates the views and bind resolves the five
 * children by id in a fixed order. The first child that is missing stops the lookup and is named
 * in the thrown exception, so the constructor only ever receives non-null views.
 */
package com.nordarex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.R;

/**
 * Binding of the permission explanation dialog (layout custom_permission_dialog_layout).
 */
public final class CustomPermissionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermissionTop;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  /**
   * Private, so only bind constructs it, and only once all five children are found.
   */
  private CustomPermissionDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPermissionTop, @NonNull TextView messageText, @NonNull TextView tvDescribe, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn) {
    this.rootView = rootView;
    this.ivPermissionTop = ivPermissionTop;
    this.messageText = messageText;
    this.tvDescribe = tvDescribe;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.custom_permission_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break leaves it on the first missing view.
    int id;
    missingId: {
      // The order is iv_permission_top, messageText, tv_describe, negativeBtn, positiveBtn, and
      // only the first absent one is reported.
      id = R.id.iv_permission_top;
      ImageView ivPermissionTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionTop == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root, so another root type throws ClassCastException.
      return new CustomPermissionDialogLayoutBinding((LinearLayout) rootView, ivPermissionTop, messageText, tvDescribe, negativeBtn, positiveBtn);
    }
    // getResourceName turns the integer id into its qualified resource name, so the message shows
    // the view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
