/*
 * Binds a ConstraintLayout root to a RadioButton, a LinearLayout and two TextViews found beneath
 * it, kept as final fields. inflate builds the view tree and hands it to bind. bind checks four
 * ids in a fixed order and throws NullPointerException with the resource name of the first one
 * missing, so callers can rely on every field being non-null once a binding exists.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class UseMobileFlowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioButton rbAgreeUseMobileFlow;

  @NonNull
  public final LinearLayout rlPlayOrPauseBig;

  @NonNull
  public final TextView tvContinuePlay;

  @NonNull
  public final TextView tvQuit;

  public UseMobileFlowBinding(@NonNull ConstraintLayout root,
      @NonNull RadioButton rbAgreeUseMobileFlow, @NonNull LinearLayout rlPlayOrPauseBig,
      @NonNull TextView tvContinuePlay, @NonNull TextView tvQuit) {
    this.root = root;
    this.rbAgreeUseMobileFlow = rbAgreeUseMobileFlow;
    this.rlPlayOrPauseBig = rlPlayOrPauseBig;
    this.tvContinuePlay = tvContinuePlay;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UseMobileFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseMobileFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, because attach is false. The
    // explicit addView does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.use_mobile_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseMobileFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run rb_agree_use_mobile_flow, rl_play_or_pause_big, tv_continue_play, then
      // tv_quit; the first null ends the block.
      id = R.id.rb_agree_use_mobile_flow;
      RadioButton rbAgreeUseMobileFlow = ViewBindings.findChildViewById(rootView, id);
      if (rbAgreeUseMobileFlow == null) {
        break missingId;
      }

      id = R.id.rl_play_or_pause_big;
      // The generic result is checked against LinearLayout at this assignment, so a same-id view
      // of another class throws ClassCastException.
      LinearLayout rlPlayOrPauseBig = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayOrPauseBig == null) {
        break missingId;
      }

      id = R.id.tv_continue_play;
      TextView tvContinuePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuePlay == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new UseMobileFlowBinding((ConstraintLayout) rootView, rbAgreeUseMobileFlow,
          rlPlayOrPauseBig, tvContinuePlay, tvQuit);
    }
    // id still holds the failed lookup, for example tv_continue_play when the first two were
    // found, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
