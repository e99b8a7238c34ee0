/*
 * Connects the password-set success layout to typed fields: a button, the shared title bar as a
 * nested binding, an image and a text. inflate builds the layout and forwards its root to bind,
 * which checks the four required views in order. bind returns the binding only if all four are
 * found; otherwise it throws, naming the first missing id.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_login.R;

/**
 * A viewbinding for {@link com.nordarex.module_login.R.layout#activity_set_pwd_success} file.
 */
public final class ActivitySetPwdSuccessBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts its argument to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The actionButton.
   */
  @NonNull
  public final Button actionButton;

  /**
   * The titleBar.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  /**
   * The imageView.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * The textView3.
   */
  @NonNull
  public final TextView textView3;

  public ActivitySetPwdSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull CommonTitleBarBinding titleBar,
      @NonNull ImageView imageView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleBar = titleBar;
    this.imageView = imageView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_pwd_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id set to the lookup that just failed.
    missingId: {
      // The action button is found under the generic id button.
      id = R.id.button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's own children are resolved by CommonTitleBarBinding.bind, not here.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      // The imageView field is filled from the view whose id is imageView2, so field name and id
      // differ.
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivitySetPwdSuccessBinding((ConstraintLayout) rootView, actionButton,
          binding_titleBar, imageView, textView3);
    }
    // Example: with textView3 absent, id holds R.id.textView3 here, and its resource name, in the
    // form package:id/textView3, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
