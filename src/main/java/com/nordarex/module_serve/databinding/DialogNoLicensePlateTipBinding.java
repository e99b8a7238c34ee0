/*
 * Gives typed access to a RelativeLayout root and its two TextViews, so callers do not have to
 * look them up repeatedly. Both inflate overloads build the layout and pass the resulting view to
 * bind. bind finds each child by id and either returns a binding with every field set or throws,
 * naming the first id it could not find.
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

public final class DialogNoLicensePlateTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView messageBottom;

  @NonNull
  public final TextView messageTip;

  public DialogNoLicensePlateTipBinding(@NonNull RelativeLayout root,
      @NonNull TextView messageBottom, @NonNull TextView messageTip) {
    this.root = root;
    this.messageBottom = messageBottom;
    this.messageTip = messageTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNoLicensePlateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoLicensePlateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so a non-null parent only supplies
    // layout parameters. Attaching is done separately below. parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_no_license_plate_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoLicensePlateTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The code after the block can then report that id without a separate flag.
    missingId: {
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

      // The root is cast, not looked up, so a layout whose top view is not a RelativeLayout fails
      // here with ClassCastException.
      return new DialogNoLicensePlateTipBinding((RelativeLayout) rootView, messageBottom,
          messageTip);
    }
    // For example, if message_bottom is found but message_tip is not, id is message_tip and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
