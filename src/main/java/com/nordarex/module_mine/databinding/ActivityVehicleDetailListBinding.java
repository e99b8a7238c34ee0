/*
 * Binds the activity_vehicle_detail_list layout: its root ConstraintLayout, a nested title-bar
 * binding, an ImageView, two RecyclerViews and two TextViews. The inflate overloads inflate the
 * layout and pass the root to bind, which resolves six ids in order and constructs the instance
 * only when every one is present. The title bar is bound through CommonTitleBarBinding.bind as
 * soon as its view is found. The two lists and two titles are separate views, each reached through
 * its own field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_mine.R;

/**
 * 车辆详情
 */
public final class ActivityVehicleDetailListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The nested binding, built from the view found under common_title_bar; its own fields give
     * access to the title bar's inner views.
     */
    @NonNull
    public final CommonTitleBarBinding commonTitleBar;

    @NonNull
    public final ImageView ivVehiclePic;

    /**
     * Separate from rvConfigList; bind resolves the two from distinct ids, so each can hold its
     * own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView rvBaseinfoList;

    @NonNull
    public final RecyclerView rvConfigList;

    /**
     * Paired with tvConfiginfoTitle; both are looked up only after the two lists have been found.
     */
    @NonNull
    public final TextView tvBaseinfoTitle;

    @NonNull
    public final TextView tvConfiginfoTitle;

    public ActivityVehicleDetailListBinding(@NonNull ConstraintLayout root,
                                             @NonNull CommonTitleBarBinding commonTitleBar,
                                             @NonNull ImageView ivVehiclePic,
                                             @NonNull RecyclerView rvBaseinfoList,
                                             @NonNull RecyclerView rvConfigList,
                                             @NonNull TextView tvBaseinfoTitle,
                                             @NonNull TextView tvConfiginfoTitle) {
        this.root = root;
        this.commonTitleBar = commonTitleBar;
        this.ivVehiclePic = ivVehiclePic;
        this.rvBaseinfoList = rvBaseinfoList;
        this.rvConfigList = rvConfigList;
        this.tvBaseinfoTitle = tvBaseinfoTitle;
        this.tvConfiginfoTitle = tvConfiginfoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityVehicleDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleDetailListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot is always false; the explicit addView below does the attaching, so a null
        // parent together with attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_vehicle_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVehicleDetailListBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves the block without reaching the return, so id holds the first id that
        // could not be found and the code after the block builds the message from it.
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) {
                break missingId;
            }
            // Bound before the remaining lookups, so this runs even if the image, a list or a
            // title turns out to be missing later.
            CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

            id = R.id.iv_vehicle_pic;
            ImageView ivVehiclePic = ViewBindings.findChildViewById(rootView, id);
            if (ivVehiclePic == null) {
                break missingId;
            }

            id = R.id.rv_baseinfo_list;
            RecyclerView rvBaseinfoList = ViewBindings.findChildViewById(rootView, id);
            if (rvBaseinfoList == null) {
                break missingId;
            }

            id = R.id.rv_config_list;
            RecyclerView rvConfigList = ViewBindings.findChildViewById(rootView, id);
            if (rvConfigList == null) {
                break missingId;
            }

            id = R.id.tv_baseinfo_title;
            TextView tvBaseinfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseinfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_configinfo_title;
            TextView tvConfiginfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfiginfoTitle == null) {
                break missingId;
            }

            // The cast assumes the root of the layout is a ConstraintLayout; any other root type
            // throws ClassCastException at this point.
            return new ActivityVehicleDetailListBinding((ConstraintLayout) rootView,
                    binding_commonTitleBar, ivVehiclePic, rvBaseinfoList, rvConfigList,
                    tvBaseinfoTitle, tvConfiginfoTitle);
        }
        // Example message: "Missing required view with ID:
        // com.nordarex.module_mine:id/rv_config_list".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
