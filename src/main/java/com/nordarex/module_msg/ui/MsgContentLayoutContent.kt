/*
 * Renders the body of a message detail screen inside a ConstraintLayout scope. Each run resets the
 * scope, makes two references and lays out a rounded grey card showing MsgContentStateLayout for
 * the current message. A 180×48 button is placed 24dp below the card. When the view model has a
 * non-empty setoutStatus, the button shows that status and may end the task. Otherwise it is a
 * dial button, shown only when the message has a mobile number. The scope's helper hash is read
 * before the reset and compared at the end, so onHelpersChanged runs only when the declared
 * helpers differ.
 */
package com.nordarex.module_msg.ui

import android.text.TextUtils
import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_D6D6D6
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_msg.constans.MsgConstans
import com.nordarex.module_msg.entity.MsgDetailEntity

import kotlin.jvm.internal.Ref

/**
 * Holds the enclosing layout's state. msgContent is a Ref, so the message can be replaced between
 * runs and is read again on every invocation and every click.
 */
private class MsgContentLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val msgContent: Ref.ObjectRef<MsgDetailEntity?>,
    private val activity: MsgContentActivity
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Captured before reset() so that the final check compares the old helpers against the
        // ones declared in this run.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and helpers from the previous run, so createRefs yields the same
        // first two references each time instead of adding new ones.
        scope.reset()
        val (refMsgContent, refButton) = scope.createRefs()
        // Boxed so the button's constraint blocks can read the card reference as
        // msgContentRef.element.
        val msgContentRef = Ref.ObjectRef<ConstrainedLayoutReference>()
        msgContentRef.element = refMsgContent
        ConstraintLayout(
            modifier = with(scope) {
                Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .background(cl_F5F7F8)
                    .fillMaxWidth()
                    .constrainAs(
                        ref = msgContentRef.element,
                    ) {
                        // With top and bottom both pinned 24dp from the parent, fillToConstraints
                        // makes the card's height span between those anchors; the width fills in
                        // the same way.
                        top.linkTo(parent.top, 24.dp)
                        bottom.linkTo(parent.bottom, 24.dp)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                        visibility = Visibility.Visible
                    }
            },
        ) {
            // While the message is null the card is still laid out and drawn, but it stays empty.
            msgContent.element?.let {
                MsgContentStateLayout(
                    mState = it.extras?.insuranceStatus.toStateInt(),
                    mLossState = it.extras?.keyStateLoss.toStateInt(),
                    mJStatus = it.extras?.journeyStatus,
                    msgContent = it
                )
            }
        }
        Log.d("MsgContentActivity",
            "MsgContentPage-msgContent?.journeyId: ${msgContent.element?.extras?.journeyId}")

        // A status in the view model takes precedence over the dial button. TextUtils.isEmpty
        // treats both null and "" as empty, so either case falls through to the mobile check.
        if (!TextUtils.isEmpty(activity.mViewModel.setoutStatus)) {
            Box(
                modifier = with(scope) {
                    Modifier
                        .size(180.dp, 48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(if (activity.mViewModel.setoutStatus == MsgConstans.confirmArrival) cl_0a59f7 else cl_D6D6D6)
                        .click {
                            // The click does nothing unless the status equals confirmArrival,
                            // which is also the only case drawn in the blue colour; any other
                            // status is grey.
                            if (activity.mViewModel.setoutStatus == MsgConstans.confirmArrival) {
                                // The progress dialog is shown before endTask is called, so it is
                                // visible while the task ends.
                                activity.mDismissProgress.show()
                                activity.mViewModel.endTask()
                            }
                        }
                        .constrainAs(
                            ref = refButton
                        ) {
                            // Anchors the button 24dp below the card's bottom and centres it
                            // between the parent's start and end.
                            top.linkTo(anchor = msgContentRef.element.bottom,24.dp)
                            start.linkTo(anchor = parent.start, margin = 16.dp)
                            end.linkTo(anchor = parent.end,16.dp)
                            start.linkTo(anchor = parent.start)
                            end.linkTo(anchor = parent.end)
                        }
                },
                contentAlignment = Alignment.Center

            ) {
                Text(
                    text = activity.mViewModel.setoutStatus,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        } else {
            // The dial button appears only when mobile is non-null and non-empty; otherwise this
            // run draws no button and refButton gets no constraints.
            if (msgContent.element?.extras?.mobile.isNullOrEmpty().not()) {
                Box(
                    modifier = with(scope) {
                        Modifier
                            .size(180.dp, 48.dp)
                            .clip(RoundedCornerShape(24.dp))
                            .background(cl_0a59f7)
                            .click {
                                // The number is read again at click time, so a message replaced
                                // after composition is dialled with its current mobile.
                                msgContent.element?.extras?.mobile?.let {
                                    IntentUtils.dialPhone(it)
                                }
                            }
                            .constrainAs(
                                ref = refButton
                            ) {
                                top.linkTo(msgContentRef.element.bottom, 24.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                    },
                    contentAlignment = Alignment.Center

                ) {
                    Text(
                        text = "联系对方",
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
            }
        }
        // SideEffect defers the callback until this composition is applied, and it fires only when
        // the helper hash changed.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
