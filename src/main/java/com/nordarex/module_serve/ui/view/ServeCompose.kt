/*
 * Builds the Compose pieces of the serve module: list rows for vehicles, video monitors, charging
 * records, power-consumption ranking, energy orders and stations, plus search bars, text inputs
 * and empty-state screens. Most rows take one entity row and lay it out with ConstraintLayout, Row
 * and Column. A tap either routes through `jump` to a path with string extras, starts an activity,
 * or calls a lambda supplied by the caller. Shared state lives in Constans: flags such as
 * isOpenMonitoringService and isShowSearch are read while composing, recordChargingDetailData is
 * written just before the detail activity starts, and the ranking follow maps feed
 * getFollowStatusImageId. The text-input composables hold no text of their own, so the caller owns
 * the value and must feed each accepted change back in as `text`.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_664A4A4A
import com.nordarex.module_serve.R
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_31424F
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_FF9300
import com.nordarex.module_serve.constant.Constans
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_serve.entity.CarGroupList
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.nordarex.lib_common.ui.compose.DwIcon
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_0281E3
import com.nordarex.lib_common.ui.compose.cl_I_F1F2F3
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.cl_31424E
import androidx.compose.foundation.layout.Spacer
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_DF4A4A
import com.nordarex.lib_common.ui.compose.cl_FDF0F0
import com.nordarex.module_serve.ui.dialog.NoLicensePlateTipDialog
import android.text.TextUtils
import androidx.compose.material.Divider
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import com.nordarex.module_serve.ui.activity.RecordChargingDetialActivity
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import androidx.compose.foundation.Image
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity
import com.nordarex.module_serve.vm.PowerConsumptionRankingViewModel
import androidx.compose.ui.text.style.TextAlign
import com.nordarex.lib_common.ui.compose.cl_0066FF
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.cl_7B7B7B
import com.nordarex.module_serve.entity.EnergyOrder
import androidx.compose.foundation.layout.defaultMinSize
import com.nordarex.lib_common.ui.compose.BoxH
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_979797
import com.nordarex.lib_common.ui.compose.cl_DCE7F8
import com.nordarex.lib_common.ui.compose.cl_E1F1E7
import com.nordarex.module_serve.entity.SliteListEntity

// Clickable bottom entry: an icon above a caption; the caption is greyed out for a video
// monitor item whose monitor is offline.
@Composable
@Preview
fun BottomItemView(
    paddingLeft: Int = 8,
    id: Int = R.drawable.ic_vehicle_report,
    title: String = "车辆报告",
    isVideoMonitorItem: Boolean = false,
    isVideoMonitorOnline: Boolean = false,
    block: () -> Unit = {}
) {
    // Modifier order matters here. `click` comes first, so the 40dp side padding and 10dp vertical
    // padding are all part of the touch target. `absoluteOffset` comes last, so it shifts the
    // content right by paddingLeft dp (8 by default) without changing the measured size, and it
    // ignores layout direction.
    Column(modifier = Modifier.click(block).wrapContentHeight().wrapContentWidth().padding(
        start = 40.dp, end = 40.dp, top = 10.dp, bottom = 10.dp
    ).absoluteOffset(paddingLeft.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){

        // The icon is drawn at a fixed 24×24dp whatever the drawable's own size, so the captions
        // in a row of these entries line up.
        ImageCompose(id = id, modifier = Modifier.size(24.dp, 24.dp))
        // Greyed only when both conditions hold. A non-video item (isVideoMonitorItem false)
        // always uses cl_4a4a4a, whatever isVideoMonitorOnline says, and a video item that is
        // online does too.
        DwText(text = title, color = if(isVideoMonitorItem && !isVideoMonitorOnline) cl_664A4A4A else cl_4a4a4a, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
    }
}

/**
 * Vehicle card for a fleet group list. It shows a plate badge, the VIN, a state pill with optional
 * lock, for-sale and bound tags, an address row and an optional power row. Tapping the card opens
 * the vehicle report web page. Tapping the address row hands `data` to `block` instead.
 */
