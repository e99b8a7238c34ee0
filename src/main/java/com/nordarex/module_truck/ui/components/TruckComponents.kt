/*
 * Stateless Compose pieces for the truck screens: the title bar and subtitle, banners and status
 * panels, the control, location, air-conditioning, survey and vehicle-info cards, list items, a
 * search field and a frame animation. Each builds its layout from its parameters and reports taps
 * through the lambdas it is given, so the caller owns all actions and any state changes. Several
 * pieces also read global flags (Constans, BleKeyConstans, NetworkUtils) while composing, and
 * their look follows whatever those hold at composition time. FrameAnimation is the only piece
 * that keeps state of its own: a remembered frame index advanced by a coroutine.
 */
package com.nordarex.module_truck.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.entity.SurveyInfoEntity
import com.nordarex.iwall.entity.WarmHistoryEntity
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.ui.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.cl_041825
import com.nordarex.module_truck.cl_0066FF
import com.nordarex.module_truck.cl_31424E
import com.nordarex.module_truck.cl_939494
import com.nordarex.module_truck.cl_F5F7F8
import com.nordarex.module_truck.cl_FF2F2F
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.ActivatBleActivity
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.ui.state.AirConditionerAction
import com.nordarex.module_truck.ui.state.ControlType
import kotlinx.coroutines.delay

/**
 * Truck page title: vehicle name with the change arrow, and the reminder count. [alpha] gives the
 * opacity of the bar's background, which fades in as the page scrolls; [back] runs on a tap on
 * the name.
 */
@Composable
fun TitleBar(
    title: String,
    tips: String,
    isRealCar: Boolean,
    alpha: () -> Float,
    back: () -> Unit
) {
    // The outer Box takes its size from the Row, and the background Box uses matchParentSize, so
    // the white layer covers the whole bar, status-bar inset included, without changing how the
    // bar is measured.
    Box(modifier = Modifier.fillMaxWidth()) {
        // alpha() is called during composition, so any state it reads recomposes TitleBar. The
        // clamp turns a scroll-derived 1.4 into 1 (solid white) and -0.2 into 0 (transparent).
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(alpha().coerceIn(0f, 1f))
                .background(Color.White)
        )
        // statusBarsPadding comes before height, so the bar is the status-bar inset plus 50dp tall
        // and the content sits below the inset.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the name and its arrow respond to taps; the tips text sits outside this Row and
            // does not call back.
            Row(modifier = Modifier.click { back() }, verticalAlignment = Alignment.CenterVertically) {
                DwText(
                    text = title,
                    color = cl_041825,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                ImageCompose(R.mipmap.ic_truck_arrow, modifier = Modifier.size(16.dp))
            }
            // The weighted spacer takes all the width left over, which pushes the tips text to the
            // end edge; with no tips it fills the rest of the bar.
            Spacer(modifier = Modifier.weight(1f))
            // An empty tips string leaves the text out entirely rather than drawing an empty node.
            if (tips.isNotEmpty()) {
                DwText(text = tips, color = cl_FF2F2F, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Banner shown while the vehicle's BLE key is not activated: the text opens the activation
 * screen, the close icon runs [onClick].
 */
@Composable
fun NotificationView(onClick: () -> Unit) {
    // The first padding is the outer margin and is applied before the rounded background; the
    // second pads the content inside it. Swapping the order would move the margin inside the white
    // card.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the 16dp close icon does not use. Tapping the
        // text starts the activity directly and never calls onClick.
        DwText(
            text = "蓝牙钥匙未激活，点击去激活",
            color = cl_31424E,
            fontSize = 12.sp,
            modifier = Modifier
                .weight(1f)
                .click { ActivityUtils.startActivity(ActivatBleActivity::class.java) }
        )
        // The close icon only calls onClick. Whether the banner goes away is up to the caller's
        // state.
        ImageCompose(R.mipmap.ic_dialog_close, modifier = Modifier.size(16.dp).click { onClick() })
    }
}

/**
 * Panel shown while the key's BLE link is down: what the phone side lacks for a connection.
 */
@Composable
fun EcasBleStatusView() {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(cl_F5F7F8, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        DwText(text = "蓝牙钥匙未连接", color = cl_FF2F2F, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // NetworkUtils.isConnected is read once per composition, so this line changes only when
        // the panel recomposes, not the moment the network state changes.
        DwText(
            text = if (NetworkUtils.isConnected()) "请靠近车辆并打开手机蓝牙" else "网络异常，请检查网络设置",
            color = cl_939494,
            fontSize = 12.sp
        )
    }
}

/**
 * [text] with every occurrence of [highlightText] in the accent colour.
 */
@Composable
fun HighlightedText(text: String, highlightText: String, modifier: Modifier = Modifier) {
    // The text is walked from left to right, copying the plain stretch before each match and then
    // the match in the accent style. For example, text "abcab" with highlight "ab" gives styled
    // "ab", plain "c", styled "ab", then an empty tail.
    val annotated = buildAnnotatedString {
        var start = 0
        // The guard is needed because indexOf of an empty string matches at every position and
        // would loop forever; with an empty highlight the whole text is appended plain.
        if (highlightText.isNotEmpty()) {
            var index = text.indexOf(highlightText)
            while (index >= 0) {
                append(text.substring(start, index))
                withStyle(SpanStyle(color = cl_0066FF)) { append(highlightText) }
                // The search resumes after the end of the match, so matches never overlap: in
                // "aaa" with "aa" only the first two characters are styled.
                start = index + highlightText.length
                index = text.indexOf(highlightText, start)
            }
        }
        // This appends the tail after the last match, or the whole text when nothing matched.
        append(text.substring(start))
    }
    // maxLines is 1 and no overflow is set, so long text is cut at the line's end.
    Text(text = annotated, modifier = modifier, color = cl_041825, fontSize = 14.sp, maxLines = 1)
}

/**
 * Empty state of a list: the no-data picture over [text].
 */
@Composable
fun ServeNoData(text: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageCompose(R.mipmap.ic_no_ehicles, modifier = Modifier.size(120.dp))
        DwText(text = text, color = cl_939494, fontSize = 14.sp)
    }
}

/**
 * One battery heating record.
 */
@Composable
fun WarmHistoryItem(condition: WarmHistoryEntity.Row) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weighted spacer between the type and the result keeps the result flush with the
            // card's end edge.
            DwText(text = condition.heatingType, color = cl_041825, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.weight(1f))
            DwText(text = condition.heatingResult, color = cl_0066FF, fontSize = 14.sp)
        }
        DwText(text = "开始时间：${condition.heatingStartTime}", color = cl_939494, fontSize = 12.sp)
        DwText(text = "结束时间：${condition.heatingEndTime}", color = cl_939494, fontSize = 12.sp)
    }
}

