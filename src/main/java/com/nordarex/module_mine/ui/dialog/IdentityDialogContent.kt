/*
 * Composable body of a constraint-layout dialog for picking a server environment: a bold warning
 * line, one row per entry of HTTPUrlMannage.branchList, a thin vertical divider, and cancel and
 * confirm buttons on either side of it. Each composition writes contentTracker, which
 * IdentityDialogMeasurePolicy reads, so every recomposition also triggers a new measure pass. The
 * rebuilt ConstraintLayoutScope goes into the start and end states on the first pass, and through
 * the channel on later passes.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_https.constans.HTTPUrlMannage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref as KRef

/**
 * The select state is shared with the rows and the confirm button, so the row tapped last is the
 * one passed to changeDomain.
 */
internal class IdentityDialogContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<ConstraintLayoutScope?>,
	private val end: MutableState<ConstraintLayoutScope?>,
	private val channel: Channel<ConstraintLayoutScope>,
	private val dialog: ChnageDomainDialog,
	private val select: MutableState<String>,
	private val dialogScope: KRef.ObjectRef<CoroutineScope>
) {
	@Composable
	operator fun invoke() {
		// The write is needed even though the value never changes; without it, a recomposition
		// would not remeasure the layout.
		contentTracker.value = Unit
		// This moves only from Unknown to Content, so a source already set elsewhere is kept.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// Clears the refs and constraints from the previous pass so createRefs hands out a fresh
		// set of five.
		scope.reset()
		with(scope) {
			val (text, view, separate, MainCheckBox, otherCheck) = createRefs()
			Text(
				"切换环境后会退出登录并且app会重新启动",
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.constrainAs(text) {
						top.linkTo(parent.top)
						centerHorizontallyTo(parent)
					},
				color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Bold
			)
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp)
					.constrainAs(view) {
						top.linkTo(text.bottom)
						centerHorizontallyTo(parent)
					}
			) {
				// Rows follow list order; the last flag uses equality, so a duplicate of the final
				// entry is flagged as last too.
				for (item in HTTPUrlMannage.branchList) {
					// The highlight is recomputed on each composition: tapping an entry updates
					// select, which recomposes so that only equal entries show as selected.
					dialog.itemDomain(item, select.value == item, item == HTTPUrlMannage.branchList.last()) {
						select.value = item
					}
				}
			}
			Spacer(
				modifier = Modifier
					.size(1.dp, 24.dp)
					.background(cl_c4c4c4)
					.constrainAs(separate) {
						// The divider is 1 by 24 dp and sits 22 dp below the list; both buttons
						// are centred vertically on it.
						top.linkTo(view.bottom, 22.dp)
						centerHorizontallyTo(parent)
					}
			)
			Box(
				modifier = Modifier.click {
					dialog.dismissDialog()
				}.constrainAs(MainCheckBox) {
					// Inside constrainAs, start and end are the layout anchors of the receiver,
					// not this class's start and end states.
					start.linkTo(parent.start)
					end.linkTo(separate.start)
					top.linkTo(separate.top)
					bottom.linkTo(separate.bottom)
				}, contentAlignment = Alignment.Center
			) {
				Text("取消", fontSize = 16.sp, color = cl_0958f6)
			}
			Box(
				modifier = Modifier.click {
					// Switches to the selected environment, which logs out and restarts the app.
					dialog.changeDomain(dialogScope.element, select.value)
				}.constrainAs(otherCheck) {
					start.linkTo(separate.end)
					end.linkTo(parent.end)
					top.linkTo(separate.top)
					bottom.linkTo(separate.bottom)
				}, contentAlignment = Alignment.Center
			) {
				Text("确定", fontSize = 16.sp, color = cl_0958f6)
			}
		}
		SideEffect {
			// Hands the rebuilt constraints to the layout once the first pass has been recorded.
			if (start.value == null || end.value == null) {
				start.value = scope
				end.value = scope
			} else {
				channel.trySend(scope)
			}
		}
	}
}
