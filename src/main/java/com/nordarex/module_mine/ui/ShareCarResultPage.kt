/*
 * Shows the outcome of adding a shared car: a success or error icon, a title and a description
 * stacked from the top, and one button anchored near the bottom. The displayed state comes from
 * the parameters on first composition and is then held in remembered state. If showBleTips is set,
 * the first tap asks ShareCarViewModel.shareDKSDK to try again and updates the page from the
 * Boolean passed to its callback. Any other tap leaves the page by popping the navigation back
 * stack. When isSuccess was passed true, ShareCarActivity is finished first.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.ui.compose.AppColors
import com.nordarex.lib_common.ui.compose.CommonButton
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.vm.ShareCarViewModel

@Preview
@Composable
fun ShareCarResulePage(
    viewModel: ShareCarViewModel = viewModel(),
    controller: NavHostController? = null,
    isSuccess:Boolean = false,
    showBleTips: Boolean = false
) {
    // Remembered, so it keeps its value when this function runs again
    var isFist by remember { mutableStateOf(true) }
    // remember has no keys, so these copies of showBleTips and isSuccess are taken once; later
    // recompositions with different arguments do not reset them.
    val showBle = remember { mutableStateOf(showBleTips) }
    val resultSuccess = remember { mutableStateOf(isSuccess) }
    // The label starts as the retry text only when a retry is offered, and it is switched to the
    // confirm text once the retry finishes.
    val text = remember { mutableStateOf(if (showBleTips) "重试" else "确定") }
    CommonTitlePage("", backClick = {
        controller?.popBackStack()
    }, backgroundPageColor = Color.White, titleBackground = Color.White) {
        ConstraintLayout {
            // Each element is anchored to the one above it, so moving the icon's 95dp top margin
            // shifts the title and description with it.
            val (icon, title, desc, button) = createRefs()
            Icon(
                painterResource(
                    if (resultSuccess.value) R.drawable.mine_share_car_success else R.drawable
                        .mine_share_car_error
                ), "", modifier = Modifier.constrainAs(icon) {
                    top.linkTo(parent.top, 95.dp)
                    centerHorizontallyTo(parent)
                }
            )
            Text(
                text = if (resultSuccess.value) "添加共享车辆成功" else "添加共享车辆失败",
                style = TextStyle(
                    fontSize = 16.sp,
                    color = AppColors.TextBody,
                    fontWeight = FontWeight.Medium
                ),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(icon.bottom, 12.dp)
                    centerHorizontallyTo(parent)
                }
            )

            Text(
                text = if (resultSuccess.value) "共享车辆添加成功，您可点击下方按钮重新连接该车辆。" else "重载数据错误，请检查网络链接。",
                style = TextStyle(
                    fontSize = 14.sp,
                    color = AppColors.TextBody,
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .constrainAs(desc) {
                        top.linkTo(title.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .padding(top = 8.dp, start = 80.dp, end = 80.dp)
                    .fillMaxWidth()
            )

            CommonButton(
                text.value, modifier = Modifier
                    .constrainAs(button) {
                        // The button is centred horizontally, 100dp above the bottom.
                        bottom.linkTo(parent.bottom, 100.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 10.dp)
                    .height(48.dp),
                onClick = {
                    if (showBleTips && isFist) {
                        // Loading is shown before the asynchronous call, and each callback branch
                        // hides it, so success and failure both dismiss it.
                        viewModel.showLoading()
                        viewModel.shareDKSDK {
                            // On success, the page flips to the success icon and texts by setting
                            // resultSuccess.
                            if (it) {
                                text.value = "确定"
                                viewModel.hideLoading()
                                isFist = false
                                showBle.value = false
                                resultSuccess.value = true
                            } else {
                                // On failure, the error visuals stay, but isFist becomes false, so
                                // the next tap takes the else path and leaves the page instead of
                                // retrying.
                                text.value ="确定"
                                viewModel.hideLoading()
                                isFist = false
                            }
                        }
                    } else {
                        // This checks the isSuccess argument, not the remembered resultSuccess, so
                        // a page opened with isSuccess false does not finish ShareCarActivity even
                        // after a successful retry.
                        if (isSuccess) {
                            ActivityUtils.finishActivity(ShareCarActivity::class.java)
                        }
                        // With a null controller, as in the preview, this does nothing and the
                        // page stays open.
                        controller?.popBackStack()
                    }
                })
        }
    }
}
