/*
 * Binds the activity_my_truck_list layout to typed fields: the root ConstraintLayout, two
 * TextViews, two plain Views, a RecyclerView and a nested title-bar binding. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves every child by id in a
 * fixed order and creates the instance only when all six are found. The title bar is found as a
 * plain View and then wrapped by CommonTitleBarBinding.bind, so callers reach its inner views
 * through that nested object.
 */
package com.nordarex.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 我的车辆
 */
public final class ActivityMyTruckListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView btnDriver;

    @NonNull
    public final TextView btnOwner;

    /**
     * Holds the nested binding rather than the included view; that binding was built from the view
     * found under common_title_bar.
     */
    @NonNull
    public final CommonTitleBarBinding commonTitleBar;

    /**
     * Declared as a plain View, like cvRight, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View cvLeft;

    @NonNull
    public final View cvRight;

    @NonNull
    public final RecyclerView rvList;

    public ActivityMyTruckListBinding(@NonNull ConstraintLayout root, @NonNull TextView btnDriver,
                                       @NonNull TextView btnOwner, @NonNull CommonTitleBarBinding commonTitleBar,
                                       @NonNull View cvLeft, @NonNull View cvRight, @NonNull RecyclerView rvList) {
        this.root = root;
        this.btnDriver = btnDriver;
        this.btnOwner = btnOwner;
        this.commonTitleBar = commonTitleBar;
        this.cvLeft = cvLeft;
        this.cvRight = cvRight;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMyTruckListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root is neither attached nor given layout parameters by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyTruckListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added on the
        // next line, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_truck_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyTruckListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below. The first null jumps past the return, so id names the
        // first missing view and no later lookup runs.
        missingId: {
            id = R.id.btn_driver;
            TextView btnDriver = ViewBindings.findChildViewById(rootView, id);
            if (btnDriver == null) {
                break missingId;
            }

            id = R.id.btn_owner;
            TextView btnOwner = ViewBindings.findChildViewById(rootView, id);
            if (btnOwner == null) {
                break missingId;
            }

            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTitleBar == null) {
                break missingId;
            }
            // The included title bar is bound as soon as its view is found, before the remaining
            // lookups, so this call runs even if a later view turns out to be missing.
            CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

            id = R.id.cv_left;
            View cvLeft = ViewBindings.findChildViewById(rootView, id);
            if (cvLeft == null) {
                break missingId;
            }

            id = R.id.cv_right;
            View cvRight = ViewBindings.findChildViewById(rootView, id);
            if (cvRight == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            return new ActivityMyTruckListBinding((ConstraintLayout) rootView, btnDriver, btnOwner,
                    binding_commonTitleBar, cvLeft, cvRight, rvList);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // such as com.nordarex.module_mine:id/rv_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
