/*
 * Wraps the utils_toast_view tree, rooted at ToastUtils.UtilsMaxWidthRelativeLayout, and exposes a
 * message text view and four icon views, one per side. Both inflate paths inflate the layout
 * detached, optionally add it to the parent, then call bind. bind looks up all five children in a
 * fixed order and builds the binding only when every one is present.
 */
package com.nordarex.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ToastUtils;
import com.nordarex.lib_base.R;

public final class UtilsToastViewBinding implements ViewBinding {
    @NonNull
    public final ToastUtils.UtilsMaxWidthRelativeLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final View utvBottomIconView;

    @NonNull
    public final View utvLeftIconView;

    @NonNull
    public final View utvRightIconView;

    @NonNull
    public final View utvTopIconView;

    public UtilsToastViewBinding(@NonNull ToastUtils.UtilsMaxWidthRelativeLayout rootView,
            @NonNull TextView message, @NonNull View utvBottomIconView,
            @NonNull View utvLeftIconView, @NonNull View utvRightIconView,
            @NonNull View utvTopIconView) {
        this.rootView = rootView;
        this.message = message;
        this.utvBottomIconView = utvBottomIconView;
        this.utvLeftIconView = utvLeftIconView;
        this.utvRightIconView = utvRightIconView;
        this.utvTopIconView = utvTopIconView;
    }

    @Override
    @NonNull
    public ToastUtils.UtilsMaxWidthRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UtilsToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UtilsToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root rather than the parent, which bind
        // needs; attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.utils_toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UtilsToastViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order message, bottom, left, right, top, and the first null breaks
        // out with id set to that view's ID. If both the left and top icons are missing, the
        // exception names only utvLeftIconView.
        missingId: {
            // This view uses the platform ID android.R.id.message, not one from this module's R,
            // so the layout must declare it under that ID.
            id = android.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.utvBottomIconView;
            View utvBottomIconView = ViewBindings.findChildViewById(rootView, id);
            if (utvBottomIconView == null) {
                break missingId;
            }

            id = R.id.utvLeftIconView;
            View utvLeftIconView = ViewBindings.findChildViewById(rootView, id);
            if (utvLeftIconView == null) {
                break missingId;
            }

            id = R.id.utvRightIconView;
            View utvRightIconView = ViewBindings.findChildViewById(rootView, id);
            if (utvRightIconView == null) {
                break missingId;
            }

            id = R.id.utvTopIconView;
            View utvTopIconView = ViewBindings.findChildViewById(rootView, id);
            if (utvTopIconView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ToastUtils.UtilsMaxWidthRelativeLayout;
            // any other root class throws ClassCastException.
            return new UtilsToastViewBinding((ToastUtils.UtilsMaxWidthRelativeLayout) rootView, message,
                    utvBottomIconView, utvLeftIconView, utvRightIconView, utvTopIconView);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
