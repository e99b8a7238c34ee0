package com.nordarex.module_truck.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun VerificationCodeField(
    content: MutableState<String>,
    digits: Int,
    horizontalMargin: Dp = 16.dp,
    modifier: Modifier,
    itemScope: @Composable (index: Int, focused: Boolean, value: MutableState<String>) -> Unit
) {
    Row(
        modifier = Modifier //SEC密码输入框外层
            .run { modifier },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until digits) {
            // A gap goes before every cell but the first, so n digits give n - 1 gaps; zero digits
            // draw nothing.
            if (index != 0) Spacer(modifier = Modifier.width(horizontalMargin))

            content.toString()
            // Only the cell at the next input position is focused. With 6 digits and "123"
            // entered, cell 3 is focused; once the length reaches digits, no cell is.
            val focused = index == content.value.length

            itemScope(index, focused, content)
        }
    }
}

@Composable
fun VerificationCodeItem(
    index: Int,
    focused: Boolean,
    text: MutableState<String>
) {
    val borderColor = if (focused) { // 密码输入框，选中状态下为红色
        Color.Red
    } else { // 密码输入框，未选中(即没有密码输入进来时，输入框的颜色)
        Color.Gray
    }

    ConstraintLayout(
        modifier = Modifier //SEC子安全码
            .size(48.dp)
        ) {
        val (indicator, topView, codeText) = createRefs()

        var showCodeText by remember { mutableStateOf(false) }
        var showDotText by remember { mutableStateOf(false) }
        var bulletString by remember { mutableStateOf("") }

        // Empty input resets every cell, so clearing the text hides all dots at once.
        if (text.value.isEmpty()) { // 缺省状态
            showCodeText = false
            showDotText = false
            bulletString = ""
        } else if (text.value.length > index) { // 已输入1个或多个密码
            showCodeText = false
            showDotText = true
        } else if (text.value.length <= index) { // 输入框解除选中状态，即光标跳到下一个输入框了
            showCodeText = false
            showDotText = false
        }

            // With no transitions, the dot appears and disappears immediately.
            AnimatedVisibility(
                visible = showDotText,
                enter = EnterTransition.None,
                exit = ExitTransition.None,
                modifier = Modifier // · 在子安全码的位置
                    .wrapContentSize()
                    .constrainAs(topView) {
                        // Linking all four sides centres the dot in the 48dp cell.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Box(modifier = Modifier
                    .size(10.dp)
                    .background(Color.Red, shape = CircleShape) // 设置 CircleShape
                )
            }

        Spacer(
            modifier = Modifier //下画线
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFF979797))
                .constrainAs(indicator) {
                    // Only the bottom is linked, so the underline sits at the cell's bottom edge.
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}
