/*
 * Shows a bottom-anchored message dialog with two text buttons, drawn with Compose inside a
 * BaseDialogHelper subclass. Callers use the companion show(), which creates the dialog, fills its
 * text and callback fields, sets cancel behaviour, gravity, offset and animation, then shows it on
 * the top activity. onCreateView reads those fields into BottomTwoBtLayout, and each button runs
 * its callback and then dismisses. A companion flag, set by show() and cleared in onDismiss, lets
 * only one instance be open at a time.
 */
package com.nordarex.lib_common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click

/**
 * Fields are set by the companion show() before the dialog is shown, and onCreateView reads them
 * once when it builds the view.
 */
class BottomTwoBtDialog() : BaseDialogHelper() {

    private var content: String = ""
    private var leftStr: String = ""
    private var rightStr: String = ""
    /**
     * Both callbacks default to no-ops, so a button with no handler only closes the dialog.
     */
    var leftClick: () -> Unit = {}
    var rightClick: () -> Unit = {}

    /**
     * The callbacks wrap the user handlers so the handler runs first and dismiss() follows on
     * every button tap.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState != null) {
            // Texts and callbacks are not kept across recreation, so the restored copy is closed.
            dismiss()
            return null
        }
        return ComposeView(requireActivity()).apply {
            setContent {
                BottomTwoBtLayout(
                    content = content,
                    leftStr = leftStr, rightStr = rightStr,
                    leftClick = {
                        leftClick.invoke()
                        dismiss()
                    }, rightClick = {
                        rightClick.invoke()
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * Clearing the flag here is what allows the next show() call to open a dialog; until
     * dismissal, further calls do nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        show = false
    }

    companion object {
        // Guards against opening a second dialog while one is visible
        private var show = false

        /**
         * canceledBack and canceledOnTouchOutside are passed straight to the base helper; left and
         * right are the button labels.
         */
        fun show(
            content: String = "",
            left: String = "取消",
            right: String = "确定",
            canceledBack: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            leftClick: () -> Unit = {},
            rightClick: () -> Unit = {}
        ) {
            // A call made while a dialog is open is dropped whole, and its callbacks are never
            // run.
            if (!show) {
                val dialog = BottomTwoBtDialog()
                dialog.apply {
                    this.content = content
                    this.leftStr = left
                    this.rightStr = right
                    this.leftClick = leftClick
                    this.rightClick = rightClick
                }
                // apply returns the dialog itself, so the chained setY(120) acts on the same
                // instance.
                dialog.apply {
                    setCanceledBack(canceledBack)
                    setCanceledOnTouchOutside(canceledOnTouchOutside)
                    this.setGravity(Gravity.BOTTOM)
                }
                    .setY(120)
                dialog.setAnimations(R.style.dialog_anim_bottom)

                // The flag is set only after show() returns; the dialog goes to the support
                // fragment manager of whatever activity is on top.
                dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                show = true
            }
        }


    }

}

/**
 * Draws a white card with 16dp rounded corners and 16dp side margins, holding centred message text
 * above two buttons split by a divider.
 */
@Composable
fun BottomTwoBtLayout(
	content: String,
	leftStr: String,
	rightStr: String,
	leftClick: () -> Unit,
	rightClick: () -> Unit,
) {
	ConstraintLayout(
		modifier = Modifier
			.padding(horizontal = 16.dp)
			.fillMaxWidth()
			.clip(RoundedCornerShape(16.dp))
			.background(Color.White)
			.padding(bottom = 20.dp)
	) {
		val (title, v_center, left, right) = createRefs()
		Text(
			text = "$content",
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 20.dp)
				.constrainAs(title) {
					top.linkTo(parent.top, 24.dp)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				},
			textAlign = TextAlign.Center
		)
		// Vertical divider between the two buttons; both buttons are anchored to it
		Spacer(
			modifier = Modifier
				.size(1.dp, 24.dp)
				.background(cl_c4c4c4)
				.constrainAs(v_center) {
					// The 1×24dp divider sits 24dp under the text and is centred horizontally;
					// both buttons take their top and bottom from it.
					top.linkTo(title.bottom, 24.dp)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
		)
		// The left tap area runs from the card's start to the divider and is as tall as the
		// divider, 24dp.
		Box(
			modifier = Modifier
				.click { leftClick() }
				.constrainAs(left) {
					start.linkTo(parent.start)
					end.linkTo(v_center.start)
					top.linkTo(v_center.top)
					bottom.linkTo(v_center.bottom)
					width = Dimension.fillToConstraints
					height = Dimension.fillToConstraints
				},
			contentAlignment = Alignment.Center
		) {
			Text(
				text = "$leftStr",
				color = cl_0958f6,
				fontSize = 16.sp
			)
		}
		Box(
			modifier = Modifier
				.click { rightClick() }
				.constrainAs(right) {
					// The right area starts at the divider's start edge, not its end, so it covers
					// the 1dp divider too.
					start.linkTo(v_center.start)
					end.linkTo(parent.end)
					top.linkTo(v_center.top)
					bottom.linkTo(v_center.bottom)
					width = Dimension.fillToConstraints
					height = Dimension.fillToConstraints
				},
			contentAlignment = Alignment.Center
		) {
			Text(
				text = "$rightStr",
				color = cl_0958f6,
				fontSize = 16.sp
			)
		}
	}
}

@Composable
@Preview
private fun BottomTwoBtPreview() {
	// Preview with placeholder strings and empty handlers.
	BottomTwoBtLayout("content", "leftStr", "rightStr", {}, {})
}
