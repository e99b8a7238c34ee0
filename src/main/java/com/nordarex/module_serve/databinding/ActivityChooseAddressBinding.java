/*
 * Binds the address-picking screen's layout: inflate turns the resource into a view tree, bind
 * finds nine required children by ID under the ConstraintLayout root, and the constructor keeps
 * them in final fields. If any child is absent, bind throws with that child's resource name, so
 * the screen fails as soon as it is set up.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.nordarex.module_serve.R;

public final class ActivityChooseAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etEdit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MapView map;

  /**
   * The two RecyclerView fields are told apart only by their IDs, so swapping recycler_result and
   * recycler_search in the layout would silently swap which list each field points to.
   */
  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlSearchListBg;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityChooseAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etEdit, @NonNull ImageView ivClose, @NonNull MapView map,
      @NonNull RecyclerView recyclerResult, @NonNull RecyclerView recyclerSearch,
      @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlSearchListBg,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etEdit = etEdit;
    this.ivClose = ivClose;
    this.map = map;
    this.recyclerResult = recyclerResult;
    this.recyclerSearch = recyclerSearch;
    this.rlEdit = rlEdit;
    this.rlSearchListBg = rlSearchListBg;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no parent-derived layout params and is returned unattached.
   */
  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root by hand, so the
    // method returns the inflated ConstraintLayout rather than parent; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run in field order starting with et_edit, and only the first missing one is
    // reported; e.g. if both map and tv_title are gone, the message names map.
    missingId: {
      id = R.id.et_edit;
      EditText etEdit = ViewBindings.findChildViewById(rootView, id);
      if (etEdit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recycler_result;
      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResult == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_search_list_bg;
      RelativeLayout rlSearchListBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchListBg == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, even after all nine lookups succeed.
      return new ActivityChooseAddressBinding((ConstraintLayout) rootView, etEdit, ivClose, map,
          recyclerResult, recyclerSearch, rlEdit, rlSearchListBg, rlTitle, tvTitle);
    }
    // Reached only through a break, with id still holding the resource ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
