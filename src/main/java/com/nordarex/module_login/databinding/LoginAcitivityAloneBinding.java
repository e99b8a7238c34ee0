/*
 * Binds the layout's single required text view, login_textview, to a typed field. inflate builds
 * the layout and hands its root to bind, which throws if that view is not found.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_login.R;

/**
 * A viewbinding for {@link com.nordarex.module_login.R.layout#login_acitivity_alone} file.
 */
public final class LoginAcitivityAloneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The loginTextView.
   */
  @NonNull
  public final TextView loginTextView;

  public LoginAcitivityAloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loginTextView) {
    this.rootView = rootView;
    this.loginTextView = loginTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAcitivityAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAcitivityAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_acitivity_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAcitivityAloneBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed. A missing view throws at once, with
    // the message ending in the resource name of login_textview.
    int id = R.id.login_textview;
    TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
    if (loginTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a ConstraintLayout; otherwise bind fails with a
    // ClassCastException.
    return new LoginAcitivityAloneBinding((ConstraintLayout) rootView, loginTextView);
  }
}
