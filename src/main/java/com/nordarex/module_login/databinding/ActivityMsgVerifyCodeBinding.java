/*
 * Holds typed references to the views of the SMS verification-code screen: the send-code button,
 * the code input, the tip, the text showing where the code was sent, and the countdown text. bind
 * looks up five views plus the included title bar in a fixed order and builds the binding only
 * when all are present; both inflate overloads delegate to it. The code input is an EditTextView
 * from the common library rather than the login module's LoginEditText.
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
import com.nordarex.lib_common.ui.view.EditTextView;
import com.nordarex.module_login.R;

public final class ActivityMsgVerifyCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Unlike the other login bindings, this button comes from id button_send_code rather than
     * button.
     */
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final TextView sentPhoneTextView;
    @NonNull
    public final CommonTitleBarBinding titleBar;
    /**
     * Bound to tv_timeer_down, while sentPhoneTextView uses tv_has_send_phone_number and
     * tipTextView uses textView3.
     */
    @NonNull
    public final TextView countdownTextView;
    @NonNull
    public final EditTextView verifyCodeEditText;
    @NonNull
    public final TextView tipTextView;

    /**
     * Parameter order follows bind's lookup order. The three TextView arguments share a type, so
     * their positions alone decide which view each field gets.
     */
    public ActivityMsgVerifyCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button sendCodeButton, @NonNull CommonTitleBarBinding titleBar,
            @NonNull EditTextView verifyCodeEditText, @NonNull TextView tipTextView,
            @NonNull TextView sentPhoneTextView, @NonNull TextView countdownTextView) {
        this.rootView = rootView;
        this.sendCodeButton = sendCodeButton;
        this.titleBar = titleBar;
        this.verifyCodeEditText = verifyCodeEditText;
        this.tipTextView = tipTextView;
        this.sentPhoneTextView = sentPhoneTextView;
        this.countdownTextView = countdownTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMsgVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so layout params come from parent, then adds the root only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_msg_verify_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgVerifyCodeBinding bind(@NonNull View rootView) {
        // id tracks the child being sought, so a failure at any nesting level leaves that child's
        // id in id for the exception below.
        int id = R.id.button_send_code;
        Button sendCodeButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (sendCodeButton != null) {
            id = R.id.common_title_bar;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                CommonTitleBarBinding titleBar = CommonTitleBarBinding.bind(view);
                int id2 = R.id.et_verify_code;
                EditTextView editTextView = (EditTextView) ViewBindings.findChildViewById(rootView, id2);
                if (editTextView != null) {
                    int id3 = R.id.textView3;
                    EditTextView verifyCodeEditText = editTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id3);
                    if (textView != null) {
                        int id4 = R.id.tv_has_send_phone_number;
                        TextView tipTextView = textView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id4);
                        if (textView2 != null) {
                            int id5 = R.id.tv_timeer_down;
                            TextView sentPhoneTextView = textView2;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id5);
                            if (textView3 != null) {
                                TextView countdownTextView = textView3;
                                // The cast requires the layout root to be a ConstraintLayout.
                                return new ActivityMsgVerifyCodeBinding((ConstraintLayout) rootView, sendCodeButton, titleBar, verifyCodeEditText, tipTextView, sentPhoneTextView, countdownTextView);
                            }
                            id = id5;
                        } else {
                            id = id4;
                        }
                    } else {
                        id = id3;
                    }
                } else {
                    id = id2;
                }
            }
        }
        // Example: if tv_has_send_phone_number is absent, id becomes id4 and the message names it.
        // If the title bar include is absent, id is still common_title_bar from the earlier
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
