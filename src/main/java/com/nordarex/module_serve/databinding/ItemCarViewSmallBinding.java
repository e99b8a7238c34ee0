/*
 * Binds a RelativeLayout root to an ImageView, a RelativeLayout and a TextView found beneath it,
 * plus a second field pointing at the root itself. inflate creates the view tree and hands it to
 * bind. bind looks up three ids in order and throws NullPointerException naming the first one
 * missing.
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

public final class ItemCarViewSmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final RelativeLayout rootCopy;

  @NonNull
  public final RelativeLayout rlCarBg;

  @NonNull
  public final TextView tvCarLicensePlate;

  public ItemCarViewSmallBinding(@NonNull RelativeLayout root, @NonNull ImageView ivCarImage,
      @NonNull RelativeLayout rootCopy, @NonNull RelativeLayout rlCarBg,
      @NonNull TextView tvCarLicensePlate) {
    this.root = root;
    this.ivCarImage = ivCarImage;
    this.rootCopy = rootCopy;
    this.rlCarBg = rlCarBg;
    this.tvCarLicensePlate = tvCarLicensePlate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCarViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that attaching is done only by the explicit addView below. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarViewSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_car_image;
      ImageView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

      // This comes from casting rootView, not from an id lookup, so it can never be null here and
      // no missing-id check follows. root and rootCopy end up as the same object.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      id = R.id.rl_car_bg;
      // Because rootCopy needs no lookup, the id sequence here goes straight from iv_car_image to
      // rl_car_bg.
      RelativeLayout rlCarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCarBg == null) {
        break missingId;
      }

      id = R.id.tv_car_license_plate;
      TextView tvCarLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicensePlate == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is passed twice, once as root and
      // once as rootCopy.
      return new ItemCarViewSmallBinding((RelativeLayout) rootView, ivCarImage, rootCopy, rlCarBg,
          tvCarLicensePlate);
    }
    // The label exit leaves id on the failed lookup, for example tv_car_license_plate when the
    // first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
