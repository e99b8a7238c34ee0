/*
 * Binds a RelativeLayout root to an ImageView, two TextViews and a plain View, all found beneath
 * the root. inflate builds the tree and defers to bind. bind checks the ids in a fixed order and
 * either returns a complete binding or throws NullPointerException naming the first id not found.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

public final class LayoutPoiResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final View vDivider;

  public LayoutPoiResultBinding(@NonNull RelativeLayout root, @NonNull ImageView ivSel,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressDetail, @NonNull View vDivider) {
    this.root = root;
    this.ivSel = ivSel;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPoiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only shapes the root's layout parameters.
    // Attaching happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_poi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is iv_sel, tv_address, tv_address_detail, v_divider, and the first null
      // decides the id in the exception.
      id = R.id.iv_sel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Typed as plain View, so any widget class with this id is accepted here; only its absence
      // fails the bind.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast requires the inflated top view to be a RelativeLayout, or ClassCastException
      // is thrown.
      return new LayoutPoiResultBinding((RelativeLayout) rootView, ivSel, tvAddress,
          tvAddressDetail, vDivider);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
