/*
 * Binds a ConstraintLayout root to an ImageView, a LinearLayout and two TextViews, storing them as
 * final fields. Both inflate overloads create the view tree and call bind. bind resolves four ids
 * in order. At the first id that returns null it leaves the labeled block and throws
 * NullPointerException carrying that id's resource name, so a binding only exists when every child
 * was found.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class LongTimeNoClickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivPlayOrPauseBig;

  @NonNull
  public final LinearLayout rlPlayOrPauseBig;

  @NonNull
  public final TextView tvContinuePlay;

  @NonNull
  public final TextView tvQuit;

  public LongTimeNoClickBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivPlayOrPauseBig, @NonNull LinearLayout rlPlayOrPauseBig,
      @NonNull TextView tvContinuePlay, @NonNull TextView tvQuit) {
    this.root = root;
    this.ivPlayOrPauseBig = ivPlayOrPauseBig;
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
  public static LongTimeNoClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongTimeNoClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the parent's layout parameters while
    // letting the caller choose whether to attach. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.long_time_no_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongTimeNoClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These four lookups run in the listed order; if several ids are absent, only the earliest
      // is reported.
      id = R.id.iv_play_or_pause_big;
      ImageView ivPlayOrPauseBig = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPauseBig == null) {
        break missingId;
      }

      id = R.id.rl_play_or_pause_big;
      // The generic lookup is checked against LinearLayout at this assignment, so a view of
      // another class with this id throws ClassCastException instead of taking the missing-id
      // path.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LongTimeNoClickBinding((ConstraintLayout) rootView, ivPlayOrPauseBig,
          rlPlayOrPauseBig, tvContinuePlay, tvQuit);
    }
    // id holds whichever lookup failed, for example tv_quit when the first three succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
