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

public final class TruckAcitivityAloneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Taken from R.id.login_textview; bind never returns a binding with this field null.
   */
  @NonNull
  public final TextView loginTextView;

  public TruckAcitivityAloneBinding(@NonNull ConstraintLayout rootView,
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
  public static TruckAcitivityAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruckAcitivityAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.truck_acitivity_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruckAcitivityAloneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single lookup, so any failure message can only name login_textview.
      id = R.id.login_textview;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      return new TruckAcitivityAloneBinding((ConstraintLayout) rootView, loginTextView);
    }
    // Reached only by the break above, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
