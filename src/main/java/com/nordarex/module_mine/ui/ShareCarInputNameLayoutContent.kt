/*
 * Shows a name-entry screen for sharing: a text field, a tip line, three requirement items and a
 * confirm button, laid out in a ConstraintLayout. The typed name is held in local remembered
 * state. A derived flag, true when the name is 2 to 12 characters long, sets the button colour and
 * decides what a tap does. The field's error state and message both come from
 * viewModel.errorNameStr.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.module_mine.ui.view.InputDescItem
import com.nordarex.module_mine.ui.view.MyTextField
import com.nordarex.module_mine.ui.vm.ShareCarViewModel

@Composable
fun ShareCarInputNameLayoutContent(
    viewModel: ShareCarViewModel,
    controller: NavHostController?,
) {
    val scope = rememberCoroutineScope()
    ConstraintLayout() {
        val (tvTip, cl, tvName) = createRefs()
        // Kept with remember, so the text survives recomposition but resets when this composable
        // leaves the composition.
        var inputName by remember { mutableStateOf("") }
        // A non-empty errorNameStr both turns on the error look and supplies the message shown.
        MyTextField(
            "请输入对方姓名",
            inputName,
            viewModel.errorNameStr.isNotEmpty(),
            viewModel.errorNameStr,
            modifier = Modifier
                .constrainAs(tvName) {
                    // The left and right links with equal 34dp margins centre the field
                    // horizontally, and wrapContent keeps it at its own width.
                    absoluteLeft.linkTo(parent.absoluteLeft, margin = 34.dp)
                    absoluteRight.linkTo(parent.absoluteRight, margin = 34.dp)
                    top.linkTo(parent.top, margin = 74.dp)
                    width = Dimension.wrapContent
                },
            {
                // The clear callback empties the name, which also makes the derived flag false.
                inputName = ""
            }, onValueChange = {
                inputName = it
            }
        )
        Text(
            text = "姓名输入需满足以下要求：",
            modifier = Modifier.constrainAs(tvTip) {
                // The tip starts at the field's left edge, so it stays aligned however wide the
                // field wraps.
                absoluteLeft.linkTo(tvName.absoluteLeft)
                top.linkTo(tvName.bottom, margin = 46.dp)
            },
            color = cl_041825,
            fontWeight = FontWeight.Medium
        )
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 34.dp)
                .constrainAs(cl) {
                    absoluteLeft.linkTo(tvTip.absoluteLeft)
                    top.linkTo(tvTip.bottom, margin = 20.dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InputDescItem(content = "2-12个字符")
            Spacer(modifier = Modifier.height(10.dp))
            InputDescItem(content = "不能包含空格等待特殊符号")
            Spacer(modifier = Modifier.height(10.dp))
            InputDescItem(content = "不能含有敏感词")

            Spacer(modifier = Modifier.height(35.dp))

            // derivedStateOf reads inputName, so the flag updates as the user types. For example,
            // "Li" (length 2) gives true, a single letter gives false, and 13 characters give
            // false.
            val isClick by remember {
                derivedStateOf {
                    // Only the length is checked here; the spacing and wording rules listed above
                    // are not tested in this block.
                    inputName.length in 2..12
                }
            }
            BoxText(
                "确定",
                Color.White,
                14.sp,
                Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .background(
                        if (isClick) cl_0a59f7 else cl_CBCBCB,
                        RoundedCornerShape(22.dp)
                    )
                    .click {
                        // A valid-length name goes straight to requestSearchCheck.
                        if (isClick) {
                            viewModel.requestSearchCheck(inputName)
                        } else {
                            // With an invalid length, only the CAR share type calls
                            // checkNameFormat; for other share types the tap does nothing.
                            if (viewModel.shareType == ShareTypeEnum.CAR) {
                                viewModel.checkNameFormat(inputName)
                            }
                        }
                    }
            )
        }
    }
}
