/*
 * Builds a car-sharing form screen in Compose: a scrollable column of grouped rows covering the
 * recipient, permission toggles and a time range, with a share button pinned to the bottom of the
 * screen. All form state is owned by the caller and passed in as State or MutableState. Rows read
 * `.value` during composition, so any change redraws them, and toggle clicks flip the shared
 * MutableState in place. The time rows hand their state to showModalBottomDialog together with
 * numDay. The button sends the current values through viewModel.shareCar, then either reports the
 * result back to the previous screen and pops, or shows a toast.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController

import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_29000000
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.ui.view.ShareCarItem
import com.nordarex.module_mine.ui.view.ShareCarPermissionItem
import com.nordarex.module_mine.ui.view.ShareCarTitle
import com.nordarex.module_mine.ui.vm.ShareCarViewModel

@Composable
fun ShareCarConstraint(
    controller: NavHostController,
    activity: ShareCarActivity,
    viewModel: ShareCarViewModel,
    name: State<String>,
    phone: State<String>,
    bleP: MutableState<Boolean>,
    otaP: MutableState<Boolean>,
    controlP: MutableState<Boolean>,
    entertainmentP: MutableState<Boolean>,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    numDay: MutableState<Int>,
    isClick: State<Boolean>,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Only the button is constrained, pinned to the bottom. The column has no constraints, so
        // it sits at the top and the button draws over it.
        val (refresh) = createRefs()
        // The order of modifiers matters here. The 100dp bottom padding comes after
        // verticalScroll, so it becomes extra scrollable space at the end of the content, letting
        // the last rows scroll clear of the 40dp button that overlaps them.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 0.dp
                )
                .verticalScroll(rememberScrollState(), enabled = true)
                .padding(bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ShareCarTitle("分享对象")
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(cl_F5F7F8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                // The name and phone rows both navigate to the same share_car route with an event
                // query argument. Neither row edits its State here.
                ShareCarItem(
                    title = "对方姓名",
                    content = name.value,
                    highlight = false,
                    click = {
                        controller.navigate("share_car?event=a_disable_key")
                    },
                )
                ShareCarItem(
                    title = "手机号",
                    content = phone.value,
                    false,
                    click = {
                        controller.navigate("share_car?event=a_disable_key")
                    },
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            ShareCarTitle("权限设置", 36)
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(cl_F5F7F8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                // This row has no click handler, so controlP is only shown here, yet its value is
                // still sent in shareCar.
                ShareCarPermissionItem(
                    title = "远程控制",
                    check = controlP.value,
                )
                // The bluetooth row is composed only when BleKeyHelper.status is non-zero, and
                // check2 is set only when status equals 1. The status is read directly and is not
                // a Compose State.
                if (BleKeyHelper.status != 0) {
                    ShareCarPermissionItem(
                        title = "蓝牙钥匙",
                        check = bleP.value,
                        check2 = BleKeyHelper.status == 1,
                        light = {},
                        click = {
                            bleP.value = !bleP.value
                        },
                    )
                }
                ShareCarPermissionItem(
                    title = "车辆OTA升级",
                    check = otaP.value,
                    posterS = false,
                    click = {
                        otaP.value = !otaP.value
                    },
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            ShareCarTitle("时间设置", 36)

            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(cl_F5F7F8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                // The start row and the end row each pass their own MutableState plus the shared
                // numDay to the same dialog helper.
                ShareCarItem(
                    title = "开始时间",
                    content = startTime.value,
                    click = {
                        showModalBottomDialog(startTime, numDay)
                    },
                )
                ShareCarItem(
                    title = "结束时间",
                    content = endTime.value,
                    click = {
                        showModalBottomDialog(endTime, numDay)
                    },
                )
                // The duration is shown as numDay plus one days, so the count is inclusive. For
                // example, numDay 0 gives 1天 and numDay 6 gives 7天. Any value of -1 or less shows
                // an empty string.
                ShareCarItem(
                    title = "时长",
                    content = if (numDay.value > -1) "${numDay.value + 1}天" else "",
                    false,
                    false,
                    click = {},
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

        //底部立即分享
        BoxText(
            text = "立即分享",
            textColor = Color.White,
            fontSize = 16.sp,
            modifier = Modifier
                .size(180.dp, 40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    color = if (isClick.value) cl_0a59f7 else cl_29000000
                )
                .click {
                    // Clicks are ignored while isClick is false. The same flag also switches the
                    // background between the blue and grey colours, so the look and the behaviour
                    // stay in sync.
                    if (isClick.value) {
                        // Every field is read at click time, not at composition time.
                        // entertainmentP is sent under the nfcStatus parameter.
                        viewModel.shareCar(
                            name = name.value,
                            phone = phone.value,
                            bleStatus = bleP.value,
                            controlStatus = controlP.value,
                            nfcStatus = entertainmentP.value,
                            otaStatus = otaP.value,
                            complete = { code, msg ->
                                if (code == 200) {
                                    // The reload flag has to be written before popBackStack,
                                    // because popping changes which entry is the previous one. The
                                    // flag is the string "true", not a Boolean, so the reader must
                                    // compare strings. If there is no previous entry, the safe
                                    // calls skip the write and the pop still runs.
                                    controller.previousBackStackEntry?.savedStateHandle?.set(
                                        "reload",
                                        "true"
                                    )
                                    controller.popBackStack()
                                } else {
                                    // Any code other than 200 shows msg as a toast and keeps the
                                    // user on this screen.
                                    showToast(msg)
                                }
                            },
                        )
                    }
                }
                .constrainAs(refresh) {
                    // The button is anchored to the parent's bottom edge and centred horizontally,
                    // so it stays fixed while the column scrolls.
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                },
            fontWeight = FontWeight.Medium
        )
    }
}
