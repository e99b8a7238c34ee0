/*
 * Connects the dialog_function_description layout to code by holding its root ConstraintLayout and
 * its one required TextView. Callers use either inflate overload, and both end in bind. bind
 * resolves the tv_i_know child and throws a NullPointerException naming that ID if it is absent.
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

import com.nordarex.module_truck.R;

public final class DialogFunctionDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Text view found under ID tv_i_know; a binding that bind returns never holds null here.
   */
  @NonNull
  public final TextView iKnowText;

  public DialogFunctionDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iKnowText) {
    this.rootView = rootView;
    this.iKnowText = iKnowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunctionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunctionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // adding the view yet; attaching happens only in the addView call below.
    View root = inflater.inflate(R.layout.dialog_function_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunctionDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_i_know;
      TextView iKnowText = ViewBindings.findChildViewById(rootView, id);
      // A null lookup jumps past the return and leaves id holding the missing ID for the error
      // message.
      if (iKnowText == null) {
        break missingId;
      }

      return new DialogFunctionDescriptionBinding((ConstraintLayout) rootView, iKnowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
