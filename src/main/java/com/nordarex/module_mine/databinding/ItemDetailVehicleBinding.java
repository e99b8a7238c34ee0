/*
 * Binds the item_detail_vehicle layout: a root ConstraintLayout holding three TextViews and one
 * ImageView. The inflate overloads inflate the layout and pass the root to bind, which looks up
 * four ids in a fixed order and builds the instance only when all of them are found. A missing
 * view ends the lookup at once and leads to a NullPointerException that names that view's id. The
 * fields are final, so one instance stays tied to the single inflated view.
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
 * Detail vehicle.
 */
public final class ItemDetailVehicleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Declared as a TextView, so the view under item_detail_line must be a TextView or a subclass
     * of it.
     */
    @NonNull
    public final TextView itemDetailLine;

    @NonNull
    public final ImageView ivArrowRight;

    /**
     * Paired with tvValue; bind looks up tv_key first, so if both are missing the message names
     * tv_key.
     */
    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvValue;

    public ItemDetailVehicleBinding(@NonNull ConstraintLayout root, @NonNull TextView itemDetailLine,
                                     @NonNull ImageView ivArrowRight, @NonNull TextView tvKey,
                                     @NonNull TextView tvValue) {
        this.root = root;
        this.itemDetailLine = itemDetailLine;
        this.ivArrowRight = ivArrowRight;
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDetailVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root has no layout parameters until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailVehicleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; when attachToParent is true the root is attached
        // explicitly below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_detail_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailVehicleBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is item_detail_line, iv_arrow_right, tv_key, tv_value. The first null
        // breaks out of this block, so id reports that view and the lookups after it are skipped.
        missingId: {
            id = R.id.item_detail_line;
            TextView itemDetailLine = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailLine == null) {
                break missingId;
            }

            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a ConstraintLayout,
            // after all four children have already been found.
            return new ItemDetailVehicleBinding((ConstraintLayout) rootView, itemDetailLine,
                    ivArrowRight, tvKey, tvValue);
        }
        // Example message: "Missing required view with ID: com.nordarex.module_mine:id/tv_key".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
