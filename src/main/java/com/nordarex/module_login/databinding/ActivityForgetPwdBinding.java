/*
 * Holds typed references to the views of the forget-password layout, built either by inflating
 * that layout or by binding an existing view tree. Both inflate overloads funnel into bind. bind
 * looks up each required child by id and wraps the included title bar in its own
 * CommonTitleBarBinding. A view tree missing any required child fails at bind time, so no field is
 * ever left null.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_login.R;
import com.nordarex.module_login.ui.view.LoginEditText;

public final class ActivityForgetPwdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final CommonTitleBarBinding titleBar;
    @NonNull
    public final LoginEditText phoneEditText;
    /**
     * Comes from the view with id textView3, just as phoneEditText comes from editTextPhone, so
     * search by those ids when editing the layout.
     */
    @NonNull
    public final TextView tipTextView;

    public ActivityForgetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull CommonTitleBarBinding titleBar, @NonNull LoginEditText phoneEditText,
            @NonNull TextView tipTextView) {
        this.rootView = rootView;
        this.button = button;
        this.titleBar = titleBar;
        this.phoneEditText = phoneEditText;
        this.tipTextView = tipTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root still gets layout params from parent, and then
        // attaches only when asked. Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
        // Children are checked in a fixed order: button, common_title_bar, editTextPhone,
        // textView3. The variable id always holds the one currently sought, so the first missing
        // child is the one named in the exception.
        int id = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.common_title_bar;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                CommonTitleBarBinding titleBar = CommonTitleBarBinding.bind(view);
                int id2 = R.id.editTextPhone;
                LoginEditText loginEditText = (LoginEditText) ViewBindings.findChildViewById(rootView, id2);
                if (loginEditText != null) {
                    int id3 = R.id.textView3;
                    LoginEditText phoneEditText = loginEditText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id3);
                    if (textView != null) {
                        TextView tipTextView = textView;
                        // The cast requires the root of the layout to be a ConstraintLayout.
                        return new ActivityForgetPwdBinding((ConstraintLayout) rootView, button, titleBar, phoneEditText, tipTextView);
                    }
                    id = id3;
                } else {
                    id = id2;
                }
            }
        }
        // For example, if textView3 is absent, id was set to id3, and getResourceName yields its
        // full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