/**
 * A feature entry of the truck page: icon over its name.
 */
@Composable
fun truckItemView(@DrawableRes resId: Int, name: String, clickValue: () -> Unit) {
    // The fixed 80dp width keeps items the same size in a row whatever the name's length.
    Column(
        modifier = Modifier
            .width(80.dp)
            .click { clickValue() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageCompose(resId, modifier = Modifier.size(40.dp))
        DwText(text = name, color = cl_31424E, fontSize = 12.sp)
    }
}

/**
 * A control button: [icon] at rest, [selectIcon] while [changed] (open, on), a spinner while
 * [loading].
 */
@Composable
fun TruckItemAction(
    name: String,
    @DrawableRes icon: Int,
    @DrawableRes selectIcon: Int,
    changed: Boolean,
    loading: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.click { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 56dp box with a 28dp corner radius draws a circle, filled with the accent colour while
        // changed is true.
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(if (changed) cl_0066FF else Color.White, RoundedCornerShape(28.dp)),
            contentAlignment = Alignment.Center
        ) {
            // loading takes precedence: the spinner replaces the icon, but the circle's colour
            // still follows changed.
            if (loading) {
                AnimLoading(true, R.mipmap.icon_turn_loading, 24)
            } else {
                ImageCompose(if (changed) selectIcon else icon, modifier = Modifier.size(28.dp))
            }
        }
        DwText(text = name, color = cl_31424E, fontSize = 12.sp)
    }
}

/**
 * State of the vehicle: battery, range, online state and the control channel in use.
 */
