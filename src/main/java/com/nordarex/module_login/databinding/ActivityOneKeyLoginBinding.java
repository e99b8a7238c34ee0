/*
 * Connects the views of the one-key login layout to typed fields, so screen code can reach them
 * without doing its own lookups. A binding is made by inflate, which builds the layout and hands
 * its root to bind, or by calling bind directly on a view tree that already exists. bind looks up
 * ten required child views by id in a fixed order. It constructs the binding only when every one
 * of them is found; the first view that is absent stops the search with an exception naming its
 * id.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_login.R;

/**
 * A viewbinding for {@link com.nordarex.module_login.R.layout#activity_one_key_login} file.
 */
public final class ActivityOneKeyLoginBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind fills it by casting the view it is given to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The backImageView.
   */
  @NonNull
  public final ImageView backImageView;

  /**
   * The oneKeyLoginButton.
   */
  @NonNull
  public final Button oneKeyLoginButton;

  /**
   * The otherLoginButton.
   */
  @NonNull
  public final Button otherLoginButton;

  /**
   * The imageButton.
   */
  @NonNull
  public final ImageButton imageButton;

  /**
   * The imageView.
   */
  @NonNull
  public final ImageView imageView;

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
   * The textView.
   */
  @NonNull
  public final TextView textView;

  /**
   * The textView2.
   */
  @NonNull
  public final TextView textView2;

  /**
   * The agreementTextView.
   */
  @NonNull
  public final TextView agreementTextView;

  /**
   * Stores the views exactly as passed; bind is the path that supplies them, after checking that
   * each one is non-null.
   */
  public ActivityOneKeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull Button oneKeyLoginButton,
      @NonNull Button otherLoginButton, @NonNull ImageButton imageButton,
      @NonNull ImageView imageView, @NonNull LinearLayout radioButtonLayout,
      @NonNull RadioButton agreeMsgRadioButton, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView agreementTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.oneKeyLoginButton = oneKeyLoginButton;
    this.otherLoginButton = otherLoginButton;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.radioButtonLayout = radioButtonLayout;
    this.agreeMsgRadioButton = agreeMsgRadioButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.agreementTextView = agreementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching, which leaves the caller to place
   * getRoot() in the hierarchy.
   */
  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent without adding the view, so the addView below is the only place where attaching
    // happens.
    View root = inflater.inflate(R.layout.activity_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the view that was not found. Reaching the return means every view exists.
    missingId: {
      id = R.id.back;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.button_one_key_login;
      Button oneKeyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginButton == null) {
        break missingId;
      }

      id = R.id.button_other_login;
      Button otherLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginButton == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_msg_login_agreement;
      TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; for any other root type bind
      // fails here with a ClassCastException, after all lookups have succeeded.
      return new ActivityOneKeyLoginBinding((ConstraintLayout) rootView, backImageView,
          oneKeyLoginButton, otherLoginButton, imageButton, imageView, radioButtonLayout,
          agreeMsgRadioButton, textView, textView2, agreementTextView);
    }
    // Example: if button_other_login is absent, the search stops at the third lookup with id
    // holding R.id.button_other_login. The message then ends with that id's full resource name, in
    // the form package:id/button_other_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
