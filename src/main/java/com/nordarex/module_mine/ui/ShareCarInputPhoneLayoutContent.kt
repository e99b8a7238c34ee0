/*
 * Renders a phone-number entry screen with a text field backed by local Compose state and a
 * confirm button placed below it. Typing updates that state, and a derived flag computed from it
 * picks the button color. A click clears the view model's error text, then either sets an error
 * message or launches on the shared scope to post the number and navigate back. The view model's
 * error string is shared with the field, which displays it.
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.RegexUtils
import com.nordarex.lib_common.constant.EventKey
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.ui.view.MyTextField
import com.nordarex.module_mine.ui.vm.ShareCarViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 分享车辆 -- 输入手机号页面
 */
class ShareCarInputPhoneLayoutContent(
    private val viewModel: ShareCarViewModel,
    private val coroutineScope: Ref.ObjectRef<CoroutineScope>,
    private val controller: NavHostController
) {
    @Composable
    fun Content() {
        // Remembered so the typed text survives recomposition; it starts empty, so the button
        // starts disabled.
        val phoneState = remember {
            mutableStateOf("")
        }
        val isPhoneClickableState by remember {
            // Re-evaluated only when the text changes, and readers recompose only when the Boolean
            // flips: typing "1" then "13" flips it once, from false to true.
            derivedStateOf {
                isPhoneClickable( phoneState)
            }
        }

        ConstraintLayout() {
            val (parseSubtitleRet, sbtTitle) = createRefs()

            // The field shows the error whenever the view model's string is non-empty, and its
            // clear callback empties the text, which turns the flag false again.
            MyTextField(
                title = "请输入手机号码",
                text = phoneState.phoneText,
                isShowErrorMsg = viewModel.errorPhoneStr.isNotEmpty(),
                errorTip = viewModel.errorPhoneStr,
                modifier = Modifier.constrainAs(parseSubtitleRet) {
                    linkTo(start = parent.start, end = parent.end)
                },
                callBack = {
                    phoneState.phoneText = ""
                },
                textOnValueChange = {
                    phoneState.phoneText = it
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
            )

            Box(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 34.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .constrainAs(sbtTitle) {
                        // Linking both edges to the field's edges centers the button horizontally
                        // under it.
                        linkTo(start = parseSubtitleRet.start, end = parseSubtitleRet.end)
                        // The gap above the button is 120.dp - 44.dp = 76.dp, subtracting the
                        // button's own height.
                        top.linkTo(parseSubtitleRet.bottom, 120.dp - 44.dp)
                    }
                    .background(
                        if (isPhoneClickableState)
                            cl_0a59f7
                        else
                            cl_CBCBCB
                    )
                    .click {
                        // Clearing first removes any stale message; each branch below then sets at
                        // most one new message, or none when the number is accepted.
                        viewModel.errorPhoneStr = ""
                        when {
                            // The grey button still receives clicks, so empty input lands here and
                            // shows the empty-input message instead of doing nothing.
                            !isPhoneClickableState -> {
                                viewModel.errorPhoneStr = "手机号码不能为空"
                            }

                            // 验证不通过 显示验证报错信息
                            !RegexUtils.isMobileExact(phoneState.phoneText) -> {
                                viewModel.errorPhoneStr = "请输入正确的手机号"
                            }

                            else -> {
                                // The scope is read from the reference at click time, so whichever
                                // scope it holds then is used.
                                coroutineScope.element.launch {
                                    LiveEventBus
                                        .get(EventKey.PHONE_EVENT)
                                        .post(phoneState.phoneText)
                                    // Runs after the post in the same coroutine, so the number is
                                    // sent before this screen is popped.
                                    controller.navigateUp()
                                }
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                DwText(
                    text = "确定",
                    fontSize = 14.sp,
                    color = Color.White
                )
            }
        }
    }

    /**
     * Routes reads and writes through value, so Compose tracks them; it is private to this class.
     */
    private var MutableState<String>.phoneText: String
        get() = value
        set(value) {
            this.value = value
        }

    // 是否能点击确认查询按钮
    private fun isPhoneClickable(phoneState: MutableState<String>): Boolean {
        // Checks only for emptiness; the mobile-number format is checked at click time.
        return (phoneState.phoneText.isNotEmpty())
    }
}