@Composable
fun CarInfoCard(controlType: ControlType, vehicle: VehicleEntity) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            DwText(text = "电量", color = cl_939494, fontSize = 12.sp)
            DwText(text = "${vehicle.realInfo.remainingCapacity}%", color = cl_041825, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Column(modifier = Modifier.weight(1f)) {
            DwText(text = "续航", color = cl_939494, fontSize = 12.sp)
            DwText(text = "${vehicle.realInfo.enduranceMileage}km", color = cl_041825, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            // The when is used as a value, so it must cover every ControlType; a new control type
            // needs a branch here.
            ImageCompose(
                when (controlType) {
                    ControlType.BLE -> R.mipmap.ic_truck_bluetooth_select
                    ControlType.SIGNAL -> R.mipmap.ic_truck_signal_select
                },
                modifier = Modifier.size(20.dp)
            )
            // A null run-state description shows the offline label.
            DwText(text = vehicle.realInfo.vehicleRunStateDesc ?: "离线", color = cl_31424E, fontSize = 12.sp)
        }
    }
}

/**
 * Plate number and the reminder text under the title; [alpha] fades it as the page scrolls.
 */
@Composable
fun SubTitle(carNumber: String, tipsStr: String, alpha: () -> Float) {
    // The opacity is the inverse of the clamped alpha, so alpha() = 0.3 gives 0.7. When the same
    // value drives TitleBar, the subtitle fades out as the bar's background fades in.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .alpha(1f - alpha().coerceIn(0f, 1f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DwText(text = carNumber, color = cl_31424E, fontSize = 14.sp)
        if (tipsStr.isNotEmpty()) {
            DwText(text = "  $tipsStr", color = cl_FF2F2F, fontSize = 12.sp)
        }
    }
}

/**
 * The remote control buttons: find vehicle, doors, windows and battery heating, each showing the
 * shared control state.
 */
@Composable
fun ControlCard(
    onFindCarClick: () -> Unit,
    onLockClick: () -> Unit,
    onWindowClick: () -> Unit,
    onBatteryClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(cl_F5F7F8, RoundedCornerShape(16.dp))
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // changed is fixed at false, so this button never shows its selected icon; only the
        // spinner follows findCarLoading.
        TruckItemAction("寻车", R.mipmap.ic_truck_seek_def, R.mipmap.ic_truck_seek_open, false, Constans.findCarLoading, onFindCarClick)
        // The door button shows its spinner while any of the three door loading flags is set.
        TruckItemAction(
            if (Constans.doorOpen) "已解锁" else "已闭锁",
            R.mipmap.ic_truck_doorlock_def,
            R.mipmap.ic_truck_doorlock_open,
            Constans.doorOpen,
            Constans.doorLoading || Constans.openDoorLoading || Constans.closeDoorLoading,
            onLockClick
        )
        TruckItemAction(
            if (Constans.windowOpen) "车窗已开" else "车窗已关",
            R.mipmap.ic_truck_window_def,
            R.mipmap.ic_truck_window_open,
            Constans.windowOpen,
            Constans.windowLoading,
            onWindowClick
        )
        TruckItemAction(
            "电池加热",
            R.mipmap.ic_truck_warm_battery_def,
            R.mipmap.ic_truck_warm_battery,
            Constans.home_warm_battery_open,
            Constans.home_warm_battery_loading,
            onBatteryClick
        )
    }
}

/**
 * Where the vehicle is: address, distance from the phone and driving state; a tap runs [onClick].
 */
@Composable
fun LocationShareCard(vehicle: VehicleEntity, address: String, location: String, driveState: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .click { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            DwText(text = address, color = cl_041825, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // An empty location is passed as null, and orEmpty turns a null result into "". The
            // filter then drops empty parts, so there are no stray separators. For example, no
            // location, state "Parked" and plate "AB123" give "Parked | AB123".
            DwText(
                text = listOf(DistanceUtil.dataFormat(location.ifEmpty { null }).orEmpty(), driveState, vehicle.baseInfo.plateNumber).filter { it.isNotEmpty() }.joinToString(" | "),
                color = cl_939494,
                fontSize = 12.sp
            )
        }
        ImageCompose(R.mipmap.ic_truck_right_arrow, modifier = Modifier.size(16.dp))
    }
}

/**
 * Air conditioning: on/off and the target temperature, changed by 0.5 with the minus/plus
 * buttons. Each tap goes to [onAction].
 */
