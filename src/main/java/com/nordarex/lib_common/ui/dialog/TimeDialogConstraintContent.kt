/*
 * Builds the time dialog's constraint layout: a title pinned to the parent top, an Android wheel
 * view below it, and a 20dp strip aligned to the wheel's bottom. On each composition the scope is
 * reset and its references recreated. After commit, a snapshot of the recorded constraints goes to
 * the layout setter, which stores the first one and sends later ones on the channel.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_F5F7F8

import kotlinx.coroutines.channels.Channel

class TimeDialogConstraintContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>,
	private val left: kotlin.jvm.internal.Ref.IntRef,
	private val right: kotlin.jvm.internal.Ref.IntRef,
	private val dialog: CarGroupDialog,
	private val defTimeStr: List<String>,
	private val onWheelListener: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
	private val stateDelegate: MutableState<Int>
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Written on every composition so that code reading this state can observe that the
		// content has run.
		contentTracker.value = Unit
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// Reset before createRefs so each recomposition yields the same references instead of new
		// ones piling up in the scope.
		scope.reset()
		val (startRef, androidViewRef, bottom) = scope.createRefs()
		// held in a shared reference for the bottom bar's constraint
		val androidView = kotlin.jvm.internal.Ref.ObjectRef<ConstrainedLayoutReference>()
		androidView.element = androidViewRef
		val wheel = TimeWheelFactory(dialog, defTimeStr, onWheelListener)
		with(scope) {
			AndroidView(modifier = Modifier
				.fillMaxWidth()
				.height(220.dp)
				.padding(0.dp, 0.dp, 0.dp, 20.dp)
				.constrainAs(androidView.element) {
					this.top.linkTo(startRef.bottom)
				}, factory = wheel, update = TimeDialogUpdateBlock)
			// Compared with the two int references to choose the title text; a value matching
			// neither leaves the title empty.
			val state = stateDelegate.value
			DwText(
				if (state == left.element) "开始时间" else if (state == right.element) "结束时间" else "",
				modifier = Modifier
					.fillMaxWidth()
					.background(cl_F5F7F8)
					.padding(16.dp, 20.dp, 0.dp, 32.dp)
					.constrainAs(startRef, TimeDialogTopConstraint),
				textSize = 17.sp,
				color = Color.Black,
				fontWeight = FontWeight.Medium,
				textAlign = TextAlign.Start
			)
			// This strip has the same 20dp height as the wheel's bottom padding and shares its
			// bottom edge, so it covers that padded strip. The 220dp wheel view ends with 20dp of
			// padding under its 200dp content.
			Box(
				modifier = Modifier.height(20.dp)
					.fillMaxWidth()
					.background(cl_F5F7F8)
					.constrainAs(bottom, TimeDialogWheelBottomConstraint(androidView))
			)
		}
		// Runs only after the composition is applied, so the constraints recorded in the scope
		// above are complete when they are snapshotted.
		SideEffect(TimeDialogLayoutSetter(scope, start, end, channel))
	}
}
