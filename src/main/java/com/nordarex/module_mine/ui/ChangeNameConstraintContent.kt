/*
 * Builds the content of a constraint layout for the nickname change screen: a text field bound to
 * `text` and `errorText`, a rules title, a column of rule lines and a confirm button. Each run
 * writes `contentTracker`, which ChangeNameConstraintMeasurePolicy reads while measuring, then
 * resets the scope and creates fresh references before linking the pieces top to bottom. The
 * button calls `viewModel.updateNickName` only while `isClick` is true. After composition,
 * ChangeNameConstraintSideEffect receives the scope, the start and end set states and the channel.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.module_mine.ui.view.MyTextField
import com.nordarex.module_mine.ui.view.InputDescItem
import com.nordarex.module_mine.ui.vm.ChangeUserViewModel

/**
 * The tracker and the constraint set states are shared with the measuring and side-effect classes,
 * so they must be the same instances those classes hold.
 */
class ChangeNameConstraintContent internal constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val `$changed`: Int,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val text: MutableState<String>,
    private val errorText: MutableState<String>,
    private val isClick: State<Boolean>,
    private val viewModel: ChangeUserViewModel,
    private val activity: ChangeUserNameActivity
) {
  @Composable
  operator fun invoke() {
    // Writes the tracker that ChangeNameConstraintMeasurePolicy.measure reads, which ties
    // measuring to each run of this content.
    contentTracker.value = Unit
    // Only moves from Unknown to Content; a source that is already set keeps its value.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Clears the references left by the previous run so that createRefs below starts from a clean
    // state on every recomposition.
    scope.reset()
    with(scope) {
      // The links form a chain: textField sits at the parent's top, title sits under textField,
      // and column sits under title.
      val (title, column, textField) = createRefs()
      val textFieldModifier = Modifier.constrainAs(textField) {
        top.linkTo(parent.top)
      }
      val currentText = text.value
      // The field shows an error whenever `errorText` is non-empty, so an empty string means no
      // error.
      val isError = errorText.value.isNotEmpty()
      val inputList = text.value
      val errorMessage = errorText.value
      // Both the list and the current text arguments receive the same value. The first lambda
      // empties the text, and the second stores whatever value it is given.
      MyTextField(inputList, currentText, isError, errorMessage, textFieldModifier, {
        text.value = ""
      }, {
        text.value = it
      })
      val titleColor = cl_041825
      val weight = FontWeight.Medium
      Text("昵称设置规则：",
          modifier = Modifier.constrainAs(title) {
            top.linkTo(textField.bottom)
          }, fontWeight = weight, color = titleColor)
      // The column spans the full width, is inset 34dp on each side, and is placed below the
      // title.
      Column(Modifier.fillMaxWidth().padding(horizontal = 34.dp).constrainAs(column) {
        top.linkTo(title.bottom)
      }) {
        InputDescItem("可使用2-12个汉字、字母、数字组合，不能包含空格")
        Spacer(Modifier.height(10.dp))
        InputDescItem("不可使用明显的代购、营销类词汇，政治敏感词汇，不能体现个人身份，存在法律风险，不雅词汇等")
        Spacer(Modifier.height(10.dp))
        InputDescItem("昵称不允许重复")
        Spacer(Modifier.height(35.dp))
        // The button is 44dp tall with a 22dp corner radius, which is half its height, so the ends
        // are fully round. Its color follows `isClick`.
        Box(
            contentAlignment = Alignment.Center, modifier = Modifier.height(44.dp).fillMaxWidth()
                .clip(RoundedCornerShape(22.dp)).background(if (isClick.value) cl_0958f6 else cl_CBCBCB)
                .click {
                  // `isClick` is checked again at tap time, so tapping the grey button does
                  // nothing.
                  if (isClick.value) {
                    viewModel.updateNickName(text.value, activity)
                  }
                }
        )
        {
          DwText(text = "确定", color = Color.White, fontSize = 14.sp)
        }
      }
    }
    // SideEffect runs after every successful composition and hands the scope, both set states and
    // the channel to ChangeNameConstraintSideEffect.
    SideEffect(ChangeNameConstraintSideEffect(scope, start, end, channel))
  }
}
