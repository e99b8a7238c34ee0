/*
 * Connects the set-password layout to typed fields, including a nested binding for the common
 * title bar. Views come either from inflate, which builds the layout and forwards its root, or
 * from bind called on an existing tree. bind checks ten required views in a fixed order and builds
 * the title bar binding from the included view as soon as that view is found. The first absent
 * view ends the process with a NullPointerException naming its id; otherwise one immutable binding
 * holding every view is returned.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * A viewbinding for {@link com.nordarex.module_login.R.layout#activity_set_pwd} file.
 */
public final class ActivitySetPwdBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot and obtained by casting the view passed
   * to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The submitButton.
   */
  @NonNull
  public final Button submitButton;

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
   * The stepOverTextView.
   */
  @NonNull
  public final TextView stepOverTextView;

  /**
   * The textView4.
   */
  @NonNull
  public final TextView textView4;

  /**
   * The descTextView1.
   */
  @NonNull
  public final TextView descTextView1;

  /**
   * The descTextView2.
   */
  @NonNull
  public final TextView descTextView2;

  /**
   * The setPwdTitleTextView.
   */
  @NonNull
  public final TextView setPwdTitleTextView;

  /**
   * Assigns the fields without checks of its own; the non-null guarantee comes from bind.
   */
  public ActivitySetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull CommonTitleBarBinding titleBar, @NonNull LoginEditText passwordEditText,
      @NonNull LoginEditText phoneEditText, @NonNull LinearLayout radioButtonLayout,
      @NonNull TextView stepOverTextView, @NonNull TextView textView4,
      @NonNull TextView descTextView1, @NonNull TextView descTextView2,
      @NonNull TextView setPwdTitleTextView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.passwordEditText = passwordEditText;
    this.phoneEditText = phoneEditText;
    this.radioButtonLayout = radioButtonLayout;
    this.stepOverTextView = stepOverTextView;
    this.textView4 = textView4;
    this.descTextView1 = descTextView1;
    this.descTextView2 = descTextView2;
    this.setPwdTitleTextView = setPwdTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true, the addView
    // below attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so leaving this labeled block early leaves id on
    // the first view that could not be found.
    missingId: {
      // The submit button uses the generic id button.
      id = R.id.button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The included title bar must be present before its own binding is built from it on the next
      // line.
      id = R.id.common_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.editTextPassword;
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

      // step_over, tv_desc_1, tv_desc_2 and tv_setpwd_title are all looked up as TextView. A view
      // under one of these ids that is not a TextView fails with a ClassCastException, not the
      // missing-view message.
      id = R.id.step_over;
      TextView stepOverTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepOverTextView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView descTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (descTextView1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView descTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (descTextView2 == null) {
        break missingId;
      }

      id = R.id.tv_setpwd_title;
      TextView setPwdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (setPwdTitleTextView == null) {
        break missingId;
      }

      // Runs only when all lookups succeed, and the cast then requires the root to be a
      // ConstraintLayout.
      return new ActivitySetPwdBinding((ConstraintLayout) rootView, submitButton, binding_titleBar,
          passwordEditText, phoneEditText, radioButtonLayout, stepOverTextView, textView4,
          descTextView1, descTextView2, setPwdTitleTextView);
    }
    // Example: if only tv_desc_2 is absent, nine lookups pass and id holds R.id.tv_desc_2. The
    // message then ends with that id's resource name, in the form package:id/tv_desc_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
