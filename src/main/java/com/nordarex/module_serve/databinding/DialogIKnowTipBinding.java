/*
 * Wraps the dialog_i_know_tip layout, a ConstraintLayout root holding TextViews message_bottom and
 * message_tip. It uses the same two ids as DialogCharingEndTipBinding, but its root type is
 * different. bind looks up both ids in order and casts the root last, throwing a
 * NullPointerException that names the first id it cannot find.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class DialogIKnowTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field uses the same id as DialogCharingEndTipBinding.messageBottom. The lookup is done
   * only under this binding's own root, so the two bindings never share a view.
   */
  @NonNull
  public final TextView messageBottom;

  @NonNull
  public final TextView messageTip;

  public DialogIKnowTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageBottom, @NonNull TextView messageTip) {
    this.rootView = rootView;
    this.messageBottom = messageBottom;
    this.messageTip = messageTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIKnowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIKnowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the value handed to bind is the ConstraintLayout root
    // and not the parent.
    View root = inflater.inflate(R.layout.dialog_i_know_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIKnowTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // message_bottom is checked before message_tip, so when both are missing, the error names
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

      // The root is cast only after both views are found. A root that is not a ConstraintLayout
      // then fails here with ClassCastException.
      return new DialogIKnowTipBinding((ConstraintLayout) rootView, messageBottom, messageTip);
    }
    // The message carries the full resource name of whichever id was still in id when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
