/*
 * Connects the password login layout to typed fields, including a nested binding for the shared
 * title bar that the layout includes. inflate builds the layout and passes its root to bind, and
 * bind can also be run directly on a tree built elsewhere. bind resolves ten required views by id
 * in a fixed order. For the title bar it finds the included root as a plain View and wraps it with
 * CommonTitleBarBinding.bind before going on. If any view is absent, the first missing id is
 * reported in a NullPointerException and no binding is returned.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_login.R;
import com.nordarex.module_login.ui.view.LoginEditText;

/**
 * A viewbinding for {@link com.nordarex.module_login.R.layout#activity_pwd_login} file.
 */
public final class ActivityPwdLoginBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, filled by casting the view handed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The loginButton.
   */
  @NonNull
  public final Button loginButton;

  /**
   * The titleBar.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  /**
   * The passwordEditText.
   */
  @NonNull
  public final LoginEditText passwordEditText;

  /**
   * The phoneEditText.
   */
  @NonNull
  public final LoginEditText phoneEditText;

  /**
   * The radioButtonLayout.
   */
  @NonNull
  public final LinearLayout radioButtonLayout;

  /**
   * The agreeMsgRadioButton.
   */
  @NonNull
  public final RadioButton agreeMsgRadioButton;

  /**
   * The textView3.
   */
  @NonNull
  public final TextView textView3;

  /**
   * The forgetPwdTextView.
   */
  @NonNull
  public final TextView forgetPwdTextView;

  /**
   * The msgLoginTextView.
   */
  @NonNull
  public final TextView msgLoginTextView;

  /**
   * The agreementTextView.
   */
  @NonNull
  public final TextView agreementTextView;

  /**
   * Takes the already-built title bar binding rather than its raw view, so callers reach the title
   * bar's children through titleBar.
   */
  public ActivityPwdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull CommonTitleBarBinding titleBar, @NonNull LoginEditText passwordEditText,
      @NonNull LoginEditText phoneEditText, @NonNull LinearLayout radioButtonLayout,
      @NonNull RadioButton agreeMsgRadioButton, @NonNull TextView textView3,
      @NonNull TextView forgetPwdTextView, @NonNull TextView msgLoginTextView,
      @NonNull TextView agreementTextView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.titleBar = titleBar;
    this.passwordEditText = passwordEditText;
    this.phoneEditText = phoneEditText;
    this.radioButtonLayout = radioButtonLayout;
    this.agreeMsgRadioButton = agreeMsgRadioButton;
    this.textView3 = textView3;
    this.forgetPwdTextView = forgetPwdTextView;
    this.msgLoginTextView = msgLoginTextView;
    this.agreementTextView = agreementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; placing getRoot() in a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and attaching is done by the explicit addView so
    // the inflater never adds the view itself. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the lookup that failed.
    missingId: {
      // The login button is found under the generic id button.
      id = R.id.button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The title bar is only checked for presence at this step; its inner views are resolved by
      // CommonTitleBarBinding.bind, not by this method.
      id = R.id.common_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.editTextPassword;
      // The target type LoginEditText is inferred from the variable. A view with this id that is
      // of another class fails with a ClassCastException instead of being reported as missing.
      LoginEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      LoginEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.radioButton_ll;
      LinearLayout radioButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLayout == null) {
        break missingId;
      }

      id = R.id.rb_agree_msg_login;
      RadioButton agreeMsgRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeMsgRadioButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView forgetPwdTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTextView == null) {
        break missingId;
      }

      id = R.id.tv_msg_login;
      TextView msgLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgLoginTextView == null) {
        break missingId;
      }

      id = R.id.tv_msg_login_agreement;
      TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, and it runs only after
      // all ten lookups have passed.
      return new ActivityPwdLoginBinding((ConstraintLayout) rootView, loginButton, binding_titleBar,
          passwordEditText, phoneEditText, radioButtonLayout, agreeMsgRadioButton, textView3,
          forgetPwdTextView, msgLoginTextView, agreementTextView);
    }
    // Example: when tv_forget_pwd is absent, id still holds R.id.tv_forget_pwd when the block is
    // left, so that id's resource name, in the form package:id/tv_forget_pwd, ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
