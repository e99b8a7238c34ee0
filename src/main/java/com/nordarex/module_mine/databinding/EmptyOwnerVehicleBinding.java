/*
 * Binds the empty_owner_vehicle layout: a root ConstraintLayout with an ImageView and a TextView.
 * The inflate overloads inflate the layout and pass the root to bind. bind finds both children by
 * id and constructs the instance only when both exist; otherwise it reports the first missing id
 * in a NullPointerException.
 */
package com.nordarex.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_mine.R;

/**
 * 空状态
 */
public final class EmptyOwnerVehicleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvDesc;

    public EmptyOwnerVehicleBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivEmpty,
                                     @NonNull TextView tvDesc) {
        this.root = root;
        this.ivEmpty = ivEmpty;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyOwnerVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyOwnerVehicleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the addView below does that when asked, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.empty_owner_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyOwnerVehicleBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order, and the first null breaks to the throw after the block with id
        // still set to the missing view's id.
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new EmptyOwnerVehicleBinding((ConstraintLayout) rootView, ivEmpty, tvDesc);
        }
        // getResourceName gives the readable package:id/name form, such as
        // com.nordarex.module_mine:id/tv_desc, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
