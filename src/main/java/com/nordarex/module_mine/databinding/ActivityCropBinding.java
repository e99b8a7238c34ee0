/*
 * Wraps the activity_crop layout in an object that holds its root ConstraintLayout, a
 * CropImageView and two Buttons. Either inflate overload inflates the layout and hands the root to
 * bind, or a caller can call bind directly on a view that is already inflated. bind finds each
 * child by id and builds the instance only when all three are present. The fields are final and
 * set once by the constructor, and the class holds no other state.
 */
package com.nordarex.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_mine.R;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;

/**
 * Crop view.
 */
public final class ActivityCropBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind gets this by casting the view it was given, not by looking it up
     * by id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CropImageView bitmapCrop;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btConfirm;

    public ActivityCropBinding(@NonNull ConstraintLayout root, @NonNull CropImageView bitmapCrop,
                                @NonNull Button btCancel, @NonNull Button btConfirm) {
        this.root = root;
        this.bitmapCrop = bitmapCrop;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the inflated root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attaching off, so parent only supplies layout
        // parameters; attaching is done explicitly below, and a parent is then required.
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, so id keeps the
        // first id that was not found and the code after the block reports it.
        missingId: {
            id = R.id.bitmap_crop;
            CropImageView bitmapCrop = ViewBindings.findChildViewById(rootView, id);
            if (bitmapCrop == null) {
                break missingId;
            }

            id = R.id.bt_cancel;
            Button btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
            return new ActivityCropBinding((ConstraintLayout) rootView, bitmapCrop, btCancel,
                    btConfirm);
        }
        // Example message: "Missing required view with ID: com.nordarex.module_mine:id/bt_cancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
