/*
 * Builds the share-car form as the content of a ConstraintLayout scope, drawing three rounded
 * sections of rows and a share button. The rows read and edit the MutableState fields passed into
 * the constructor, and the share button's handler receives those same states. Each call to invoke
 * marks contentTracker and then resets and rebuilds the scope's references. It compares the
 * scope's helper hash from before and after the pass, and calls onHelpersChanged only when that
 * hash differs.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_29000000
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.ui.view.ShareCarItem
import com.nordarex.module_mine.ui.view.ShareCarPermissionItem
import com.nordarex.module_mine.ui.view.ShareCarTitle
import com.nordarex.module_mine.ui.vm.ShareCarViewModel

import kotlin.jvm.internal.Ref

internal class ShareCarConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: ShareCarActivity,
    private val name: Ref.ObjectRef<State<String>>,
    private val phone: Ref.ObjectRef<State<String>>,
    private val controller: NavHostController,
    private val bleP: MutableState<Boolean>,
    private val otaP: MutableState<Boolean>,
    private val controlP: MutableState<Boolean>,
    private val startTime: MutableState<String>,
    private val numDay: MutableState<Int>,
    private val endTime: MutableState<String>,
    private val isClick: State<Boolean>,
    private val viewModel: ShareCarViewModel,
    private val entertainmentP: MutableState<Boolean>,
) {
    // Content of the share-car ConstraintLayout: rebuilds the refs on every pass and reports helper changes.
    @Composable
    operator fun invoke() {
        // Writing the tracker on every pass records that the layout content was composed again, so
        // anything observing contentTracker is notified.
        contentTracker.value = Unit
        // The hash must be read before reset, because the check at the end of invoke compares this
        // earlier value with the hash after the refs are rebuilt.
        val helpersHashCode = scope.helpersHashCode
        this.scope.reset()
        // The refs are recreated from a freshly reset scope on each pass, and only the first one
        // is used, to anchor the share button.
        val refs = this.scope.createRefs()
        val buttonRef = refs.component1()
        // The first padding sits outside the scroll, so the side margins do not scroll. The bottom
        // padding sits inside the scroll and adds 100dp of extra scrollable space after the last
        // section.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 100.dp),
        ) {
            ShareCarTitle(name = "分享对象")
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = cl_F5F7F8),
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                // Reading name.element.value here means this pass recomposes when the name state
                // changes. The same applies to phone in the next row.
                ShareCarItem(
                    title = "对方姓名",
                    goText = name.element.value,
                    isArrow = false,
                    onClick = ShareCarNameClick(controller),
                )
                ShareCarItem(
                    title = "手机号",
                    goText = phone.element.value,
                    isOn = false,
                    onClick = ShareCarPhoneClick(controller),
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            ShareCarTitle(name = "权限设置", 36)
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = cl_F5F7F8),
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                ShareCarPermissionItem(
                    title = "远程控制",
                    isOn = controlP.value,
                )
                // BleKeyHelper.status selects how this row appears. When it is 0, the row is not
                // drawn. When it is 1, the row is drawn with isShow true. Any other value draws
                // the row with isShow false.
                if (BleKeyHelper.status != 0) {
                    val bleOn = bleP.value
                    val bleShow = BleKeyHelper.status == 1
                    // Keying remember on the state object keeps the same handler instance across
                    // recompositions, and creates a new one only if a different bleP state is
                    // passed in.
                    val bleSwitchChange = remember(bleP) { ShareCarBleKeyClick(bleP) }
                    ShareCarPermissionItem(
                        title = "蓝牙钥匙",
                        isOn = bleOn,
                        isShow = bleShow,
                        onClick = ShareCarBleStatusClick,
                        onSwitchChange = bleSwitchChange,
                    )
                }
                // Reading otaP.value during composition subscribes this content to it, so toggling
                // the switch redraws the row with the new value.
                val otaOn = otaP.value
                val otaSwitchChange = remember(otaP) { ShareCarOtaSwitchClick(otaP) }
                ShareCarPermissionItem(
                    title = "车辆OTA升级",
                    isOn = otaOn,
                    isResponse = false,
                    onSwitchChange = otaSwitchChange,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            ShareCarTitle(name = "时间设置", 36)
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = cl_F5F7F8),
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                val startTimeText = startTime.value
                // The start and end handlers both receive numDay, and this composable shows numDay
                // as the duration. Any change those handlers make to numDay therefore appears in
                // the row below.
                val startTimeClick = remember(startTime, numDay) { ShareCarStartTimeClick(startTime, numDay) }
                ShareCarItem(
                    title = "开始时间",
                    goText = startTimeText,
                    onClick = startTimeClick,
                )
                val endTimeText = endTime.value
                val endTimeClick = remember(endTime, numDay) { ShareCarEndTimeClick(endTime, numDay) }
                ShareCarItem(
                    title = "结束时间",
                    goText = endTimeText,
                    onClick = endTimeClick,
                )
                // numDay is shown plus one. For example, 0 displays "1天" and 2 displays "3天". Any
                // value of -1 or lower leaves the text empty.
                ShareCarItem(
                    title = "时长",
                    goText = if (numDay.value > -1) "${numDay.value + 1}天" else "",
                    isOn = false,
                    isShow = false,
                    onClick = ShareCarDurationClick,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        // The background follows isClick: it uses cl_0a59f7 when isClick is true and cl_29000000
        // when it is false. The click handler is built again on every pass, using the same state
        // objects the rows use.
        val buttonModifier = Modifier
            .size(
                width = 180.dp,
                height = 40.dp,
            )
            .clip(RoundedCornerShape(20.dp))
            .background(color = if (isClick.value) cl_0a59f7 else cl_29000000)
            .click(
                ShareCarNowClick(
                    viewModel = viewModel,
                    name = name,
                    phone = phone,
                    isClick = isClick,
                    bleP = bleP,
                    controlP = controlP,
                    entertainmentP = entertainmentP,
                    otaP = otaP,
                    controller = controller,
                ),
            )
        // The constraint object is remembered per activity, so it is created again only when a
        // different activity is passed in.
        val buttonConstraint = remember(activity) { ShareCarNowConstraint(activity = activity) }
        BoxText(
            text = "立即分享",
            textColor = Color.White,
            fontSize = 16.sp,
            modifier = with(scope) { buttonModifier.constrainAs(buttonRef, buttonConstraint) },
            fontWeight = FontWeight.Medium,
        )
        // SideEffect runs onHelpersChanged only after this composition is applied, and only in
        // passes where rebuilding the refs changed the helper hash.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(effect = onHelpersChanged)
        }
    }
}
