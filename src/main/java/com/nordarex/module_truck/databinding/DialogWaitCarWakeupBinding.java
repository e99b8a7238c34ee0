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

public final class DialogWaitCarWakeupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView iKnowText;

  public DialogWaitCarWakeupBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogWaitCarWakeupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitCarWakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wait_car_wakeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitCarWakeupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_i_know;
      TextView iKnowText = ViewBindings.findChildViewById(rootView, id);
      if (iKnowText == null) {
        break missingId;
      }

      return new DialogWaitCarWakeupBinding((ConstraintLayout) rootView, iKnowText);
    }
    // getResourceName turns the failing int ID into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
