/*
 * Gives typed access to the views of the acitvity_set_securepwd_layouit layout through final
 * fields, all filled once from a single inflated tree. Both inflate methods build that tree and
 * pass its root to bind. bind looks up each required id below the root, wraps the included title
 * bar in its own CommonTitleBarBinding, and throws on the first id it cannot find. A built
 * instance keeps no state beyond these references, and getRoot hands back the same tree the fields
 * point into.
 */
package com.nordarex.module_truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_truck.R;

/**
 * Fields are set only in the constructor, and bind is the one path here that checks every view
 * exists before constructing.
 */
public final class AcitvitySetSecurepwdLayouitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final EditText etInput1;

  @NonNull
  public final EditText etInput2;

  @NonNull
  public final TextView tvSpwdBottomBt;

  @NonNull
  public final TextView tvSpwdDesc;

  @NonNull
  public final TextView tvSpwdDescError;

  @NonNull
  public final TextView tvSpwdPhone;

  @NonNull
  public final TextView tvSpwdPhoneContent;

  @NonNull
  public final View vCleanInput1;

  @NonNull
  public final View vCleanInput2;

  @NonNull
  public final View vIntputLine;

  /**
   * Stores the references as given, with no lookup or check, so nothing ties the arguments to one
   * tree unless they come from bind.
   */
  public AcitvitySetSecurepwdLayouitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarBinding common_title_bar, @NonNull EditText et_input1,
      @NonNull EditText et_input2, @NonNull TextView tv_spwd_bottom_bt,
      @NonNull TextView tv_spwd_desc, @NonNull TextView tv_spwd_desc_error,
      @NonNull TextView tv_spwd_phone, @NonNull TextView tv_spwd_phone_content,
      @NonNull View v_clean_input1, @NonNull View v_clean_input2, @NonNull View v_intput_line) {
    this.rootView = rootView;
    this.commonTitleBar = common_title_bar;
    this.etInput1 = et_input1;
    this.etInput2 = et_input2;
    this.tvSpwdBottomBt = tv_spwd_bottom_bt;
    this.tvSpwdDesc = tv_spwd_desc;
    this.tvSpwdDescError = tv_spwd_desc_error;
    this.tvSpwdPhone = tv_spwd_phone;
    this.tvSpwdPhoneContent = tv_spwd_phone_content;
    this.vCleanInput1 = v_clean_input1;
    this.vCleanInput2 = v_clean_input2;
    this.vIntputLine = v_intput_line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvitySetSecurepwdLayouitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvitySetSecurepwdLayouitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent, which is what bind expects. A given parent still supplies LayoutParams, and it must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acitvity_set_securepwd_layouit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitvitySetSecurepwdLayouitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break jumps past this block with id still holding the failed lookup; for example, if
    // et_input_2 is absent, id stays R.id.et_input_2 and the exception names it. Lookups follow
    // the sorted field names, so only the first missing view in that order is reported.
    missingId: {
      id = R.id.common_title_bar;
      View common_title_bar = ViewBindings.findChildViewById(rootView, id);
      if (common_title_bar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and handed to the nested binding, so the field
      // holds that binding rather than the view.
      CommonTitleBarBinding binding_common_title_bar = CommonTitleBarBinding.bind(common_title_bar);

      id = R.id.et_input_1;
      EditText et_input1 = ViewBindings.findChildViewById(rootView, id);
      if (et_input1 == null) {
        break missingId;
      }

      id = R.id.et_input_2;
      EditText et_input2 = ViewBindings.findChildViewById(rootView, id);
      if (et_input2 == null) {
        break missingId;
      }

      id = R.id.tv_spwd_bottom_bt;
      TextView tv_spwd_bottom_bt = ViewBindings.findChildViewById(rootView, id);
      if (tv_spwd_bottom_bt == null) {
        break missingId;
      }

      id = R.id.tv_spwd_desc;
      TextView tv_spwd_desc = ViewBindings.findChildViewById(rootView, id);
      if (tv_spwd_desc == null) {
        break missingId;
      }

      id = R.id.tv_spwd_desc_error;
      TextView tv_spwd_desc_error = ViewBindings.findChildViewById(rootView, id);
      if (tv_spwd_desc_error == null) {
        break missingId;
      }

      id = R.id.tv_spwd_phone;
      TextView tv_spwd_phone = ViewBindings.findChildViewById(rootView, id);
      if (tv_spwd_phone == null) {
        break missingId;
      }

      id = R.id.tv_spwd_phone_content;
      TextView tv_spwd_phone_content = ViewBindings.findChildViewById(rootView, id);
      if (tv_spwd_phone_content == null) {
        break missingId;
      }

      id = R.id.v_clean_input1;
      View v_clean_input1 = ViewBindings.findChildViewById(rootView, id);
      if (v_clean_input1 == null) {
        break missingId;
      }

      id = R.id.v_clean_input2;
      View v_clean_input2 = ViewBindings.findChildViewById(rootView, id);
      if (v_clean_input2 == null) {
        break missingId;
      }

      id = R.id.v_intput_line;
      View v_intput_line = ViewBindings.findChildViewById(rootView, id);
      if (v_intput_line == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException here even after every lookup succeeded.
      return new AcitvitySetSecurepwdLayouitBinding((ConstraintLayout) rootView, binding_common_title_bar,
          et_input1, et_input2, tv_spwd_bottom_bt, tv_spwd_desc, tv_spwd_desc_error,
          tv_spwd_phone, tv_spwd_phone_content, v_clean_input1, v_clean_input2, v_intput_line);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
