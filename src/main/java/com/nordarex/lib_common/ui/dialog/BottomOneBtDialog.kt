/*
 * Shows a bottom-anchored dialog with a centered message and a single full-width button, drawn
 * with Compose inside a ComposeView. Callers use the companion show(), which copies its arguments
 * into a new instance's fields and adds it to the top activity's fragment manager. The companion's
 * static flag allows only one open dialog: show() sets it, and onDismiss clears it. Pressing the
 * button dismisses the dialog and then runs the caller's callback.
 */
package com.nordarex.lib_common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click

@Suppress("unused")
class BottomOneBtDialog : BaseDialogHelper() {
    private var content: String = ""
    /**
     * Callback passed in through show(); the default does nothing.
     */
    private var click: () -> Unit = {}
    internal var btContent: String = ""

    @Composable
    private fun BottomOneBtLayout(content: String, click: () -> Unit) {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(bottom = 20.dp)
        ) {
            // These refs tie the message and the button together, so the button's top is measured
            // from the message's bottom.
            val (title, button) = createRefs()
            DwText(
                text = "$content",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .constrainAs(title) {
                        // The message starts 24dp below the card's top, and its width spans the
                        // card between the 20dp side paddings.
                        top.linkTo(parent.top, 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
            )
            BoxText(
                text = "$btContent",
                textColor = cl_0958f6,
                fontSize = 16.sp,
                modifier = Modifier
                    .click {
                        dismiss()
                        click()
                    }
                    .fillMaxWidth()
                    .constrainAs(button) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The button sits 26dp under the message, and the card's 20dp bottom
                        // padding finishes the layout below it.
                        top.linkTo(title.bottom, 26.dp)
                    }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The composable reads plain vars, not Compose state, so changing content or click after
        // the view is built will not recompose it.
        val requireActivity = requireActivity()
        return ComposeView(requireActivity).apply {
            setContent {
                BottomOneBtLayout(content, click)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 释放
        show = false
    }

    @Suppress("NAME_SHADOWING")
    companion object {
        /**
         * Shared by every instance through the companion; it is true from a successful show()
         * until that dialog's onDismiss runs.
         */
        private var show = false
        fun show(
            content: String = "",
            btContent: String = "",
            canceledBack: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            click: () -> Unit = {},
        ) {
            // Only one instance is shown at a time
            if (show) return
            // All fields must be set before show(), because onCreateView reads them when the view
            // is built. The cast throws ClassCastException when ActivityUtils.getTopActivity() is not a FragmentActivity.
            BottomOneBtDialog().apply {
                this.content = content
                this.click = click
                this.btContent = btContent
                this.setCanceledBack(canceledBack)
                this.setCanceledOnTouchOutside(canceledOnTouchOutside)
                this.setGravity(Gravity.BOTTOM)
                this.setY(120)
                this.setAnimations(R.style.dialog_anim_bottom)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
            // The flag is set only after show() returns, so if the cast throws it stays false and
            // a later call can try again.
            show = true
        }
    }
}
