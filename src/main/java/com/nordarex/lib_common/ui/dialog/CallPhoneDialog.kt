/*
 * Shows a bottom-anchored dialog with a rounded white card that calls a phone number and a cancel
 * button under it. The companion show() creates the dialog, stores the number, sets the cancel,
 * gravity, animation and offset options, then shows it on the top activity's fragment manager.
 * onCreateView hosts PictureLayout in a ComposeView, and PictureLayout reads phone while
 * composing, so phone has to be set before the dialog is shown.
 */
package com.nordarex.lib_common.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.PermissionUtils
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.click

class CallPhoneDialog : BaseDialogHelper() {

    /**
     * Set by show() before showing; PictureLayout reads it both for the label and for the tel:
     * URI.
     */
    var phone: String = ""

    /**
     * The missing-permission lint warning is suppressed because the click handler asks for
     * CALL_PHONE at runtime before calling startActivity.
     */
    @SuppressLint("MissingPermission")
    @Preview
    @Composable
    fun PictureLayout() {
        rememberCoroutineScope()
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        ) {

            // refCall is the call card and refCancel the cancel button, which is placed relative
            // to refCall's bottom.
            val (refCall,refCancel) = createRefs()

            // This modifier also carries the refCall constraint, pinning the card to the parent's
            // top and start; clip comes before background so the white fill takes the 16dp rounded
            // shape.
            val modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .constrainAs(refCall) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }

            Column(
                modifier = modifier
            ) {


                // The label is "呼叫" followed by the number, in the same colour and size as the
                // cancel button.
                BoxText(
                    "呼叫 $phone",
                    cl_0958f6,
                    19.sp,
                    Modifier
                        .fillMaxWidth()
                        .height(59.dp)
                        .click {
                            // ACTION_CALL places the call at once, without the dialer's
                            // confirmation screen, and needs the CALL_PHONE permission to be
                            // granted: it is asked for first, and the call is placed only once
                            // granted.
                            PermissionUtils.requestCallPhonePermission { granted ->
                                if (granted) Intent(Intent.ACTION_CALL)
                                    .apply {
                                        // For example, phone "12345" gives the URI tel:12345.
                                        data = "tel:$phone".toUri()
                                    }.also {
                                        startActivity(it)
                                    }
                                // The dialog closes once the permission is answered (after the call
                                // intent, if granted), so a throw from startActivity leaves it open.
                                dismiss()
                            }
                        }
                )
            }

            // The cancel button has no wrapping Column, so its own modifier does the clip,
            // background and constraint.
            BoxText(
                "取消",
                cl_0958f6,
                19.sp,
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .click {
                        // Closes the dialog without asking for any permission.
                        dismiss()
                    }
                    .height(59.dp)
                    .constrainAs(refCancel){
                        // The cancel button sits 12dp under the call card.
                        start.linkTo(parent.start)
                        top.linkTo(refCall.bottom, 12.dp)
                    }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireActivity throws IllegalStateException if the fragment is not attached; the
        // activity is the ComposeView's context.
        val context = requireActivity()
        return ComposeView(context).also {
            it.setContent {
                // PictureLayout reads phone here, at composition time.
                PictureLayout()
            }
        }
    }

    companion object {
        /**
         * The value returned by ActivityUtils.getTopActivity() must be a FragmentActivity, otherwise the cast throws
         * ClassCastException before anything is shown.
         */
        fun show(phone: String) {
            CallPhoneDialog().also {
                it.phone = phone
                // Both the back key and a tap outside the dialog close it, and the
                // dialog_anim_bottom style is used for its animation.
                it.setCanceledBack(true)
                it.setCanceledOnTouchOutside(true)
                it.setGravity(Gravity.BOTTOM)
                it.setAnimations(R.style.dialog_anim_bottom)
                it.y = 32
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }
}
