/*
 * Shows a bottom dialog with a title, an optional message and two side-by-side text buttons split
 * by a thin vertical line. The companion show copies the strings and callbacks into a new instance
 * and shows it on the top activity. onCreateView then wraps each callback so the dialog dismisses
 * after it runs, and hands everything to BottomTwoBtLayout for drawing.
 */
package com.nordarex.lib_common.ui.dialog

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click

class BottomTitleTwoBtDialog : BaseDialogHelper() {
    private var title = ""
    private var content = ""
    private var leftStr = ""
    private var rightStr = ""
    /**
     * Public but normally set by show; the wrappers in onCreateView look these up at tap time, so
     * replacing them before a tap changes what that tap does.
     */
    var leftClick :()->Unit = {}
    var rightClick :()->Unit = {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireActivity()).apply {
            setContent {
                // Each button wrapper calls the caller's callback first and dismisses second, so a
                // callback that throws leaves the dialog open.
                BottomTwoBtLayout(title, content,leftStr, rightStr,
                    {
                        leftClick()
                        dismiss()
                    },
                    {
                        rightClick()
                        dismiss()
                    })
            }
        }
    }
    /**
     * The cast of the top activity to FragmentActivity throws when there is none or it is of
     * another type. Both callbacks default to doing nothing, so a tap then only dismisses.
     */
    companion object {
        fun show(title: String, content: String,
                 left:String="取消",
                 right:String="确定",
                 leftClick:()->Unit={},
                 rightClick:()->Unit={},
        ) {
            BottomTitleTwoBtDialog().apply {
                this.title = title
                this.content = content
                this.leftStr=left
                this.rightStr=right
                this.leftClick = leftClick
                this.rightClick = rightClick
                // This dialog closes on back press or an outside tap, and in that case neither
                // callback runs, since they are called only from the button wrappers.
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                y = 120
                setAnimations(R.style.dialog_anim_bottom)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }
}

@Composable
internal fun BottomTwoBtLayout(
	title: String,
	content: String,
	leftStr: String,
	rightStr: String,
	leftClick: () -> Unit,
	rightClick: () -> Unit
) {
	ConstraintLayout(
		modifier = Modifier
			.padding(16.dp)
			.fillMaxWidth()
			.clip(RoundedCornerShape(16.dp))
			.background(Color.White)
			.padding(bottom = 20.dp)
	) {
		// All five references are created even when the message is hidden; contentR then stays
		// unlinked.
		val (titleR, contentR, dividerR, leftR, rightR) = createRefs()
		DwText(
			title,
			cl_041825,
			fontSize = 16.sp,
			fontWeight = FontWeight.Medium,
			modifier = Modifier.constrainAs(titleR) {
				top.linkTo(parent.top, 24.dp)
				start.linkTo(parent.start)
				end.linkTo(parent.end)
			}
		)
		// An empty message is not composed at all, which is why the divider chooses its anchor
		// below.
		if (content.isNotEmpty()) {
			Text(
				text = content,
				fontSize = 14.sp,
				color = cl_31424E,
				textAlign = TextAlign.Center,
				modifier = Modifier.constrainAs(contentR) {
					top.linkTo(titleR.bottom, 18.dp)
					start.linkTo(parent.start, 29.dp)
					end.linkTo(parent.end, 29.dp)
					width = Dimension.fillToConstraints
				}
			)
		}
		Spacer(modifier = Modifier
			.size(1.dp, 24.dp)
			.background(cl_c4c4c4)
			.constrainAs(dividerR) {
				// With content "" the divider sits 24 dp under the title; otherwise 24 dp under
				// the message. Linking both sides to the parent centers it horizontally.
				top.linkTo(if (content.isNotEmpty()) contentR.bottom else titleR.bottom, 24.dp)
				start.linkTo(parent.start)
				end.linkTo(parent.end)
			}
		)
		// Spans from the parent start to the divider's start and takes the divider's top and
		// bottom, so its tap area is the divider's 24 dp height by the left part of the width.
		Box(
			modifier = Modifier
				.click {
					leftClick()
				}
				.constrainAs(leftR) {
					start.linkTo(parent.start)
					end.linkTo(dividerR.start)
					top.linkTo(dividerR.top)
					bottom.linkTo(dividerR.bottom)
					width = Dimension.fillToConstraints
					height = Dimension.fillToConstraints
				},
			contentAlignment = Alignment.Center
		) {
			DwText(
				"$leftStr",
				fontSize = 16.sp,
				color = cl_0958f6,
				fontWeight = FontWeight.Medium
			)
		}
		Box(
			modifier = Modifier
				.click {
					rightClick()
				}
				.constrainAs(rightR) {
					// Starts at the divider's start, not its end, so this area also covers the 1
					// dp line and stretches to the parent end at the same 24 dp height.
					start.linkTo(dividerR.start)
					end.linkTo(parent.end)
					top.linkTo(dividerR.top)
					bottom.linkTo(dividerR.bottom)
					width = Dimension.fillToConstraints
					height = Dimension.fillToConstraints
				},
			contentAlignment = Alignment.Center
		) {
			DwText(
				"$rightStr",
				fontSize = 16.sp,
				color = cl_0958f6,
				fontWeight = FontWeight.Medium
			)
		}
	}
}

/**
 * Renders with an empty message, so only the branch where the divider anchors to the title shows
 * here.
 */
@Preview
@Composable
private fun BottomTwoBtPreview() {
	BottomTwoBtLayout("TITLE", "", "leftStr", "rightStr", {}, {})
}
