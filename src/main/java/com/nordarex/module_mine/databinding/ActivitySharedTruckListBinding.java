/*
 * Binds the activity_shared_truck_list layout: a root ConstraintLayout, an add Button, a nested
 * title-bar binding, an ImageView, a RecyclerView and three TextViews. Callers get an instance
 * from one of the inflate overloads, which inflate the layout and then call bind, or they call
 * bind on a view they inflated themselves. bind checks seven ids in order and builds the instance
 * only when all of them resolve; otherwise it throws a NullPointerException that names the first
 * missing id. Once constructed, every field is final and refers to a view inside root.
 */
package com.nordarex.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_mine.R;

/**
 * 共享车辆
 */
public final class ActivitySharedTruckListBinding implements ViewBinding {
    /**
     * Obtained by casting the view passed to bind; the other fields all point to views inside it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button btnAdd;

    /**
     * A nested binding, not a raw view: bind finds the included view by the common_title_bar id
     * and wraps it with CommonTitleBarBinding.bind.
     */
    @NonNull
    public final CommonTitleBarBinding commonTitleBar;

    @NonNull
    public final ImageView ivVehiclePic;

    /**
     * The only list in this layout; the binding only exposes it, and the adapter and layout
     * manager are set elsewhere.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvSharedNum;

    @NonNull
    public final TextView tvVehicleName;

    @NonNull
    public final TextView tvVehiclePlateNumber;

    public ActivitySharedTruckListBinding(@NonNull ConstraintLayout root, @NonNull Button btnAdd,
                                           @NonNull CommonTitleBarBinding commonTitleBar,
                                           @NonNull ImageView ivVehiclePic,
                                           @NonNull RecyclerView rvList, @NonNull TextView tvSharedNum,
                                           @NonNull TextView tvVehicleName,
                                           @NonNull TextView tvVehiclePlateNumber) {
        this.root = root;
        this.btnAdd = btnAdd;
        this.commonTitleBar = commonTitleBar;
        this.ivVehiclePic = ivVehiclePic;
        this.rvList = rvList;
        this.tvSharedNum = tvSharedNum;
        this.tvVehicleName = tvVehicleName;
        this.tvVehiclePlateNumber = tvVehiclePlateNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySharedTruckListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container; the caller attaches the root, for example
        // through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySharedTruckListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Attaching is kept off during inflation so the parent only provides layout parameters;
        // attaching is done below, and a parent is then required.
        View root = inflater.inflate(R.layout.activity_shared_truck_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySharedTruckListBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out of this block, so control reaches the throw with id set to
        // the first id that did not resolve, and later ids are never looked up.
        missingId: {
            id = R.id.btn_add;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) {
                break missingId;
            }
            // The title bar is bound right after its view is found and before the image, list and
            // text lookups run.
            CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

            id = R.id.iv_vehicle_pic;
            ImageView ivVehiclePic = ViewBindings.findChildViewById(rootView, id);
            if (ivVehiclePic == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_shared_num;
            TextView tvSharedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSharedNum == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_name;
            TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleName == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_plate_number;
            TextView tvVehiclePlateNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvVehiclePlateNumber == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the supplied view is not a
            // ConstraintLayout, even though all the children were found.
            return new ActivitySharedTruckListBinding((ConstraintLayout) rootView, btnAdd,
                    binding_commonTitleBar, ivVehiclePic, rvList, tvSharedNum, tvVehicleName,
                    tvVehiclePlateNumber);
        }
        // getResourceName turns the int into a readable name for the message, such as
        // com.nordarex.module_mine:id/tv_shared_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
