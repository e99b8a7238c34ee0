/*
 * Gives typed access to the views of the activity_secure_pwd_layout layout, among them an
 * EditTextView from the common library and an included title bar. inflate builds the tree and
 * defers to bind. bind checks each required id below the root in sorted field order, wraps the
 * title bar in its own binding, and throws naming the first id it cannot find.
 */
package com.nordarex.module_truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.lib_common.ui.view.EditTextView;
import com.nordarex.module_truck.R;

public final class ActivitySecurePwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  /**
   * Declared as the library's EditTextView, so the view under et_verify_code must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final EditTextView etVerifyCode;

  @NonNull
  public final TextView tvSpwdDesc;

  @NonNull
  public final TextView tvSpwdGetcode;

  @NonNull
  public final TextView tvSpwdPhone;

  @NonNull
  public final TextView tvSpwdPhoneContent;

  @NonNull
  public final TextView tvTimeerDown;

  public ActivitySecurePwdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarBinding common_title_bar, @NonNull EditTextView et_verify_code,
      @NonNull TextView tv_spwd_desc, @NonNull TextView tv_spwd_getcode,
      @NonNull TextView tv_spwd_phone, @NonNull TextView tv_spwd_phone_content,
      @NonNull TextView tv_timeer_down) {
    this.rootView = rootView;
    this.commonTitleBar = common_title_bar;
    this.etVerifyCode = et_verify_code;
    this.tvSpwdDesc = tv_spwd_desc;
    this.tvSpwdGetcode = tv_spwd_getcode;
    this.tvSpwdPhone = tv_spwd_phone;
    this.tvSpwdPhoneContent = tv_spwd_phone_content;
    this.tvTimeerDown = tv_timeer_down;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurePwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so LayoutParams from the layout root's
    // attributes are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurePwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is always returned, never the parent, because attachment is done separately
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_secure_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurePwdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each break carries the failing id out of the block to the throw; for instance, a missing
    // tv_spwd_getcode leaves id at R.id.tv_spwd_getcode.
    missingId: {
      id = R.id.common_title_bar;
      View common_title_bar = ViewBindings.findChildViewById(rootView, id);
      if (common_title_bar == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_common_title_bar = CommonTitleBarBinding.bind(common_title_bar);

      id = R.id.et_verify_code;
      // The generic lookup casts at this assignment, so a view of the wrong class throws
      // ClassCastException rather than reaching the missing-id message.
      EditTextView et_verify_code = ViewBindings.findChildViewById(rootView, id);
      if (et_verify_code == null) {
        break missingId;
      }

      id = R.id.tv_spwd_desc;
      TextView tv_spwd_desc = ViewBindings.findChildViewById(rootView, id);
      if (tv_spwd_desc == null) {
        break missingId;
      }

      id = R.id.tv_spwd_getcode;
      TextView tv_spwd_getcode = ViewBindings.findChildViewById(rootView, id);
      if (tv_spwd_getcode == null) {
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

      id = R.id.tv_timeer_down;
      TextView tv_timeer_down = ViewBindings.findChildViewById(rootView, id);
      if (tv_timeer_down == null) {
        break missingId;
      }

      // Succeeds only if the inflated root is a ConstraintLayout; the arguments follow the
      // constructor's parameter order.
      return new ActivitySecurePwdLayoutBinding((ConstraintLayout) rootView, binding_common_title_bar,
          et_verify_code, tv_spwd_desc, tv_spwd_getcode, tv_spwd_phone, tv_spwd_phone_content,
          tv_timeer_down);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
