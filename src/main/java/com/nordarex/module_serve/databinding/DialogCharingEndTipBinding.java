/*
 * Wraps the dialog_charing_end_tip layout, a RelativeLayout root holding two TextViews,
 * message_bottom and message_tip. bind looks up both ids in that order and casts the root only
 * after both are found. It throws a NullPointerException naming the first id that is missing.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

/**
 * There is no separate parent field here, so the root is reachable only through rootView or
 * getRoot().
 */
public final class DialogCharingEndTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView messageBottom;

  @NonNull
  public final TextView messageTip;

  public DialogCharingEndTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageBottom, @NonNull TextView messageTip) {
    this.rootView = rootView;
    this.messageBottom = messageBottom;
    this.messageTip = messageTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCharingEndTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCharingEndTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the RelativeLayout root itself even
    // when a parent is given.
    View root = inflater.inflate(R.layout.dialog_charing_end_tip, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharingEndTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // message_bottom is checked first, so if both views are missing, the error names
      // message_bottom.
      id = R.id.message_bottom;
      TextView messageBottom = ViewBindings.findChildViewById(rootView, id);
      if (messageBottom == null) {
        break missingId;
      }

      id = R.id.message_tip;
      TextView messageTip = ViewBindings.findChildViewById(rootView, id);
      if (messageTip == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a RelativeLayout
      // therefore fails with ClassCastException at this point.
      return new DialogCharingEndTipBinding((RelativeLayout) rootView, messageBottom, messageTip);
    }
    // id holds whichever of the two lookups failed, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
