/*
 * Binds the mine_activity_maps layout, whose ConstraintLayout root holds a single MapView. inflate
 * loads the layout detached and attaches it to parent only when asked. bind then looks up the map
 * view by id before building the instance.
 */
package com.nordarex.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.nordarex.module_mine.R;

public final class MineActivityMapsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView bmapView;

  public MineActivityMapsBinding(@NonNull ConstraintLayout rootView, @NonNull MapView bmapView) {
    this.rootView = rootView;
    this.bmapView = bmapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.mine_activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityMapsBinding bind(@NonNull View rootView) {
    // A missing map view is reported by its resource name.
    int id;
    // With one lookup, id can only be bmapView when the block is left, so the exception always
    // names that id.
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      // The unchecked cast needs rootView to be a ConstraintLayout.
      return new MineActivityMapsBinding((ConstraintLayout) rootView, bmapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
