/*
 * Holds typed references to the views of the SMS login layout: the phone field, the agreement
 * radio button, its container and text, the tip text and the link to password login. bind resolves
 * seven children plus the included title bar in a fixed nesting order and passes them to the
 * constructor; both inflate overloads end in bind. The first missing child aborts binding with an
 * exception naming its id.
 */
package com.nordarex.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.lib_common.databinding.CommonTitleBarBinding;
import com.nordarex.module_login.R;
import com.nordarex.module_login.ui.view.LoginEditText;

public final class ActivityMsgLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView pwdLoginTextView;
    @NonNull
    public final CommonTitleBarBinding titleBar;
    @NonNull
    public final RadioButton agreeRadioButton;
    @NonNull
    public final LoginEditText phoneEditText;
    @NonNull
    public final TextView agreementTextView;
    @NonNull
    public final LinearLayout agreementLayout;
    /**
     * Bound to id textView3, while agreementTextView uses tv_msg_login_agreement and
     * pwdLoginTextView uses tv_pwd_login.
     */
    @NonNull
    public final TextView tipTextView;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order above. The three
     * TextView parameters are positional, so swapping two of them would still compile yet bind the
     * wrong views.
     */
    public ActivityMsgLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull CommonTitleBarBinding titleBar, @NonNull LoginEditText phoneEditText,
            @NonNull LinearLayout agreementLayout, @NonNull RadioButton agreeRadioButton,
            @NonNull TextView tipTextView, @NonNull TextView agreementTextView,
            @NonNull TextView pwdLoginTextView) {
        this.rootView = rootView;
        this.button = button;
        this.titleBar = titleBar;
        this.phoneEditText = phoneEditText;
        this.agreementLayout = agreementLayout;
        this.agreeRadioButton = agreeRadioButton;
        this.tipTextView = tipTextView;
        this.agreementTextView = agreementTextView;
        this.pwdLoginTextView = pwdLoginTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMsgLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so layout params come from parent, then adds the root only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_msg_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgLoginBinding bind(@NonNull View rootView) {
        // Lookup order: button, common_title_bar, editTextPhone, radioButton_ll,
        // rb_agree_msg_login, textView3, tv_msg_login_agreement, tv_pwd_login. Each success sets
        // the next id before searching, and each failure copies the sought id into id.
        int id = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.common_title_bar;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                // The included title bar is found by its include id and handed to its own binding
                // class.
                CommonTitleBarBinding titleBar = CommonTitleBarBinding.bind(view);
                int id2 = R.id.editTextPhone;
                LoginEditText loginEditText = (LoginEditText) ViewBindings.findChildViewById(rootView, id2);
                if (loginEditText != null) {
                    int id3 = R.id.radioButton_ll;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id3);
                    if (linearLayout != null) {
                        int id4 = R.id.rb_agree_msg_login;
                        LinearLayout agreementLayout = linearLayout;
                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id4);
                        if (radioButton != null) {
                            int id5 = R.id.textView3;
                            RadioButton agreeRadioButton = radioButton;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id5);
                            if (textView != null) {
                                int id6 = R.id.tv_msg_login_agreement;
                                TextView tipTextView = textView;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id6);
                                if (textView2 != null) {
                                    int id7 = R.id.tv_pwd_login;
                                    TextView agreementTextView = textView2;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id7);
                                    if (textView3 != null) {
                                        TextView pwdLoginTextView = textView3;
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout. The arguments here match the
                                        // constructor's parameter order.
                                        return new ActivityMsgLoginBinding((ConstraintLayout) rootView, button, titleBar, loginEditText, agreementLayout, agreeRadioButton, tipTextView, agreementTextView, pwdLoginTextView);
                                    }
                                    id = id7;
                                } else {
                                    id = id6;
                                }
                            } else {
                                id = id5;
                            }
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
        // Example: with everything present except tv_pwd_login, id ends as id7, so the message
        // names tv_pwd_login. If the title bar include is absent, id still holds common_title_bar
        // from the earlier assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
