/*
 * Shows a page where the user enters the other party's phone number, checks it, and hands it back
 * to the previous screen. The typed text lives in one remembered string state. A derived flag is
 * true only at exactly 11 characters, and that flag picks the confirm image and decides whether a
 * tap does anything. On confirm, the number and ShareCarActivity.vin go to
 * ShareCarViewModel.checkReceiverPhone. Its callback publishes the number on
 * ShareCarActivity.inputPhoneFlow and pops the navigation stack.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.theme.MyTypography
import com.nordarex.lib_common.ui.theme.NoTo
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.utils.StringUtils
import com.nordarex.module_mine.ui.vm.ShareCarViewModel
import kotlinx.coroutines.launch


@Composable
@Preview
fun ShareCarInputPhoneLayout(controller: NavHostController? = null, viewModel: ShareCarViewModel = viewModel()) {
    // This scope follows the composable's lifetime and lets the non-suspending check callback
    // start the suspending emit.
    val scope = rememberCoroutineScope()
    CommonTitlePage(
        title = "对方手机", showBackIcon = false, backClick = { controller?.popBackStack() }
    ) {
        val textStatus = remember { mutableStateOf("") }
        // Keyed on viewModel, so a new view model instance rebuilds the flag. derivedStateOf
        // recomputes on every text change, but readers recompose only when the boolean flips, as
        // when the text goes from 10 to 11 characters.
        val isClick = remember(viewModel) {
            derivedStateOf {
                // 输入框的字符串长度是否满足11位
                (textStatus.value.length == 11)
            }
        }

        // remember keeps one lambda instance across recompositions, so the clickable modifier gets
        // the same callback each time.
        val clearClick = remember {
            {
                textStatus.value = ""
            }
        }

        // When an edit pushes the value past 11 characters, only its last character is dropped
        // before the rest goes through StringUtils.replace. Typing a 12th digit onto 11 digits
        // passes the first 11 to replace. Values of 11 or fewer are stored as typed.
        val textChange = remember {
            { it: String ->
                if (it.length > 11) {
                    textStatus.value = StringUtils.replace(it.substring(0, it.length - 1))
                } else {
                    textStatus.value = it
                }

            }
        }

        // This lambda is not remembered, so it is rebuilt on each recomposition. It reads isClick
        // at tap time, so a tap with any length other than 11 does nothing.
        val buttonClick = {
            if (isClick.value) {

                viewModel.checkReceiverPhone(textStatus.value, ShareCarActivity.vin) {
                    // emit suspends, so it runs in a launched coroutine; the popBackStack call
                    // below does not wait for it.
                    scope.launch {
                        ShareCarActivity.inputPhoneFlow.emit(textStatus.value)
                    }
                    controller?.popBackStack()
                }

            }
        }

        ConstraintLayout {
            // The hint text and the confirm image are placed from tvInput's bottom edge, so moving
            // the background image moves them too.
            val (tvContent, tvInput, tvInput2, tvInputInfo, shareConfirm) = createRefs()

            Text(
                text = "转增车辆手机号",
                modifier = Modifier.constrainAs(tvContent) {
                    top.linkTo(parent.top, margin = 24.dp)
                },
                color = Color(0xff398AFF),
                fontSize = 16.sp, fontFamily = NoTo
            )

            Box(modifier = Modifier
                .constrainAs(tvInput) {
                    top.linkTo(parent.top, margin = 87.5.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }) {
                Image(
                    painter = painterResource(id = R.mipmap.input_phone_number_bg),
                    contentDescription = null
                )
            }

            // Linked to all four edges of tvInput with 10dp margins, so the text field and clear
            // icon sit over the background image, inset on every side.
            Box(modifier = Modifier
                .constrainAs(tvInput2) {
                    top.linkTo(tvInput.top, margin = 10.dp)
                    start.linkTo(tvInput.start, margin = 10.dp)
                    end.linkTo(tvInput.end, margin = 10.dp)
                    bottom.linkTo(tvInput.bottom, margin = 10.dp)
                }) {

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // KeyboardType.Number only picks the soft keyboard layout; every change,
                    // pasted text included, still goes through textChange.
                    BasicTextField(value = textStatus.value, onValueChange = {
                        textChange(it)
                    }, textStyle = TextStyle(
                        color = Color(0xff3E3E3E),
                        fontFamily = MyTypography.NoToXBBold.fontFamily,
                        fontWeight = FontWeight.Bold,
                    ), keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ), modifier = Modifier
                        .width(256.dp)
                        .height(35.dp)
                        .padding(start = 10.dp))

                    // The clear icon appears only while the text is non-empty.
                    if (textStatus.value.isNotEmpty()) {
                        Icon(
                            imageVector = Icons.Default.Close, contentDescription = null, modifier = Modifier
                                .size(15.dp, 15.dp)
                                .clickable { clearClick() }, tint = Color(0x6b4e4e4e)
                        )
                    }
                }
            }

            Text(text = "输入手机号，转增车辆", fontSize = 14.sp, fontFamily = NoTo, color = Color(0xff4E4E4E), modifier = Modifier.constrainAs(tvInputInfo) {
                top.linkTo(tvInput.bottom, margin = 10.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })

            // The image swaps with isClick, but clickable stays on in both states; buttonClick
            // does the gating.
            Image(
                painter = painterResource(id = if (isClick.value) R.mipmap.share_car_confirm_yes_click else R.mipmap.share_car_confirm_no_click),
                contentDescription = null,
                modifier = Modifier
                    .width(235.dp)
                    .constrainAs(shareConfirm) {
                        top.linkTo(tvInput.bottom, margin = 175.dp)
                    }
                    .clickable { buttonClick() }
            )
        }
    }
}
