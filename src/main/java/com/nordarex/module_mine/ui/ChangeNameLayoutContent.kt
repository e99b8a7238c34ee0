/*
 * Lays out the nickname edit screen: a text field bound to the shared text state, a rules heading,
 * three rule lines and a confirm button. The field shows an error whenever errorText is non-empty,
 * and the button's colour follows isClick. A tap hands the view model, isClick, text and activity
 * to ChangeNameClickAction. Constraint references chain the pieces: the heading's constraint takes
 * the field's reference, and the rules column's constraint takes the heading's.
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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.module_mine.ui.view.InputDescItem
import com.nordarex.module_mine.ui.view.MyTextField
import com.nordarex.module_mine.ui.vm.ChangeUserViewModel

// Nickname field, the naming rules below it and the confirm button.
@Composable
internal fun ChangeNameLayoutContent(
    text: MutableState<String>,
    errorText: MutableState<String>,
    isClick: State<Boolean>,
    viewModel: ChangeUserViewModel,
    activity: ChangeUserNameActivity
) {
    ConstraintLayout {
        // Each reference is used by exactly one child: startRef by the field, topRef by the
        // heading, bottomRef by the rules column.
        val (topRef, bottomRef, startRef) = createRefs()
        // The error flag is true only when errorText holds at least one character, so an empty
        // errorText hides the error. Both handlers are remembered with the text state as key, so
        // they are rebuilt only when a different MutableState is passed in, not on each keystroke.
        MyTextField(
            text.value,
            text.value,
            errorText.value.length > 0,
            errorText.value,
            Modifier.constrainAs(startRef, ChangeNameConstrainAll),
            remember(text) { ChangeNameTextAction(text) },
            remember(text) { ChangeNameTextChange(text) }
        )
        // The heading reads "Nickname setting rules:".
        Text(
            "昵称设置规则：",
            Modifier.constrainAs(topRef, ChangeNameConstrainRef2(startRef)),
            cl_041825,
            fontWeight = FontWeight.Medium
        )
        // The 34dp horizontal padding insets the rule lines and the button alike.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 34.dp)
                .constrainAs(bottomRef, ChangeNameConstrainRef1(topRef))
        ) {
            // Allows 2 to 12 Chinese characters, letters or digits, with no spaces.
            InputDescItem("可使用2-12个汉字、字母、数字组合，不能包含空格")
            Spacer(Modifier.height(10.dp))
            InputDescItem("不可使用明显的代购、营销类词汇，政治敏感词汇，不能体现个人身份，存在法律风险，不雅词汇等")
            Spacer(Modifier.height(10.dp))
            InputDescItem("昵称不允许重复")
            // A 35dp gap sets the button apart from the rules, which are spaced 10dp from each
            // other.
            Spacer(Modifier.height(35.dp))
            // The 22dp corner radius is half the 44dp height, so both ends are full semicircles.
            // The click modifier is attached in either colour state, and the handler receives
            // isClick itself.
            Box(
                Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp))
                    .background(if (isClick.value) cl_0958f6 else cl_CBCBCB)
                    .click(ChangeNameClickAction(viewModel, isClick, text, activity)),
                contentAlignment = Alignment.Center
            ) {
                // White 14sp "OK" label, centred by the Box's contentAlignment.
                DwText("确定", Color.White, fontSize = 14.sp)
            }
        }
    }
}
