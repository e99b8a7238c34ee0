package com.nordarex.module_truck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_truck.R;

public final class TruckActivityConfirmLoginTruckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmLogin;

  /**
   * Binding for the included bar; its children are reached through this object rather than through
   * separate fields here.
   */
  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final TextView tvCancelLogin;

  public TruckActivityConfirmLoginTruckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmLogin, @NonNull CommonTitleBarBinding commonTitleBar,
      @NonNull TextView tvCancelLogin) {
    this.rootView = rootView;
    this.btnConfirmLogin = btnConfirmLogin;
    this.commonTitleBar = commonTitleBar;
    this.tvCancelLogin = tvCancelLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruckActivityConfirmLoginTruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruckActivityConfirmLoginTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.truck_activity_confirm_login_truck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruckActivityConfirmLoginTruckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm_login;
      Button btnConfirmLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLogin == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      // Found as a plain View and only then handed to CommonTitleBarBinding.bind, since the field
      // stores the binding, not the view.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      // Checked after the title bar, so a missing tv_cancel_login is reported only when both
      // earlier lookups and the nested bind succeeded.
      id = R.id.tv_cancel_login;
      TextView tvCancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TruckActivityConfirmLoginTruckBinding((ConstraintLayout) rootView, btnConfirmLogin,
          binding_commonTitleBar, tvCancelLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