@Composable
fun AirConditionerCard(
    acOpenState: Boolean,
    acTemperature: Double,
    acLoading: Boolean,
    onAction: (AirConditionerAction) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card only reports which control was tapped; it never changes acTemperature itself,
        // so the shown value moves only when the caller passes a new one.
        TruckItemAction(
            if (acOpenState) "空调已开" else "空调已关",
            R.mipmap.ic_truck_ac_unsel,
            R.mipmap.ic_truck_ac_open,
            acOpenState,
            acLoading
        ) { onAction(AirConditionerAction.OPENORCLOSE) }
        Spacer(modifier = Modifier.weight(1f))
        ImageCompose(R.mipmap.ic_truck_reduce, modifier = Modifier.size(32.dp).click { onAction(AirConditionerAction.REDUCE) })
        // The temperature is grey while the AC is off and dark while it is on.
        DwText(
            text = "$acTemperature℃",
            color = if (acOpenState) cl_041825 else cl_939494,
            fontSize = 20.sp,
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        ImageCompose(R.mipmap.ic_truck_plus, modifier = Modifier.size(32.dp).click { onAction(AirConditionerAction.PLUS) })
    }
}

/**
 * Survey entry, shown when the back end offers one; a tap opens it in the web page.
 */
@Composable
fun Survey(survey: SurveyInfoEntity) {
    // Any isShow value other than 1 renders nothing at all.
    if (survey.isShow != 1) return
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .click { "/lib_webview/CommonWebViewActivity".jump { withString("url", survey.url) } }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageCompose(R.mipmap.icon_survey, modifier = Modifier.size(32.dp))
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            DwText(text = survey.title, color = cl_041825, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            DwText(text = survey.introduction, color = cl_939494, fontSize = 12.sp, maxLines = 2)
        }
        ImageCompose(R.mipmap.ic_truck_right_arrow, modifier = Modifier.size(16.dp))
    }
}

/**
 * Search field of the vehicle list.
 */
@Composable
fun SearchView(
    text: String,
    modifier: Modifier = Modifier,
    onClearQuery: () -> Unit,
    onSearchChange: (String) -> Unit,
    onSearchSubmit: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(40.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The field is controlled: it shows only the text parameter, and typing just calls
        // onSearchChange. The caller must pass the new value back for the input to change.
        BasicTextField(
            value = text,
            onValueChange = onSearchChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchSubmit() }),
            modifier = Modifier.weight(1f),
            decorationBox = { inner ->
                if (text.isEmpty()) DwText(text = "搜索车牌号/VIN", color = cl_939494, fontSize = 14.sp)
                inner()
            }
        )
        // The clear icon appears only when there is something to clear.
        if (text.isNotEmpty()) {
            ImageCompose(R.mipmap.ic_login_del, modifier = Modifier.size(16.dp).click { onClearQuery() })
        }
    }
}

/**
 * Frames of [imageRes] shown one after the other every [duration] ms, round and round.
 */
@Composable
fun FrameAnimation(modifier: Modifier, imageRes: List<Int>, duration: Long) {
    // The index survives recomposition. Because imageRes is the only key, the loop keeps the
    // duration it started with until the list changes, and the index is not reset when it does.
    var index by remember { mutableStateOf(0) }
    LaunchedEffect(imageRes) {
        // The loop ends only when the coroutine is cancelled, which happens at delay when the
        // composable leaves the composition or imageRes changes.
        while (true) {
            delay(duration)
            // The index wraps around: with 3 frames, index 2 becomes (2 + 1) % 3 = 0. imageRes
            // must not be empty, since both this line and the image lookup below need at least one
            // frame.
            index = (index + 1) % imageRes.size
        }
    }
    ImageCompose(imageRes[index], modifier = modifier)
}

/**
 * Whether the BLE key is in use, shown beside the control card while connected.
 */
@Composable
fun bleActivationView(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .click { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // BleKeyConstans.bleConnecting is read while composing and picks both the icon and the
        // label, so they follow the link only as often as this view recomposes.
        ImageCompose(
            if (BleKeyConstans.bleConnecting) R.mipmap.ic_truck_bluetooth_select else R.mipmap.ic_truck_bluetooth,
            modifier = Modifier.size(24.dp)
        )
        DwText(
            text = if (BleKeyConstans.bleConnecting) "蓝牙钥匙已连接" else "蓝牙钥匙",
            color = cl_041825,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp)
        )
        ImageCompose(R.mipmap.ic_truck_right_arrow, modifier = Modifier.size(16.dp))
    }
}
