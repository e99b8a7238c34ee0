/*
 * Binds the main_diaologlayout layout, a RelativeLayout with four TextViews and a LinearLayout, to
 * typed final fields. inflate builds the tree and calls bind, which looks up caclebtn,
 * ll_container, succsebtn, tv_privacy_content and update_title in that order and builds the
 * binding only if every one is found. A missing child ends the lookup with a NullPointerException
 * naming its resource id.
 */
package com.nordarex.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_main.R;

public final class MainDiaologlayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView caclebtn;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView succsebtn;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView updateTitle;

  public MainDiaologlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView caclebtn,
      @NonNull LinearLayout llContainer, @NonNull TextView succsebtn,
      @NonNull TextView tvPrivacyContent, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.caclebtn = caclebtn;
    this.llContainer = llContainer;
    this.succsebtn = succsebtn;
    this.tvPrivacyContent = tvPrivacyContent;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDiaologlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDiaologlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it takes layout parameters from parent, then added by hand
    // when attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.main_diaologlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDiaologlayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The id variable is written before each lookup, so when one returns null the break carries
    // that id out; if caclebtn and ll_container resolve but succsebtn does not, the thrown message
    // names succsebtn.
    missingId: {
      id = R.id.caclebtn;
      TextView caclebtn = ViewBindings.findChildViewById(rootView, id);
      if (caclebtn == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.succsebtn;
      TextView succsebtn = ViewBindings.findChildViewById(rootView, id);
      if (succsebtn == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which holds only if the layout's top element is one.
      return new MainDiaologlayoutBinding((RelativeLayout) rootView, caclebtn, llContainer,
          succsebtn, tvPrivacyContent, updateTitle);
    }
    // getResourceName yields the package-qualified name for id, so the message reads by name
    // rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
