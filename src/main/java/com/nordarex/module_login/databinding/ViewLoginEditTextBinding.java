/*
 * Binds the view_login_edit_text layout, a ConstraintLayout holding an input field, two image
 * views, a description text and a line view, to typed final fields. Both inflate overloads funnel
 * into bind, which looks up each child by id. It builds the binding only when all five are found,
 * and otherwise throws with the name of the first id it could not find.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_login.R;

public final class ViewLoginEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View vLine;

  public ViewLoginEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivDel, @NonNull ImageView ivHide, @NonNull TextView tvDesc,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivDel = ivDel;
    this.ivHide = ivHide;
    this.tvDesc = tvDesc;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_login_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginEditTextBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was absent;
    // for example, if et_input is found but iv_del is not, the message names iv_del.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ViewLoginEditTextBinding((ConstraintLayout) rootView, etInput, ivDel, ivHide,
          tvDesc, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
