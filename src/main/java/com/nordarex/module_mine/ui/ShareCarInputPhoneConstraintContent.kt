/*
 * Renders the content of a ConstraintLayout that holds a phone-number text field and a confirm
 * button beneath it. On each composition it writes contentTracker, which
 * ShareCarInputPhoneMeasurePolicy reads while measuring, so content recomposition can lead to a
 * new measure pass. It then resets the scope and rebuilds both references. The typed text lives in
 * one remembered state that the field callbacks, the derived button state and the click action all
 * share. A SideEffect hands this scope, the start and end states and the channel to
 * ShareCarSideEffect after each composition.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.ui.view.MyTextField
import com.nordarex.module_mine.ui.vm.ShareCarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref.ObjectRef

// Content of the constraint layout: phone input field and confirm button.
@Composable
internal fun ConstraintLayoutScope.shareCarInputPhoneConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    start: MutableState<Int>,
    end: MutableState<Int>,
    channel: Channel<Int>,
    viewModel: ShareCarViewModel,
    scope: ObjectRef<CoroutineScope>,
    nav: NavHostController
) {
  contentTracker.value = Unit
  // Only the first marking replaces Unknown; a source that is already set is left alone.
  if (compositionSource.value == CompositionSource.Unknown) {
    compositionSource.value = CompositionSource.Content
  }
  // Clears the references and constraints from the previous pass so that createRefs below starts
  // fresh on every recomposition.
  reset()
  val (phoneRef, confirmRef) = createRefs()
  // Remembered, so the typed phone text survives recomposition; it starts empty.
  val state = remember { mutableStateOf("") }
  val constrainedLayoutReference = Modifier.constrainAs(phoneRef, ShareCarConstrainAs1)
  val phone = state.value
  // An error is shown exactly when the view model's error string is non-empty, and that same
  // string is passed on as the message.
  val isError = viewModel.errorPhoneStr.isNotEmpty()
  val errorPhoneStr = viewModel.errorPhoneStr
  val options = KeyboardOptions(keyboardType = KeyboardType.Phone)
  // Keyed on state, which is itself remembered, so these callbacks are built once and stay stable
  // across recompositions.
  val textClose = remember(state) { ShareCarTextClose(state) }
  val phoneChanged = remember(state) { ShareCarPhoneChanged(state) }
  MyTextField(
    "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801",
    phone,
    isError,
    errorPhoneStr,
    constrainedLayoutReference,
    textClose,
    phoneChanged,
    options = options
  )
  // derivedStateOf recomputes only when the state it reads changes; readers of isClick recompose
  // only when the Boolean result flips.
  val isClick: State<Boolean> = remember { derivedStateOf(ShareCarIsClickState(state)) }
  // clip comes before background so the colour fills only the rounded shape; with a 44dp height, a
  // 22dp corner radius gives fully round ends.
  val modifier = Modifier
    .height(44.dp)
    .fillMaxWidth()
    .padding(horizontal = 34.dp)
    .clip(RoundedCornerShape(22.dp))
    .constrainAs(confirmRef, ShareCarConstrainRef(phoneRef))
    .background(if (isClick.value) cl_0a59f7 else cl_CBCBCB)
    .click(ShareCarClickAction(viewModel, isClick, state, scope, nav))
  Box(modifier, contentAlignment = Alignment.Center) {
    DwText(
      "\u786e\u5b9a",
      Color.White,
      fontSize = 14.sp
    )
  }
  // SideEffect runs after every successful composition, not only the first one.
  SideEffect(ShareCarSideEffect(this, start, end, channel))
}
