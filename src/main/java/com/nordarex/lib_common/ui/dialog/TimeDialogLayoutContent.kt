/*
 * Builds the custom-range dialog inside a ConstraintLayoutScope supplied by the caller: a close
 * icon, a title, a confirm text, a rounded bar showing the start and end dates, and a wheel panel
 * that fades in and out. Tapping a date sets the shared state to the left or right value, which
 * shows the panel. The wheel listener, the panel and ConfirmClickAction all receive the same
 * state, start and end holders. So any clamp or edit one of them makes is shown by the date texts
 * on the next recomposition.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import kotlin.jvm.internal.Ref

class TimeDialogLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val yesterdayTimestamp: Long,
    private val dialog: CarGroupDialog,
    private val defTimeStr: List<String>
) {
    @Composable
    fun Content() {
        with(scope) {
            // Signal that the content has changed
            contentTracker.value = Unit
            // The hash is saved before reset so the check at the end can tell whether this pass
            // changed the layout helpers.
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            // These are five references: the wheel panel, the heading, the close icon, the confirm
            // text and the date bar.
            val (timeViewRef, titleRef, close, confirm, wheelBox) = scope.createRefs()
            // The references are wrapped in ObjectRef so the constraint objects and
            // TimeDialogContent read them through .element.
            val timeView = Ref.ObjectRef<ConstrainedLayoutReference>()
            timeView.element = timeViewRef
            val title = Ref.ObjectRef<ConstrainedLayoutReference>()
            title.element = titleRef
            // State values marking the start (left) or the end (right) time as being edited
            val left = Ref.IntRef()
            // These are rebuilt on every composition with the fixed values 1 and 2. A state of 0
            // means no side is selected and the panel is hidden.
            left.element = 1
            val right = Ref.IntRef()
            right.element = 2
            // These values are remembered, so they survive recomposition. Start and end both begin
            // at yesterdayTimestamp, which is a zero-day range.
            val state = rememberMutableStateOf(0)
            val startTimeStr = rememberMutableStateOf(yesterdayTimestamp)
            val endTimeStr = rememberMutableStateOf(yesterdayTimestamp)

            ImageCompose(
                R.drawable.ic_close,
                Modifier.size(24.dp).click(DismissDialogAction(dialog))
                    .constrainAs(close, TopStartLinks)
            )
            Text(text = "自定义",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
              ,modifier =Modifier.constrainAs(title.element,TopFullWidthLinks)
                    )

            // A new action is built on every composition, but it holds the remembered states, so
            // it always checks the current range.
            Text(text ="确定",
                color = cl_0a59f7,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
                ,modifier =Modifier.click(
                    ConfirmClickAction(
                        left,
                        dialog,
                        right,
                        endTimeStr,
                        startTimeStr,
                        state
                    )
                ).constrainAs(confirm, ConfirmTitleLinks(title))

               )

            // The date bar sits under the title with 16dp of side padding. The clip comes before
            // the background, so the grey fill gets the 12dp rounded corners.
            ConstraintLayout(
                modifier = Modifier
                    .height(54.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(12.dp)) .constrainAs(wheelBox) {
                        top.linkTo(title.element.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(
                        cl_F5F7F8
                    )
            ) {
                // The start and end texts are chained across the bar's width, and each is centred
                // vertically.
                val (startView, endView) = createRefs()
                Text(
                    text = dialog.DataFormat(startTimeStr.value),
                    modifier = Modifier
                        .click { state.value = left.element }
                        .constrainAs(startView) {
                            start.linkTo(parent.start)
                            end.linkTo(endView.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                )
                Text(
                    text = dialog.DataFormat(endTimeStr.value),
                    modifier = Modifier
                        .click { state.value = right.element }
                        .constrainAs(endView) {
                            start.linkTo(startView.end)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                )
            }

            // The listener gets the same left, right, state and timestamp holders as the confirm
            // action.
            val onWheelListener = Ref.ObjectRef<TimeDialogOnWheelListener>()
            onWheelListener.element =
                TimeDialogOnWheelListener(left, dialog, right, state, startTimeStr, endTimeStr)

            // The panel is shown while a side is selected and fades out once the state is 0 again;
            // TimeDialogVisibilityConstraint positions it.
            androidx.compose.animation.AnimatedVisibility(
                visible = state.value != 0,
                modifier = Modifier.constrainAs(timeView.element, TimeDialogVisibilityConstraint),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                TimeDialogContent(
                    scope,
                    timeView,
                    left,
                    right,
                    dialog,
                    defTimeStr,
                    onWheelListener,
                    state
                )
            }

            // SideEffect runs after this composition is applied, so onHelpersChanged fires only on
            // passes that changed the helpers.
            if (scope.helpersHashCode != previousHelpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }
    }

}