@Composable
fun CarGroupListItem(data: CarGroupList.Row = CarGroupList.Row(),context: Context, block: (CarGroupList.Row) -> Unit = {}) {
    // The click is attached before the padding, so the padded area also opens the web page. Bottom
    // padding is 14dp only while the monitoring row is hidden; when it shows, that row's own
    // constraint to parent.bottom closes the card. Both read Constans.isOpenMonitoringService
    // and must stay in sync.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(cl_F5F7F8, RoundedCornerShape(12.dp))
            .click {
                "/lib_webview/CommonWebViewActivity".jump {
                    // The lambda runs at tap time, so Constans.curFleetTenantId is read when the
                    // card is tapped, not when it was composed. The report URL is built from the
                    // same VIN that is also passed on its own.
                    withString("url", H5Url.getVehicleReportUrl(data.vin))
                        .withString("vin", data.vin)
                        .withString("tenantId", Constans.curFleetTenantId)
                }
            }
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = (if (Constans.isOpenMonitoringService) 0 else 14).dp
            ), content = {
            val (ivCarNum, tvVin, tvState, divider, tvAddress, tvPowerState, ivSwitchForPower, loadingSpin, btnOpenTheControl) = createRefs()
            Box(modifier=Modifier
                .wrapContentSize()
                .constrainAs(ivCarNum) {
                    // The plate badge anchors the card's top-left corner; the VIN and the address
                    // row are positioned relative to it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }, contentAlignment = Alignment.BottomStart) {
                // This image forms the plate background, cropped to 90dp wide. Because the Box
                // aligns BottomStart, the plate text Row below is drawn over its lower-left part.
                ImageCompose(
                    id = R.mipmap.ic_carnum_bg_l,
                    modifier = Modifier
                        .width(90.dp)
                        .padding(bottom = 1.5.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Crop,
                )
                // The plate is split into two texts so the first character can be rendered smaller
                // than the rest.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // For a plate such as "京A12345" the first text is "京". An empty plate shows
                    // the placeholder "- -" here.
                    val plateFirstChar =
                        if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -"
                    DwText(
                        text = plateFirstChar,
                        color = cl_041825,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )

                    // For a non-empty plate this drops the first character, so "京A12345" gives
                    // "A12345". For an empty plate, substring(0) of "" is "", so only the
                    // placeholder above is visible.
                    val plateRest =
                        data.licensePlate.substring(if (data.licensePlate.isNotEmpty()) 1 else 0)
                            .toString()
                    DwText(
                        text = plateRest,
                        color = cl_041825,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            DwText(
                text = data.vin.toString(),
                color = cl_939494,
                modifier = Modifier.constrainAs(tvVin){
                    // Linking both top and bottom to the badge centres the VIN vertically on it,
                    // 8dp to its right.
                    top.linkTo(ivCarNum.top)
                    start.linkTo(ivCarNum.end,8.dp)
                    bottom.linkTo(ivCarNum.bottom)
                    horizontalChainWeight = 0.5f
                },
                fontSize = 14.sp
            )

            Row(modifier = Modifier
                .height(20.dp)
                .border(0.5.dp, cl_626263, RoundedCornerShape(11.dp))
                .constrainAs(tvState) {
                    // The state pill is pinned to the top-right corner, independent of the badge
                    // and VIN on the left.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                // vehicleState codes 1 to 4 pick the label; any other value gives an empty label,
                // so the pill keeps only its border and any tags.
                val state = when (data.vehicleState) {
                    1 -> "行驶中"
                    2 -> "静止中"
                    3 -> "充电中"
                    4 -> "离线"
                    else -> ""
                }
                // The colour uses the same codes as the label. Any unknown state falls back to
                // cl_FF9300, the same colour as state 2.
                val color = when (data.vehicleState) {
                    1 -> cl_0a59f7
                    2 -> cl_FF9300
                    3 -> cl_36B748
                    4 -> cl_939494
                    else -> cl_FF9300
                }
                // The state label comes first in the pill Row; the optional tags follow it from
                // left to right in a fixed order: lock, for sale, bound.
                DwText(
                    text = state,
                    color = color,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The lock tag shows when lockState is exactly the string "5" or "1". The
                // comparison is on strings, so a value such as "05" does not match. Its text comes
                // from lockStateName, not from a fixed label.
                AnimatedVisibility(data.lockState=="5"||data.lockState=="1",modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()) {
                    // Each tag has 8dp outer start padding, then its border, then 4dp/2dp inner
                    // padding. Keeping that order is what spaces the tags apart while keeping text
                    // off the border.
                    DwText(
                        text = data.lockStateName,
                        color = cl_FF9300,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .border(0.5.dp, cl_FF9300, RoundedCornerShape(6.dp))
                            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
                // The for-sale tag shows only when suspendState is the string "1".
                AnimatedVisibility(data.suspendState=="1",modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()) {
                    DwText(
                        text = "出售中",
                        color = cl_0a59f7,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .border(0.5.dp, cl_0a59f7, RoundedCornerShape(6.dp))
                            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
                // The bound tag shows only when certState is the string "2". The pill's fixed 20dp
                // height, via fillMaxHeight, caps the height of each tag.
                AnimatedVisibility(data.certState=="2",modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()) {
                    DwText(
                        text = "已绑定",
                        color = cl_36B748,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .border(0.5.dp, cl_36B748, RoundedCornerShape(6.dp))
                            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
            }

            commonDivider()


            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Shows the fixed "SOC" label followed by the charge value with a percent sign, so
                // a soc of 80 reads "SOC 80%".
                DwText(
                    text = "SOC",
                    color = cl_31424F,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
                // A 1-unit gap separates the label from the value.
                SpacerW(1)
                // The percent sign is appended to the raw soc value; no rounding or range check
                // happens here.
                DwText(
                    text = "${data.soc}%",
                    color = cl_31424F,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Row(
                modifier = Modifier
                    .click {
                        // The address row passes the whole row object back, so the caller decides
                        // what an address tap does, for example opening a map.
                        block(data)
                    }
                    .constrainAs(tvAddress) {
                        // The address sits 8dp below the VIN and starts at the card's left edge,
                        // under the badge.
                        top.linkTo(tvVin.bottom, 8.dp)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 2dp downward offset moves only the drawn icon, not its layout slot, nudging
                // it to line up with the first line of the address text.
                ImageCompose(
                    id = R.mipmap.ic_address,
                    modifier = Modifier
                        .size(15.dp)
                        .offset(y = 2.dp),
                )
                SpacerW(2)
                // The address wraps to at most two lines and ends with an ellipsis when longer.
                DwText(
                    text = data.address,
                    color = cl_041826,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            AnimatedVisibility(
                Constans.isOpenMonitoringService,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(btnOpenTheControl) {
                        // The block spans the full width and is linked both to the address above
                        // (14dp gap) and to the parent bottom.
                        top.linkTo(tvAddress.bottom, 14.dp)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                DwText(
                    modifier = Modifier.constrainAs(tvPowerState) {
                        // The text and the icon reference each other on different axes. The text
                        // sits horizontally after the icon and vertically below the address, while
                        // the icon takes its horizontal place from the parent start and its
                        // vertical place from the text. So there is no loop.
                        top.linkTo(tvAddress.bottom, 14.dp)
                        start.linkTo(ivSwitchForPower.end, 4.dp)
                    },
                    text = "系统断电",
                    color = cl_0a59f7,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
                // A 12dp icon shown left of the power-state text and centred on it vertically.
                ImageCompose(
                    modifier = Modifier
                        .size(12.dp)
                        .constrainAs(ivSwitchForPower) {
                            top.linkTo(tvPowerState.top)
                            bottom.linkTo(tvPowerState.bottom)
                            start.linkTo(parent.start)
                        },
                    id = R.mipmap.ic_refresh_carinfo
                )
            }
        })
}

/**
 * A value with a smaller unit beside it, and a title below. The Row aligns them on the bottom, and
 * the unit's 3dp bottom padding lifts it a little against the 19sp value.
 */
@Composable
private fun CarGroupListItemInfo(
    modifier: Modifier = Modifier,
    info: String = "",
    unit: String = "",
    title: String = ""
) {
    // The caller's modifier goes on the outer Column, so size and placement are controlled from
    // outside.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            DwText(
                text = info,
                color = cl_041825,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium
            )
            // A 1-unit gap between the value and its unit.
            SpacerW(1)
            DwText(
                text = unit,
                color = cl_041825,
                modifier = Modifier.padding(bottom = 3.dp),
                fontSize = 12.sp
            )
        }
        // A 2-unit gap between the value row and the title.
        SpacerH(2)
        DwText(
            text = title,
            color = cl_041825,
            fontSize = 12.sp
        )
    }
}

/**
 * Preview with sample value, unit and title text only.
 */
@Preview(showSystemUi = true)
@Composable
private fun CarGroupListItemInfoPreview() {
    CarGroupListItemInfo(
        info = "12",
        unit = "个",
        title = "45错分",
    )
}

/**
 * Selectable car row in a card. It holds a checkbox, a column with type icon, plate and driver, a
 * column with two step rows of duration and distance (or only the driver when isXApi), and a
 * match-type label. The checkbox is fully controlled: it shows isChecked and reports taps through
 * onCheckedChange, so the caller must update isChecked for the box to toggle.
 */
@Composable
fun CarListItem(
    modifier: Modifier = Modifier,
    carNumber: String = "京AC12345",
    isXApi: Boolean = false,
    @DrawableRes carType: Int = R.drawable.serve_car_toy_ic,
    @StringRes matchType: Int = R.string.care_car_match_type_2,
    driver: String = "张三",
    firstDuration: String = "--",
    firstDistance: String = "--",
    secondDuration: String = "19",
    secondDistance: String = "2.3",
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // The caller's modifier is combined with fillMaxWidth, so the card always stretches across its
    // parent.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = CardDefaults.shape,
        colors = CardDefaults.cardColors(containerColor = cl_I_F1F2F3),
    ) {
        // All content sits in one Row padded 12dp horizontally and 8dp vertically inside the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No checked state is stored here; the box shows exactly the isChecked it was given.
            Checkbox(
                modifier = Modifier,
                checked = isChecked,
                onCheckedChange = onCheckedChange
            )
            // An 8-unit gap between the checkbox and the first column.
            SpacerW(8)
            // Both middle columns use weight 1f. A Row measures its unweighted children (checkbox,
            // spacer, match label) first and splits the remaining width equally between these two.
            // contentPadding is applied inside each share.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The car-type drawable is tinted with cl_0281E3 regardless of its own colours.
                DwIcon(
                    painter = painterResource(id = carType),
                    tint = cl_0281E3,
                )
                // Small vertical gaps separate the icon, plate and driver lines.
                SpacerH(2)
                // The plate number is shown in medium weight to stand out from the driver line
                // below.
                DwText(
                    text = carNumber,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
                SpacerH(2)
                DwText(
                    text = driver,
                    color = cl_041825,
                )
            }
            // SpaceBetween spreads the two step rows over the column's height when there is spare
            // room.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(contentPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // With isXApi the step rows are replaced by the driver name in cl_0281E3. The
                // duration and distance parameters are then not displayed.
                if(isXApi) {
                    DwText(
                        text = driver,
                        color = cl_0281E3,
                    )
                } else {
                    // Each step row is its own full-width ConstraintLayout. The step label sits at
                    // the start, centred vertically, and the texts after it link their start to
                    // the label's end.
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val (stepText, stepImg, text) = createRefs()
                        // The first-step label comes from a string resource, so its text follows
                        // the app locale.
                        DwText(
                            modifier = Modifier.constrainAs(stepText) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                            text = stringResource(id = R.string.care_car_first_step),
                            color = cl_0281E3,
                        )
                        // firstDuration is shown as given; the default "--" stands for a missing
                        // value.
                        DwText(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = firstDuration,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_duration),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                        DwText(
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = firstDistance,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_distance),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                    }
                    // The second step row repeats the first layout, using the second-step label
                    // and secondDuration and secondDistance.
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val (stepText, stepImg, text) = createRefs()
                        DwText(
                            modifier = Modifier.constrainAs(stepText) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                            text = stringResource(id = R.string.care_car_second_step),
                            color = cl_0281E3,
                        )
                        DwText(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = secondDuration,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_duration),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                        DwText(
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = secondDistance,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_distance),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                    }
                }
            }
            // The match-type label is not weighted, so the Row measures it first and it keeps its
            // natural width at the end of the row.
            Box(modifier = Modifier) {
                DwText(text = stringResource(id = matchType), color = cl_041825)
            }
        }
    }
}

/**
 * Preview with every default argument: a sample plate, driver, toy-car icon and second-step
 * figures.
 */
@Preview(showSystemUi = true)
@Composable
private fun CarListItemPreview1() {
    CarListItem()
}

// Search bar with a back button, a plate-number text field and an optional search button.
@Composable
@Preview
fun CarGroupSearchView(
    text: String = "",
    delClick: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
    backClick: () -> Unit = {},
    searchClick: () -> Unit = {},
) {

    // The bar is 44dp high with 16dp side padding. SpaceEvenly spreads the back icon, the input
    // pill and the optional search text, although the weighted pill takes most of the width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .animateContentSize()
            .height(44.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back icon comes from the lib_common resources and only calls backClick; it has no
        // network check.
        ImageCompose(id = com.nordarex.lib_common.R.drawable.ic_back_black,
            modifier = Modifier
                .size(24.dp)
                .click { backClick() }
        )


        // `clip` comes before `background`, so the white fill is drawn in the rounded 16dp shape.
        // weight 1f lets the pill take whatever width the back icon and optional search text
        // leave.
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .height(32.dp)
                .weight(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Fixed gaps place the magnifier icon inside the pill before the field.
            SpacerW(8)
            ImageCompose(id = R.mipmap.ic_serch, modifier = Modifier.size(18.dp))
            SpacerW(4)
            // ImeAction.Search makes the keyboard's search key call searchClick through
            // MyTextField's onSearch action. That path has no network check, unlike the search
            // text below. MyTextField's default maxLength of 8 caps the plate input, and
            // MyTextField also asks for focus and the keyboard when it first appears.
            MyTextField(
                hintText = "车牌号",
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp),
                delClick = delClick,
                onValueChange = onValueChange,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                searchClick = searchClick
            )
        }
        // The search text exists only while Constans.isShowSearch is true when this bar composes.
        if (Constans.isShowSearch) {
            DwText(
                text = "搜索",
                color = cl_31424E,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .click {
                        // searchClick runs only when NetworkUtils.isConnected() returns true. Otherwise a
                        // toast is shown and nothing else happens.
                        if (NetworkUtils.isConnected()) {
                            searchClick()
                        } else {
                            ToastHelper.show("网络异常，请检查网络设置")
                        }
                    }
            )
        }
    }
}

// A single car report row: plate number, VIN and an arrow; a click opens the report in the web view.
@Composable
fun CarReportListItem(
    data: CarGroupList.Row = CarGroupList.Row(),
    context: Context
) {
    // Fixed 72dp row. Its tap opens the same vehicle report page, with the same three extras, as
    // the group-list card.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(cl_F5F7F8, shape = RoundedCornerShape(12.dp))
            .click {
                "/lib_webview/CommonWebViewActivity".jump {
                    // The page reads the report address under the key "url", its 操作说明 the vin and tenantId.
                    withString("url", H5Url.getVehicleReportUrl(data.vin)).withString("vin", data.vin)
                        .withString("tenantId", Constans.curFleetTenantId)
                }
            }
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // The plate Box anchors the top-left, the VIN hangs below it, and the arrow is centred on
        // the right edge.
        val (parentView, vinText, idArrowIcon) = createRefs()

        Box(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(parentView) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            contentAlignment = Alignment.TopCenter
        ) {
            // 车牌号
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The plate is split as in the group-list card: an empty plate shows "- -",
                // otherwise only the first character appears in this smaller text.
                DwText(
                    if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -",
                    fontSize = 16.sp, // 汉字部分
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
                DwText(
                    if (data.licensePlate.isNotEmpty()) {
                        // substring(1) runs only for a non-empty plate, so an empty plate never
                        // reaches it.
                        data.licensePlate.substring(1)
                    } else
                        "",
                    fontSize = 18.sp, // 数字部分
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // String interpolation turns the VIN into text as-is; no placeholder is substituted when
        // it is empty.
        DwText(
            "${data.vin}",
            color = cl_939494,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(vinText) {
                // The VIN aligns its start with the plate Box and sits directly under it.
                start.linkTo(parentView.start)
                top.linkTo(parentView.bottom)
            }
        )

        // A 12×24dp arrow centred vertically on the right edge, marking the row as tappable.
        ImageCompose(
            id = com.nordarex.lib_common.R.drawable.ic_arrow_right,
            modifier = Modifier
                .size(12.dp, 24.dp)
                .constrainAs(idArrowIcon) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
        )
    }
}

/**
 * Video-monitor row: plate, VIN, a tag and the camera's online status. A tap opens the video
 * screen only for a vehicle that has a plate and is online.
 */
@Composable
fun CarVidioMonitorListItem(
    data: CarGroupList.Row = CarGroupList.Row(),
    context: Context
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(color = cl_F5F7F8, shape = RoundedCornerShape(12.dp))
            .click {
                // The plate check comes first, so a vehicle with no plate that is also offline
                // gets the no-plate dialog, not the offline toast.
                if (data.licensePlate.isEmpty()) {
                    // The dialog is built with the composable's `context` argument, which must be
                    // a context able to show a dialog.
                    NoLicensePlateTipDialog(context).show()
                    return@click
                }
                // Offline vehicles stop here with a toast and never reach the video screen.
                if (!data.onlineState) {
                    ToastHelper.show("当前车辆摄像属于离线状态")
                    return@click
                }

                // The target screen reads the plate and VIN under these keys.
                "/module_serve/VideoMonitoringActivity".jump {
                    withString("licensePlate", data.licensePlate).withString("vin", data.vin)
                }
            }
            .padding(start = 16.dp, end = 16.dp),
    ) {
        // layout1 holds the plate, layout2 the VIN below it, layout3 the tag at the top-right and
        // layout4 the status at the bottom-right.
        val (layout1, layout2, layout3, layout4) = createRefs()

        Box(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(layout1) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            contentAlignment = Alignment.TopCenter
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Same plate split as the other rows: "- -" for an empty plate, otherwise the
                // first character in 16sp.
                DwText(
                    if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -",
                    fontSize = 16.sp,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
                // The rest of the plate in 18sp, or nothing when the plate is empty.
                DwText(
                    if (data.licensePlate.isNotEmpty()) data.licensePlate.substring(1) else "",
                    fontSize = 18.sp,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // 车架号
        DwText(
            text = data.vin.toString(),
            fontSize = 14.sp,
            color = cl_939494,
            modifier = Modifier.constrainAs(layout2) {
                // The VIN starts at the plate's left edge directly below it.
                start.linkTo(layout1.start)
                top.linkTo(layout1.bottom)
            }
        )

        // 标签
        AnimatedVisibility(
            visible = true,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(layout3) {
                    // The tag is pinned to the top-right corner.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The tag is a small pinkish pill: a 4dp rounded background with 2dp padding
                // around its text.
                Box(
                    modifier = Modifier
                        .background(
                            shape = RoundedCornerShape(4.dp),
                            color = cl_FDF0F0,
                        )
                        .wrapContentHeight().wrapContentWidth()
                        .padding(2.dp),
                ) {
                    DwText(
                        text = "未录入", color = cl_DF4A4A, fontSize = 12.sp,
                        modifier = Modifier
                    )
                }
                Spacer(Modifier.weight(1f, true))
            }
        }

        // 在线离线状态
        val statusText = if (data.onlineState) {
            "车辆摄像头在线"
        } else {
            "车辆摄像头离线"
        }
        // Both the wording and the colour follow onlineState: cl_0958F6 when online, cl_939494
        // when offline. The text is anchored to the bottom-right corner.
        DwText(
            text = statusText,
            fontSize = 14.sp,
            color = if (data.onlineState) cl_0958F6 else cl_939494,
            modifier = Modifier.constrainAs(layout4) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )

    }
}

/**
 * Charging-record card. It shows the plate, VIN and creation date, then start and end charge with
 * their times, and the energy charged. A tap stores the row in Constans.recordChargingDetailData
 * and then starts RecordChargingDetialActivity with no extras. The store must come first, because
 * the row reaches the detail screen only through that shared field.
 */
@Composable
fun ChargingRecordItem( data : ChargingRecordItemEntity.Row, context : Context, click: () -> Unit = {}) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(cl_F5F7F8, shape = RoundedCornerShape(12.dp))
        .click {
            Constans.recordChargingDetailData = data
            ActivityUtils.startActivity(RecordChargingDetialActivity::class.java)
        }
        .padding(top = 14.dp, start = 16.dp, end = 16.dp, bottom = 19.dp)
    ) {
        // wonthlyCard is the plate badge, tips the VIN under it, workspace the creation date at
        // the top-right, and workspaceInfo the figures row below.
        val (wonthlyCard, tips, workspace, workspaceInfo) = createRefs()
        // Same cropped 90dp plate background with the text drawn over its lower-left, as in the
        // group-list card.
        Box(modifier = Modifier
            .wrapContentSize()
            .constrainAs(wonthlyCard) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }, contentAlignment = Alignment.BottomStart){
            ImageCompose(R.mipmap.ic_carnum_bg_l,
                modifier = Modifier
                    .width(90.dp)
                    .padding(bottom = 1.5.dp),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Crop
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // TextUtils.isEmpty is true for both null and "", and either case shows "- -".
                // Here the whole plate is one 16sp text, not split.
                DwText(
                    text = if(!TextUtils.isEmpty(data.licensePlate)) data.licensePlate else "- -",
                    color = cl_041825,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // The VIN sits under the plate badge at the card's left edge.
        DwText(text = data.vin, color= cl_939494, modifier = Modifier.constrainAs(tips) {
                top.linkTo(wonthlyCard.bottom)
                start.linkTo(parent.start)
            },
            fontSize = 14.sp)
        // Takes characters 0–3, 5–6 and 8–9 of createTime and joins them with dots. A value shaped
        // "YYYY-MM-DD hh:mm:ss" becomes "创建时间 YYYY.MM.DD". createTime must be at least 10
        // characters long, or substring throws StringIndexOutOfBoundsException.
        DwText(text = "创建时间 "+data.createTime.substring(0, 4)+"."+data.createTime.substring(5, 7)+"."+data.createTime.substring(8, 10),
            color= cl_939494, modifier = Modifier.constrainAs(workspace) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            fontSize = 12.sp)
        // A 45dp figures row: start column, end column (each 96dp), a vertical divider, then the
        // energy column.
        Row(modifier = Modifier
            .height(45.dp)
            .fillMaxWidth()
            .constrainAs(workspaceInfo) {
                top.linkTo(tips.bottom)
                start.linkTo(parent.start)
            },
            verticalAlignment = androidx.compose.ui.Alignment.Top,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        ) {
            // The start column: charge level at start on top, start time underneath.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(96.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A 26dp-high value line, bottom-aligned, so the 20sp number and the 12sp percent
                // sign share a base.
                Row(
                    modifier = Modifier.height(26.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.Bottom,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                ) {
                    // The raw chargingStartSoc value, printed as-is.
                    DwText(
                        text = data.chargingStartSoc.toString(),
                        color = cl_041825,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                    SpacerW(1)
                    DwText(
                        text = "%",
                        color = cl_041825,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Builds "MM月DD日 hh:mm" from characters 5–6, 8–9 and 11–15. So "YYYY-MM-DD
                // hh:mm:ss" gives "MM月DD日 hh:mm". Unlike the end time below, there is no length
                // check: chargingStartTime must have at least 16 characters or substring throws.
                DwText(text = data.chargingStartTime.substring(5, 7)+"月"+data.chargingStartTime.substring(8, 10)+"日 "+data.chargingStartTime.substring(11, 16), color= cl_041825, fontSize = 12.sp)
            }
            // The end column uses the same 26dp value line and time format as the start column.
            Column(
                modifier = Modifier
                    .height(45.dp)
                    .width(96.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.height(26.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.Bottom,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                ) {
                    // The raw chargingEndSoc value, printed as-is.
                    DwText(
                        text = data.chargingEndSoc.toString(),
                        color = cl_041825,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                    SpacerW(1)
                    DwText(
                        text = "%",
                        color = cl_041825,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Same slicing as the start time; a chargingEndTime shorter than 16 characters
                // shows "- -".
                DwText(text = if (data.chargingEndTime.length < 16) "- -" else data.chargingEndTime.substring(5, 7)+"月"+data.chargingEndTime.substring(8, 10)+"日 "+data.chargingEndTime.substring(11, 16), color= cl_041825, fontSize = 12.sp)
            }
            // 12 units before and 8 after the divider set it apart from the energy column.
            SpacerW(12)
            // A 0.5dp vertical line that spans the full 45dp row height.
            Divider(
                modifier= Modifier
                    .fillMaxHeight()
                    .width(0.5.dp),
                color = cl_DEDEDE
            )
            SpacerW(8)
            Column(
                modifier = Modifier
                    .height(45.dp)
                    .width(96.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.height(26.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.Bottom,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                ) {
                    // chargingPower is printed as-is, followed by the 度 unit with no gap.
                    DwText(
                        text = data.chargingPower.toString(),
                        color = cl_041825,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                    DwText(
                        text = "度",
                        color = cl_041825,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // A fixed caption under the energy value.
                DwText(text = "充电量", color= cl_041825, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Renders text in 16sp with the dinpro family and colours the first occurrence of highlight with
 * cl_0a59f7. For text "abcabc" and highlight "bc", indexOf gives 1, so characters 1 up to 3 are
 * recoloured and the later "bc" is not. An empty highlight gives indexOf 0 and an empty range, so
 * nothing is recoloured.
 */
@Composable
fun HighlightedText(
    text: String,
    textColor: Color = cl_041825,
    highlight: String,
    modifier: Modifier
) {
    // Base text in the current text style, first occurrence of the highlight recoloured
    val annotated = buildAnnotatedString {
        withStyle(LocalTextStyle.current.toSpanStyle()) {
            append(text)
        }
        // indexOf is case-sensitive; a highlight that is not found returns -1 and no style is
        // added.
        val start = text.indexOf(highlight)
        if (start >= 0) {
            addStyle(SpanStyle(color = cl_0a59f7), start, start + highlight.length)
        }
    }

    // The family maps Normal, Medium and Bold to three font files, and the weight in effect picks
    // one. It is rebuilt on every composition.
    val dimpro = FontFamily(
        Font(com.nordarex.lib_common.R.font.dinpro, FontWeight.Normal),
        Font(com.nordarex.lib_common.R.font.dinpro_medium, FontWeight.Medium),
        Font(com.nordarex.lib_common.R.font.dinpro_bold, FontWeight.Bold)
    )
    // textColor and 16sp are the base for the whole string; the highlight span only changes the
    // colour of its range.
    Text(
        text = annotated,
        modifier = modifier,
        color = textColor,
        fontSize = 16.sp,
        fontFamily = dimpro
    )
}

//TITLE
@Composable
fun CustomTitle(@DrawableRes backId: Int, title: String, onBackClick: () -> Unit) {
    // Title bar: the back icon and the title share one full-width ConstraintLayout, and both are
    // linked to all of the parent's vertical edges.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (titleT, backIc) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(backIc) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The icon's padding comes before `click`, so the 22dp and 17dp side padding count as
            // part of the tap area for onBackClick.
            ImageCompose(
                backId,
                modifier = Modifier
                    .padding(end = 17.dp, start = 22.dp)
                    .click { onBackClick() }
                    .align(Alignment.Center)
            )
        }
        // The modifier is remembered with no keys, so it is built once and reused on later
        // compositions. Linking start and end, and top and bottom, to the parent centres the title
        // in both directions.
        val titleM = remember { Modifier.constrainAs(titleT) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }}
        // Fixed black 18sp title over the centred constraints.
        Text(title, color = Color.Black, fontSize = 18.sp, modifier = titleM)
    }
}
//SEARCH
@Composable
fun CustomSearch(hintText: String, searchClick: () -> Unit, onValueChange: (String) -> Unit, serveTitle: String, maxLength: Int = 6) {
    // Search row: the serveTitle label at the left, then a text field ending where the "查询" text
    // starts, then "查询" at the right. The field's delete icon is wired to searchClick, so tapping
    // it runs the search callback rather than a clear handler.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        val (title, searchV, searchT) = createRefs()
        // The label sits 18dp from the start and is centred vertically in the row.
        Text(
            serveTitle, fontSize = 14.sp, color = Color.Black,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 18.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        // The field's end is tied to the start of the "查询" text and it is centred vertically on
        // the title. The transparent rounded background and 9dp side padding are part of the
        // remembered modifier.
        val spacer = remember { Modifier.constrainAs(searchV) {
            end.linkTo(searchT.start)
            centerVerticallyTo(title)
        }
            .background(
                color = Color.Transparent, shape = RoundedCornerShape(20.dp)
            )
            .padding(start = 9.dp, end = 9.dp) }
        // maxLength is forwarded, so by default input beyond 6 characters is rejected by
        // MyTextField.
        MyTextField(hintText = hintText, modifier = spacer, onValueChange = onValueChange, delClick = searchClick, maxLength = maxLength)
        // The search text is 18dp from the end with its baseline aligned to the title's baseline,
        // so the two read on one line even at the same 14sp.
        val searchTText = remember { Modifier.constrainAs(searchT) {
            end.linkTo(parent.end)
            baseline.linkTo(title.baseline)
        }
            .padding(start = 16.dp, end = 18.dp) }
        // `click` is appended to the remembered modifier on each composition, so the current
        // searchClick is always the one called.
        Text("查询", color = Color(0xFF1296DB), fontSize = 14.sp, modifier = searchTText.click { searchClick() })
    }
}

//自定义编辑框
@Composable
fun MyTextField(
    hintText: String? = "",
    text: String? = "",
    modifier: Modifier? = Modifier,
    delClick: () -> Unit,
    onValueChange: (String) -> Unit,
    /*默认可编辑*/
    textFieldEnabled: Boolean = true,
    maxLength: Int = 8,
    keyboardOptions: KeyboardOptions? = KeyboardOptions(keyboardType = KeyboardType.Password),
    searchClick: (() -> Unit) ? = { }){
    // Seeded from text and reset whenever the caller changes it; edits the field accepts also
    // update it.
    var showDel by remember(text) { mutableStateOf((text?.length?:0)>0) }
    // The requester is remembered so the same instance stays attached to the BasicTextField below
    // across recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Focus the field and show the keyboard shortly after first composition
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this field enters composition. After the 100ms
        // delay it requests focus and shows the soft keyboard if a controller exists.
        delay(100)
        focusRequester.requestFocus()
        keyboard?.show()
    }
    // A null modifier falls back to a plain Modifier.
    ConstraintLayout(modifier = modifier ?: Modifier) {
        val (textField, delIc) = createRefs()
        //未限定编辑框大小，会在 BasicTextField 加fillMaxSize
        BasicTextField(value = text ?: "", onValueChange = {
                if (it.length <= maxLength) {
                    // An edit longer than maxLength is dropped whole, not truncated. Pasting 10
                    // characters with the default maxLength of 8 leaves the field unchanged and
                    // calls nothing. Because the field's value is `text`, an accepted edit shows
                    // only once the caller passes it back.
                    onValueChange(it)
                    // showDel tracks the edit the field accepted, so the delete icon appears as
                    // soon as text is typed.
                    showDel = it.isNotEmpty()
                }
            }, modifier = Modifier
            .focusRequester(focusRequester)
            .background(color = Color.Transparent)
            .fillMaxSize()
            .constrainAs(textField) {
                // fillMaxSize makes the field fill this ConstraintLayout, so the caller's modifier
                // must bound the size.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }, enabled = textFieldEnabled,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = KeyboardActions(onSearch = { searchClick?.invoke() }),
            singleLine = false, maxLines = 1, decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The hint depends on the caller's `text`, not the field's internal buffer. It
                    // disappears only once the caller passes the new value back.
                    if (text.isNullOrEmpty()) {
                        Text(hintText ?: "")
                    }
                    // The inner field is drawn after the hint, so it sits on top in the same
                    // CenterStart slot.
                    innerTextField()
                }
            })
        // The icon overlays the field's end and is centred on it vertically. Its tap only calls
        // delClick; clearing the text is left to the caller. Once the caller passes an empty text,
        // remember(text) resets showDel to false.
        if(showDel){
            ImageCompose(R.mipmap.ic_del, modifier = Modifier
                .click { delClick() }
                .constrainAs(delIc) {
                    end.linkTo(textField.end)
                    centerVerticallyTo(textField)
                })
        }
    }
}
//自定义输入框
@Composable
fun CustomTextF(
    hint: String? = "",
    text: String? = "",
    modifier: Modifier? = Modifier,
    onValueChange: (String) -> Unit = {}){
    // This wrapper passes its own modifier: a white background, then padding, then height(40). The
    // 40dp is the inner height, so with 16dp top and bottom padding the white area is 72dp high.
    CustomTextField(hintText = hint, text = text, onValueChange = onValueChange,
        modifier = Modifier.background(color = Color.White).padding(top = 16.dp, start = 20.dp, end = 19.5.dp, bottom = 16.dp).height(40.dp))
}
//自定义编辑框
@Composable
fun CustomTextField(
    hintText: String? = "",
    text: String? = "",
    modifier: Modifier? = Modifier,
    onValueChange: (String) -> Unit,
    /*默认可编辑*/
    textFieldEnabled: Boolean = true,
    maxLength: Int = 8,
    keyboardOptions: KeyboardOptions? = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    tDp: Int = 24,
    fontSize: Int = 16,
    hColor: Int = 0xFFBFBFBF.toInt(),
    vColor: Int = 0xFF0B0B0B.toInt(),){
    // A null modifier falls back to a plain Modifier. The single field fills it, centred by
    // linking all four sides to the parent.
    ConstraintLayout(modifier = modifier ?: Modifier) {
        //未限定编辑框大小，会在 BasicTextField 加fillMaxSize
        BasicTextField(value = text ?: "", visualTransformation = visualTransformation, onValueChange = onValueChange, modifier = Modifier
            .constrainAs(createRef()) {
                // All four sides are linked to the parent, and together with fillMaxSize the field
                // covers the whole area the caller gives it.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
            .background(color = Color.Transparent)
            .fillMaxSize(), enabled = textFieldEnabled,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            singleLine = false, maxLines = 1,
            decorationBox = { innerTextField -> realTextFieldDecoration(tDp = tDp, hintText = hintText, text = text, fontSize = fontSize, hColor = hColor, vColor = vColor, innerTextField = innerTextField) })
    }
}
/**
 * Text field with a leading icon. The icon sits at the start, centred vertically, and the field
 * fills from the icon's end to the parent's end. Every edit goes straight to updateText.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DeviceTextField(hintText: String? = "",
                   text: String? = "",
                   maxLength: Int = 8,
                    /*默认可编辑*/
                   textFieldEnabled: Boolean = true,
                   modifier: Modifier? = Modifier,
                   keyboardOptions: KeyboardOptions? = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password),
                   updateText: (String) -> Unit,
                   tDp: Int = 24,
                   hColor: Int = 0xFFBFBFBF.toInt(),
                   vColor: Int = 0xFF0B0B0B.toInt(),
                   drawableRes: Int) {
    //未限定编辑框大小，会在 BasicTextField 加fillMaxSize
    val imeController = LocalSoftwareKeyboardController.current
    // A null modifier falls back to a plain Modifier.
    ConstraintLayout(modifier = modifier ?: Modifier) {
        // ic is the leading icon, etxt the text field filling the rest.
        val (ic, etxt) = createRefs()
        // The exit rule on the icon hides the soft keyboard and returns FocusRequester.Default,
        // which leaves the focus move to the normal search.
        ImageCompose(id = drawableRes, modifier = Modifier.constrainAs(ic){
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
            .padding(end = 16.dp)
            .focusProperties { exit = {
                imeController?.hide()
                FocusRequester.Default
            } })
        // fillToConstraints makes the width span exactly from the icon's end to the parent's end.
        // The modifier is remembered once, with no keys.
        val fieldModifier = remember { Modifier.constrainAs(etxt){
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(ic.end)
            width = Dimension.fillToConstraints
        }
            .background(color = Color.Transparent)
            .fillMaxSize() }
        // Edits are forwarded to updateText unchanged, with no length check in this composable.
        // The field shows only what the caller passes back as `text`.
        BasicTextField(value = text ?: "", onValueChange = updateText, modifier = fieldModifier,
            enabled = textFieldEnabled,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            singleLine = false, maxLines = 1,
            decorationBox = { innerTextField -> realTextFieldDecoration(tDp = tDp, hintText = hintText, text = text, hColor = hColor, vColor = vColor, innerTextField = innerTextField) })
    }
}

// Decoration of the two text fields above: the hint in hColor while the text is empty, then the field
@Composable
private fun realTextFieldDecoration(tDp: Int, hintText: String?, text: String?, fontSize: Int = 16, hColor: Int, vColor: Int,
                                    innerTextField: @Composable () -> Unit) {
    // The box is at least tDp dp high (24 by default), so an empty field keeps its height. hColor
    // is an ARGB Int turned into a Color for the hint.
    Box(modifier = Modifier.heightIn(min = tDp.dp), contentAlignment = Alignment.CenterStart) {
        // The hint shows while the caller's text is null or empty.
        if (text.isNullOrEmpty()) {
            Text(hintText ?: "", color = Color(hColor), fontSize = fontSize.sp)
        }
        // The inner field is drawn after the hint, so typed text sits on top in the same slot.
        innerTextField()
    }
}

/**
 * 电耗排行列表项
 */
@Composable
fun PowerConsumptionRankingListItem(
    data: PowerConsumeRankingItemEntity.Row,
    followClick: () -> Unit = {},
    viewModel: PowerConsumptionRankingViewModel
) = ConstraintLayout(
    Modifier
        .fillMaxWidth()
        .height(68.dp)
        .background(cl_F5F7F8, RoundedCornerShape(12.dp))
) {
    // Both rank composables below use the same `rank` reference. Their visibility conditions, rank
    // ≤ 3 and rank > 3, never both hold, so exactly one shows and the name and VIN both start 10dp
    // after it.
    val (rank, imgMyIV, name, vinTv, brand, powerUnit, powerTv, imgLoveIV) = createRefs()
    //排名
    AnimatedVisibility(
        modifier = Modifier
            .size(36.dp)
            .constrainAs(rank) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top, 8.dp)
                bottom.linkTo(parent.bottom, 8.dp)
            },
        visible = data.rank <= 3
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = when (data.rank) {
                    1 -> painterResource(R.drawable.icon_gold)
                    2 -> painterResource(R.drawable.icon_silver)
                    else -> painterResource(R.drawable.icon_bronze)
                }, null, contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize()
            )
            // The rank number is drawn in white over the medal image, centred by the Box.
            DwText(
                text = data.rank.toString(), color = Color.White, fontSize = 11.sp
            )
        }
    }
    // Ranks above 3 get a 24dp box with the number in cl_575757 and no medal, 20dp from the start
    // instead of 16dp.
    AnimatedVisibility(
        modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .constrainAs(rank) {
                start.linkTo(parent.start, 20.dp)
                top.linkTo(parent.top, 8.dp)
                bottom.linkTo(parent.bottom, 8.dp)
            },
        visible = data.rank > 3
    ) {
        // The Box fills the 24dp slot and centres the rank number in it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            DwText(
                text = data.rank.toString(), color = cl_575757, fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
    //车牌号
    DwText(
        text = if (!TextUtils.isEmpty(data.plateNo)) data.plateNo else "- -",
        color = cl_041826, fontSize = 14.sp, modifier = Modifier.constrainAs(name) {
            // The plate sits 10dp after the rank marker and 15dp from the top; TextUtils.isEmpty
            // catches null and "", which both show "- -".
            start.linkTo(rank.end, 10.dp)
            top.linkTo(parent.top, 15.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        }, fontWeight = FontWeight.Medium
    )
    //vin
    DwText(
        text = data.vin, color = cl_575757, fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        modifier = Modifier.constrainAs(vinTv) {
            // The VIN sits 10dp after the rank marker and 15dp from the bottom, under the plate.
            start.linkTo(rank.end, 10.dp)
            bottom.linkTo(parent.bottom, 15.dp)
        }
    )
    //我的 车队
    AnimatedVisibility(
        modifier = Modifier
            .size(18.dp)
            .constrainAs(imgMyIV) {
                // The 18dp star sits 4dp after the plate, centred on it. It shows only when the
                // row belongs to the user and Constans.myNumInFleetList equals 1.
                start.linkTo(name.end, 4.dp)
                top.linkTo(name.top)
                bottom.linkTo(name.bottom)
            }, visible = data.belongMy && Constans.myNumInFleetList == 1
    ) {
        // The star is cropped to fill its 18dp slot; contentDescription is empty.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.icon_star_small),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
    }

    //kwh
    DwText(
        text = data.powerConsumptionKwh.toString(),
        color = if (data.rank <= 3) cl_0A59F7 else cl_041826,
        fontSize = 18.sp,
        modifier = Modifier.constrainAs(powerTv) {
            // The value, unit and caption use fixed right-edge offsets of 62dp, 35dp and 10dp, so
            // the value's right end stays 62dp from the edge whatever its length.
            end.linkTo(parent.end, 62.dp)
            top.linkTo(parent.top, 12.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        }, fontWeight = FontWeight.Medium
    )

    //单位
    DwText(
        text = "kWh",
        color = if (data.rank <= 3) cl_0A59F7 else cl_041826,
        fontSize = 14.sp,
        modifier = Modifier.constrainAs(powerUnit) {
            // The unit's right edge is 35dp from the card's, and it sits 13dp from the top against
            // the value's 12dp.
            end.linkTo(parent.end, 35.dp)
            top.linkTo(parent.top, 13.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        }, fontWeight = FontWeight.Medium
    )
    //百公里电耗
    DwText(
        text = "百公里电耗", color = cl_575757, fontSize = 10.sp, modifier = Modifier.constrainAs(brand) {
            // The caption is anchored to the bottom-right, 10dp from the right and 12dp from the
            // bottom.
            end.linkTo(parent.end, 10.dp)
            bottom.linkTo(parent.bottom, 12.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        })

    //爱心
    ImageCompose(
        id = getFollowStatusImageId(data),
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .constrainAs(imgLoveIV) {
                // With both start and end linked, the heart is centred horizontally between 10dp
                // from the left edge and the right edge.
                start.linkTo(parent.start, 10.dp)
                top.linkTo(parent.top, 10.dp)
                end.linkTo(parent.end, 0.dp)
                bottom.linkTo(parent.bottom, 10.dp)
            }
            .size(44.dp)
            .padding(10.dp)
            .click {
                // The 44dp slot with 10dp padding leaves a 24dp image, and `click` comes after the
                // padding. followClick runs only while viewModel.isFollowingOrCanceling is false,
                // so taps during that state are ignored.
                if (!viewModel.isFollowingOrCanceling) followClick()
            }, alignment = Alignment.CenterStart
    )
}

/**
 * A 20dp-high suggestion row: a 20dp search icon, an 8-unit gap, then the highlighted text filling
 * the rest; a tap on the row calls click.
 */
@Composable
@Preview
fun SearchItem(
    text: String = "text",
    textColor: Color = cl_041825,
    highlight: String = "highlight",
    click: () -> Unit = {}
) {

    // The Row is 20dp high with a transparent background; the tap target covers its full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .click { click() }
            .height(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 20dp search icon matches the row's fixed height.
        ImageCompose(
            R.mipmap.ic_serch_mid,
            Modifier.size(20.dp)
        )
        SpacerW(8)
        // textColor is passed by position as HighlightedText's second parameter. weight(1f) gives
        // the text all the width the icon and spacer leave.
        HighlightedText(
            text = text,
            textColor,
            highlight = highlight,
            modifier = Modifier.weight(1f)

        )

    }


}

/**
 * A vertical icon-and-caption action. click is optional: with null the tap handler is still
 * attached, but invoking it does nothing.
 */
@Composable
fun ServeCardAction(
    text: String = "",
    @DrawableRes id: Int,
    click: (() -> Unit)? = null
) {

    // The tap target is the whole Column, spacing included.
    Column(
        modifier = Modifier.click { click?.invoke() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 12 units above the icon and 8 between the icon and the caption.
        SpacerH(12)
        ImageCompose(id)
        SpacerH(8)
        // Fixed cl_4a4a4a caption in 12sp.
        DwText(
            text,
            cl_4a4a4a,
            fontSize = 12.sp
        )
    }


}

/**
 * Description:<地图监控弹窗操作项>
 */
@Composable
fun ServeCardActionForMapMonitorDialog(
    text: String = "",
    @DrawableRes
    id: Int,
    textColor: Color,
    click: (() -> Unit)? = null
) {
    // Same layout as ServeCardAction, but the caption colour is supplied by the caller.
    Column(
        modifier = Modifier.click { click?.invoke() },
        Arrangement.Top, Alignment.CenterHorizontally
    ) {
        // The same 12-unit and 8-unit spacing as ServeCardAction.
        SpacerH(12)
        ImageCompose(id)
        SpacerH(8)
        // The caller's textColor replaces the fixed caption colour of ServeCardAction.
        DwText(text = text, color = textColor, fontSize = 12.sp)
    }
}

/**
 * Empty-state screen: an image 160 units below the top, a message, and a rounded button for
 * creating a charging record.
 */
@Preview
@Composable
fun ServeChargingRecordNoData(
    @DrawableRes
    id: Int = R.mipmap.bg_no_charging_record_list,
    text: String = ""
) {
    // The Column fills the screen and centres its children horizontally.
    Column(modifier = Modifier.fillMaxSize(), Arrangement.Top, Alignment.CenterHorizontally) {
        // The content starts 160 units below the top.
        SpacerH(160)
        // The image is drawn at a fixed 160dp square.
        ImageCompose(id = id, modifier = Modifier.size(160.dp))
        SpacerH(12)
        // The message comes from the caller's text argument.
        DwText(text = text, color = cl_041825, fontSize = 14.sp)
        SpacerH(24)
        //新建充电记录按钮
        Box(
            modifier = Modifier
                .size(width = 180.dp, height = 40.dp)
                .clip(RoundedCornerShape(33.5.dp))
                .background(cl_0066FF)
                .click { },
            contentAlignment = Alignment.Center
        ) {
            // The button text is centred and white.
            DwText(
                text = "新建充电记录",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * Energy-order card. `click` comes after the 16dp padding, so only the area inside the padding is
 * tappable, and hasNet(click) runs the callback only when the network is available.
 */
@Composable
@Preview
fun ServeOrderItem(
    data: EnergyOrder.Record = EnergyOrder.Record(),
    click: () -> Unit = {}
) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(cl_F5F7F8, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .click {
                // the click only goes through when the network is available
                hasNet(click)
            }
    ) {
        // Station name at the top-left, status at the top-right, type and time under the name, and
        // the fee at the bottom-right.
        val (tv_plot_name, tv_status, tv_type, tv_time, tv_charge_money) = createRefs()
        // status is compared as a string: "0" picks cl_36B748, "1" cl_FF2F2F and "2" cl_0a59f7.
        // Any other value falls back to cl_36B748, the same as "0".
        val status = data.status.toString()
        // The station name is kept to a single line with an ellipsis.
        DwText(
            text = data.stationName.toString(),
            modifier = Modifier.constrainAs(tv_plot_name) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = cl_041826,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The status text itself comes from statusDesc; only its colour depends on the status
        // code.
        DwText(
            text = data.statusDesc,
            modifier = Modifier.constrainAs(tv_status) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            color = when (status) {
                "0" -> cl_36B748
                "1" -> cl_FF2F2F
                "2" -> cl_0a59f7
                else -> cl_36B748
            },
            fontSize = 14.sp
        )
        // The type text lies under the station name, starting at the same left edge.
        DwText(
            text = data.typeDesc,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tv_type) {
                    top.linkTo(tv_plot_name.bottom)
                    start.linkTo(tv_plot_name.start)
                },
            color = cl_7B7B7B,
            fontSize = 12.sp
        )
        Row(
            Modifier.constrainAs(tv_time) {
                // The creation-time row starts at the end of the type text and is centred on it
                // vertically.
                start.linkTo(tv_type.end)
                top.linkTo(tv_type.top)
                bottom.linkTo(tv_type.bottom)
            },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // createTime is shown as a plain string, without the slicing used in the
            // charging-record card.
            DwText(text = data.createTime.toString(), color = cl_7B7B7B, fontSize = 12.sp)
        }
        // The yuan sign is concatenated in front of orderFee as it is; no number formatting
        // happens here.
        DwText(
            text = "¥" + data.orderFee,
            modifier = Modifier.constrainAs(tv_charge_money) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            color = cl_041826,
            fontSize = 14.sp
        )
    }
}

// ──────────── 站点item ────────────
//站点item

@Preview
@Composable
fun SiteAllItem(
    data: SliteListEntity.Station = SliteListEntity.Station(),
    click: () -> Unit = {}
) {

    // Station card. As in the order card, the click follows the 16dp padding, so only the inner
    // area is tappable, and it runs through hasNet.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(cl_F5F7F8, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .click { hasNet(click) }
    ) {
        // stationName and its status pill sit in the first line, addressRow is under them, and
        // form holds the availability figures and the price.
        val (
            stationName,
            status,
            addressRow,
            form,
        ) = createRefs()
        // The name has no maxLines limit here, unlike the address line.
        DwText(
            data.stationName.toString(),
            modifier = Modifier.constrainAs(stationName) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            fontSize = 14.sp
        )
        //状态
        BoxText(
            data.stationStatusDesc,
            textColor = if (data.stationStatus == "40") cl_0a59f7 else cl_626263,
            fontSize = 10.sp,
            modifier = Modifier
                .defaultMinSize(minWidth = 40.dp)
                .height(18.dp)
                .border(
                    0.5.dp,
                    if (data.stationStatus == "40") cl_0a59f7 else cl_626263,
                    RoundedCornerShape(9.dp)
                )
                .clip(RoundedCornerShape(9.dp))
                .background(if (data.stationStatus == "40") Color.White else Color.Transparent)
                .constrainAs(status) {
                    // The status pill follows the name 4dp to its right, top-aligned with it.
                    // stationStatus "40" switches the text and border to cl_0a59f7 on white; any
                    // other value uses cl_626263 on transparent.
                    top.linkTo(stationName.top)
                    start.linkTo(stationName.end, 4.dp)
                }
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(addressRow) {
                    // The address row sits 12dp under the name and spans the card's full width.
                    top.linkTo(stationName.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // distance is a string with "km" appended, so a distance of "3.2" reads "3.2km".
            DwText(
                text = data.distance + "km",
                color = cl_575757,
                fontSize = 12.sp,
            )
            SpacerW(4)
            BoxH(1.dp, 12.dp, cl_979797)
            SpacerW(4)
            // The address is cut to one line with an ellipsis, since the distance text takes room
            // before it.
            DwText(
                text = data.address.toString(),
                color = cl_575757,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(form) {
                    // The figures row sits 12dp under the address. SpaceBetween pushes the price,
                    // when shown, to the right end.
                    top.linkTo(addressRow.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {
            if (data.type == 1) {//站点类型 1充电站
                // Each busyStatistic entry adds one group to the row. Only connectorType 4 counts
                // as fast; every other connector type is shown as slow.
                data.busyStatistic.forEach { item ->
                    var lowOrFast = false
                    if (item.connectorType == 4) {//快充 4
                        lowOrFast = true
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        //快慢 圆角背景
                        BoxText(
                            text = if (lowOrFast) "快" else "慢",
                            textColor = if (lowOrFast) cl_36B748 else cl_0A59F7,
                            fontSize = 10.sp,
                            modifier = Modifier
                                .size(18.dp)
                                .background(
                                    color = if (lowOrFast) cl_E1F1E7 else cl_DCE7F8,
                                    shape = RoundedCornerShape(2.dp)
                                )
                        )
                        SpacerW(2)
                        // When both counts are 0 the group reads "-/-". Otherwise it reads free
                        // then total: freeNum 2 and totalNum 6 give "2闲/6", and freeNum 0 with
                        // totalNum 5 gives "0闲/5".
                        if (item.freeNum == 0 && item.totalNum == 0) {
                            DwText(text = "-/-", fontSize = 12.sp, color = cl_041826)
                        } else {
                            DwText(
                                text = item.freeNum.toString() + "闲" + "/" + item.totalNum,
                                fontSize = 12.sp,
                                color = cl_041826
                            )
                        }
                        // A trailing 15-unit gap separates each group from the next one.
                        SpacerW(15)
                    }
                }
            } else { //换电站
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    ImageCompose( id = R.mipmap.ic_change_battery)
                    SpacerW(4)
                    // batteryFree is parsed only to decide the case. "3" gives "电池 3 闲" from the
                    // raw string, while "0", a negative number or non-numeric text gives "电池 0".
                    DwText(
                        text = if ((data.batteryFree.toIntOrNull()
                                ?: 0) > 0
                        ) "电池 " + data.batteryFree + " 闲" else "电池 0",
                        fontSize = 12.sp,
                        color = cl_041826
                    )
                    // The total is parsed and re-printed, so non-numeric text shows as "/0".
                    DwText(
                        text = "/" + (data.batteryTotal.toIntOrNull() ?: 0).toString(),
                        fontSize = 10.sp,
                        color = cl_575757
                    )
                    SpacerW(20)
                    ImageCompose(
                        id = R.mipmap.ic_change_truck )
                    SpacerW(4)
                    DwText(text = "排队", fontSize = 10.sp, color = cl_041826)
                    SpacerW(4)
                    // The queue count uses the same parse-with-0 fallback, so unparsable text
                    // shows "0".
                    DwText(
                        text = (data.queueNum.toIntOrNull() ?: 0).toString(),
                        fontSize = 12.sp,
                        color = cl_041826
                    )
                }
            }
            // The price block appears only for charging stations (type 1). Swap stations show no
            // price.
            if (data.type == 1) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {

                    DwText(
                        "¥",
                        fontSize = 14.sp,
                        color = cl_041826,
                    )

                    // totalFee is printed as-is; the 3.5dp top padding moves it down within the
                    // bottom-aligned Row.
                    DwText(
                        text = data.totalFee.toString(),
                        modifier = Modifier.padding(top = 3.5.dp),
                        fontSize = 18.sp,
                        color = cl_041826,

                        )
                    // The per-unit suffix is drawn smaller and lifted 2dp.
                    DwText(
                        "/度", fontSize = 10.sp, color = cl_575757,
                        modifier = Modifier.padding(bottom = 2.dp)
                    )
                }
            }
        }
    }
}

/**
 * Empty-state box for route choice: an image 72 units down from the top, the caller's message and
 * a fixed second line, all centred horizontally.
 */
@Composable
@Preview
fun chooseRouteNoData(@DrawableRes id: Int = R.mipmap.ic_no_record,str:String=""){
    Box(modifier = Modifier.fillMaxSize(),Alignment.TopCenter){
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            SpacerH(72)
            // The image is drawn at a fixed 200×180dp.
            ImageCompose(id,modifier = Modifier.size(200.dp,180.dp))
            SpacerH(12)
            // The caller's message is followed by a fixed hint line below it.
            DwText(str,color = cl_041825,fontSize = 14.sp)
            DwText("您可以前往车队管理平台创建",color = cl_041825,fontSize = 14.sp)
        }
    }
}

/**
 * A thin vertical separator: a 0.5×21dp grey bar with 3 units of space on each side.
 */
@Composable
fun commonDivider(){
    SpacerW(3)
    Box(modifier= Modifier
        .size(0.5.dp, 21.dp)
        .background(color = cl_626263))
    SpacerW(3)
}

/**
 * Maps an index to a rank icon: 1 and 2 get their own icons, and any other index, including 0, 3
 * or larger, gets the third icon.
 */
internal fun getBottomIconId(index:Int):Int{
    return when(index){
        1 -> R.mipmap.iv_rank_1
        2 -> R.mipmap.iv_rank_2
        else -> R.mipmap.iv_rank_3
    }
}


/**
 * The follow state is read from one of two VIN-keyed maps in Constans. Ranking tab 0 uses the
 * "all" map and any other index uses the "follow" map. A VIN that is missing, or maps to false,
 * gives the no-follow image.
 */
private fun getFollowStatusImageId(row:PowerConsumeRankingItemEntity.Row):Int{
    return if (Constans.powerConsumeRankingSelectIndex == 0){
        // `== true` treats both a null lookup and false as not followed.
        if (Constans.powerConsumeRankingItemStatusForAll[row.vin] == true){
            R.mipmap.ic_follow
        }else {
            R.mipmap.ic_no_follow
        }
    }else {
        // The same null-or-false rule applies to the follow map.
        if (Constans.powerConsumeRankingItemStatusForFollow[row.vin] == true){
            R.mipmap.ic_follow
        }else {
            R.mipmap.ic_no_follow
        }
    }
}
