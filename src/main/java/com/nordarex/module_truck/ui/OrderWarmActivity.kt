/*
 * Renders a Compose screen for battery heating with three stacked cards: an immediate-heating
 * switch with battery readings, a scheduled-heating card, and an entry that opens the heating
 * history. All visible content comes from Compose state fields on the activity, chiefly
 * heatingStatus, orderStatus, batteryStatusEntity, isCheck, day and clock, so assigning any of
 * them triggers recomposition of the cards that read it. Toggling the switch runs a chain of
 * guards and then asks the view model to start or stop heating, with two plain flags blocking a
 * second command until the first callback returns. updateDayTime turns a scheduled end time into
 * the day label and the HH:mm clock. Each resume sends a battery-info message to a main-looper
 * handler, and pause removes any pending one.
 */
package com.nordarex.module_truck.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.iwall.entity.BatteryStatusEntity
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_base.utils.RuntimeTypeMarker
import com.nordarex.lib_common.event.CarStatusPush
import com.nordarex.lib_common.ui.compose.*
import com.nordarex.module_truck.cl_1A1A1A
import com.nordarex.module_truck.R
import com.nordarex.module_truck.viewmodel.OrderWarmViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar

@RuntimeTypeMarker
class OrderWarmActivity : MVVMComposeActivity<OrderWarmViewModel>() {
    /**
     * Switch position that CustomSwitch reads and flips; because it is Compose state, the thumb
     * animation and track colour follow every change. It starts false.
     */
    internal var isCheck by mutableStateOf(false)

    /**电池状态 实体*/
    internal var batteryStatusEntity: BatteryStatusEntity? by mutableStateOf(null)
    private var isSetTimeIng = false
    /**
     * Plain, non-state busy flags: each is set before its view-model call and cleared inside that
     * call's callback, and the switch handler rejects a toggle while either is true, so the screen
     * never has a start and a stop command pending at once.
     */
    internal var isSwitchOnIng = false
    internal var isSwitchOffIng = false
    /**
     * In OrderWarmItemView, 0 shows the placeholder text and the Set button, 1 shows the time with
     * the Set button in a different colour, and 2 shows the time with Modify and Cancel buttons.
     */
    internal var orderStatus by mutableStateOf(0) //预约加热状态：0:未预约 1:等待车端执行结果 2:预约成功
    /**
     * Any non-zero value enlarges WarmItemView and shows a status line; 1 shows heating minutes,
     * and 2 is the value both switch callbacks assign after a successful dispatch.
     */
    internal var heatingStatus by mutableStateOf(0) //加热状态：0:未加热 1:加热中 2:等待车端执行结果状态

    /**
     * orderDes1 is the tag beside the time for statuses 1 and 2, and orderDes2 is the line shown
     * for status 0; both are state, so assigning them redraws the card.
     */
    internal var orderDes1 by mutableStateOf("预约中")
    internal var orderDes2 by mutableStateOf("暂无预约")
    /**
     * Day label and HH:mm time of the scheduled heating, replaced together by updateDayTime.
     */
    private var day by mutableStateOf("明天")
    private var clock by mutableStateOf("08:20")

    @Composable
    @Preview
    private fun OrderWarmLayout() {
        // The back action only finishes the activity; the title bar and the page share one
        // background colour.
        CommonTitlePage(
            "电池加热",
            backClick = {
                finish()
            },
            titleBackground = cl_eff1f2,
            backgroundPageColor = cl_eff1f2
        ) {
            // Cards are stacked in a fixed order with 16dp gaps; the last one runs
            // OpenWarmHistoryAction when clicked.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                //立即加热
                WarmItemView()


                Spacer(modifier = Modifier.height(16.dp))

                //预约加热
                OrderWarmItemView()

                Spacer(modifier = Modifier.height(16.dp))


                //加热记录
                SettingItemView(
                    title = "加热记录",
                    OpenWarmHistoryAction
                )

            }
        }

    }

    /**
     * Full-width rounded row with a title and a right arrow; the whole row is clickable and runs
     * block.
     */
    @Composable
    @Preview
    private fun SettingItemView(title: String = "", block: () -> Unit = {}) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 17.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(cl_F5F7F8)
                .click { block() }
                .height(56.dp)
        ) {
            // Both refs are linked to the parent's top and bottom, which centres the title and the
            // arrow vertically in the 56dp row.
            val (text, rightIcon) = createRefs()

            //创建标题
            DwText(
                text = title,
                color = cl_1A1A1A,
                fontSize = 15.sp,
                modifier = Modifier.constrainAs(text) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 16.dp)
                }
            )

            //箭头
            Image(
                painter = painterResource(R.mipmap.home_account_right_arrow),
                contentDescription = null,
                modifier = Modifier.constrainAs(rightIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(text.end, margin = 4.dp)
                    end.linkTo(parent.end, margin = 18.dp)
                }
            )
        }
    }

    /**
     * Children are placed with offsets inside a Box rather than in a column, so each y offset is
     * measured from the card's top edge, and the bottom-aligned buttons use negative offsets to
     * move up and left from the bottom-right corner.
     */
    @Composable
    @Preview
    private fun OrderWarmItemView() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    when (orderStatus) {
                        // Collapsed height while nothing is scheduled; the other statuses need the
                        // extra 30dp (89 to 119) for the large time at y 45 and the day label at y
                        // 85.
                        0 -> 89.dp
                        else -> {
                            119.dp
                        }
                    }
                )
                .padding(horizontal = 17.dp)
                .clip(shape = RoundedCornerShape(16.dp))
                .background(cl_F5F7F8)
        ) {
            DwText(
                text = "预约加热",
                color = cl_041826,
                fontSize = 15.sp,
                modifier = Modifier.offset(16.dp, 16.dp)
            )

            // Set is visible for statuses 0 and 1. In status 1 the card is 119dp tall, so the
            // button sits 32dp above the bottom instead of 15dp, the same height the Modify and
            // Cancel buttons use in status 2.
            AnimatedVisibility(
                visible = (orderStatus == 0 || orderStatus == 1),
                enter = slideInVertically(),
                exit = fadeOut(),
                modifier = Modifier.align(Alignment.BottomEnd)
            ) {
                //设置按钮
                Box(
                    modifier = Modifier
                        .size(46.dp, 24.dp)
                        .absoluteOffset((-16).dp, (-(if (orderStatus == 1) 32 else 15)).dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(cl_E7E8EA)
                        .click(OpenWarmBookingAction(this@OrderWarmActivity)),
                    contentAlignment = Alignment.Center
                ) {
                    // The text colour separates status 1 from status 0.
                    DwText(
                        text = "设置",
                        color = if (orderStatus == 1) cl_D6D6D6 else cl_0a59f7,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }



            // Uses the default enter and exit animations.
            androidx.compose.animation.AnimatedVisibility(
                visible = orderStatus == 0,
            ) {
                // Placeholder line at y 53, below the title drawn at y 16.
                DwText(
                    text = orderDes2,
                    color = cl_939494,
                    fontSize = 14.sp,
                    modifier = Modifier.offset(16.dp, 53.dp)
                )
            }


            // The tag, the time and the day share one visibility block for statuses 1 and 2; only
            // the tag colours change between them.
            androidx.compose.animation.AnimatedVisibility(
                visible = (orderStatus == 1 || orderStatus == 2),
            ) {

                //后缀  预约中
                Box(
                    modifier = Modifier
                        .size(43.dp, 17.dp)
                        .offset(82.dp, 19.dp)
                        .clip(shape = RoundedCornerShape(10.dp))
                        .background(
                            if (orderStatus == 1) cl_DCE7F8 else cl_E1F1E7
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Text and tag background switch colour together on orderStatus, so statuses 1
                    // and 2 differ by colour as well as by whatever orderDes1 holds.
                    DwText(
                        text = orderDes1,
                        color = if (orderStatus == 1) cl_0a59f7 else cl_36B748,
                        textAlign = TextAlign.Center,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                //时间
                DwText(
                    text = clock,
                    color = cl_ff041826,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.offset(16.dp, 45.dp)
                )

                //日期   今天 、 明天
                DwText(
                    text = day,
                    color = cl_ff041826,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.offset(16.dp, 85.dp)
                )
            }


            // Modify and Cancel appear together only for status 2, both 32dp above the bottom.
            // Cancel sits 70dp in from the right: 16dp margin plus Modify's 46dp width leaves an
            // 8dp gap between the buttons.
            AnimatedVisibility(
                visible = orderStatus == 2,
                modifier = Modifier.align(Alignment.BottomEnd),
                enter = slideInVertically(),
                exit = fadeOut(),
            ) {
                //修改按钮
                Box(
                    modifier = Modifier
                        .size(46.dp, 24.dp)
                        .absoluteOffset((-16).dp, (-32).dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(cl_E7E8EA)
                        .click(OpenModifyWarmTimeAction(this@OrderWarmActivity)),
                    contentAlignment = Alignment.Center
                ) {
                    DwText(
                        text = "修改",
                        color = cl_0a59f7,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }

                //取消按钮
                Box(
                    modifier = Modifier
                        .size(46.dp, 24.dp)
                        .absoluteOffset((-70).dp, (-32).dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(cl_E7E8EA)
                        .click(ConfirmCancelWarmAction(this@OrderWarmActivity)),
                    contentAlignment = Alignment.Center
                ) {
                    DwText(
                        text = "取消",
                        color = cl_0a59f7,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Immediate-heating card: title and switch at the top, an optional status line, a divider,
     * then a bottom row of three battery readings.
     */
    @Composable
    @Preview
    private fun WarmItemView() {
        // Height grows by 27dp (144 to 171) when heatingStatus is non-zero, and the same 27dp
        // shift is applied to the switch top padding (14 to 28) and to the divider top padding (55
        // to 82), making room for the status line at y 42.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (heatingStatus == 0) 144.dp else 171.dp)
                .padding(start = 17.dp, end = 17.dp, top = 10.dp)
                .clip(shape = RoundedCornerShape(16.dp))
                .background(cl_F5F7F8)
        ) {

            DwText(
                text = "立即加热",
                color = cl_041825,
                fontSize = 15.sp,
                modifier = Modifier.offset(16.dp, 17.dp)
            )

            //开关
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .align(Alignment.TopEnd)
                    .padding(
                        end = 16.dp,
                        top = if (heatingStatus == 0) 14.dp else 28.dp
                    )
            ) {
                // The callback receives the value CustomSwitch has just written to isCheck. Each
                // guard shows a toast and returns without sending a command; they are checked in
                // order: network, battery data, then a command already in flight.
                CustomSwitch(
                    onCheckedChange = {
                        Log.d("devuser", "WarmItemView-it: $it")
                        if (!NetworkUtils.isConnected()) {
                            ToastHelper.show("网络异常，请检查网络设置")
                            return@CustomSwitch
                        }
                        if (batteryStatusEntity == null) {
                            ToastHelper.show("电池信息获取失败，请稍后再试")
                            return@CustomSwitch
                        }
                        if (isSwitchOnIng || isSwitchOffIng) {
                            ToastHelper.show("操作频繁了，请稍后再试")
                            return@CustomSwitch
                        }
                        if (it) {
                            //开启立即加热
                            isSwitchOnIng = true
                            //立即加热成功了 或 失败了的回调
                            mViewModel.nowWarm { success ->
                                isSwitchOnIng = false
                                // Only a successful dispatch changes the card; on failure the busy
                                // flag is cleared and heatingStatus keeps its previous value.
                                if (success) {
                                    // 2 shows the waiting text and enlarges the card.
                                    heatingStatus = 2
                                    ToastHelper.show("远程加热指令下发成功", true)
                                }
                            }
                        } else {
                            //关闭加热
                            isSwitchOffIng = true
                            // The stop branch mirrors the start branch using isSwitchOffIng, and
                            // success also moves heatingStatus to 2, the state for awaiting the
                            // vehicle's result.
                            mViewModel.closeWarm { success ->
                                isSwitchOffIng = false

                                if (success) {
                                    heatingStatus = 2
                                    ToastHelper.show("远程停止加热指令下发成功", true)
                                }
                            }
                        }
                    },
                )
            }


            // Status line shown for any non-zero heatingStatus.
            androidx.compose.animation.AnimatedVisibility(
                visible = (heatingStatus != 0),
            ) {
                //正在加热中
                DwText(
                    text = when (heatingStatus) {
                        // The minutes come from batteryStatusEntity; with a null entity, string
                        // interpolation prints the literal text null.
                        1 -> {
                            "加热中 ${batteryStatusEntity?.heatingTime}分钟"
                        }
                        else -> {
                            "正在等待车端执行结果..."
                        }
                    },
                    color = cl_0a59f7, fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.offset(16.dp, 42.dp)
                )
            }


            //分割线
            Divider(
                color = cl_DEDEDE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = if (heatingStatus == 0) 55.dp else 82.dp
                    ),
                thickness = 0.5.dp
            )

            // The row is pinned to the card's bottom 88dp, and SpaceAround spreads the three
            // readings and two dividers evenly across it.
            Row(
                modifier = Modifier
                    .height(88.dp)
                    .fillMaxWidth()
                    .padding(start = 17.dp, end = 17.dp)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //最低温度
                val minTemp = batteryStatusEntity?.minTemp.toString()
                //最高温度
                val maxTemp = batteryStatusEntity?.maxTemp.toString()
                //电量
                val soc = batteryStatusEntity?.soc.toString()

                // Calling toString on a nullable value yields the text "null" when either the
                // entity or the field is null, so that text and empty text both become the "- -"
                // placeholder; with a null entity, all three cells show "- -".
                val minTempStr =
                    if (TextUtils.isEmpty(minTemp) || TextUtils.equals(minTemp, "null")) {
                        "- -"
                    } else {
                        minTemp
                    }
                val maxTempStr =
                    if (TextUtils.isEmpty(maxTemp) || TextUtils.equals(maxTemp, "null")) {
                        "- -"
                    } else {
                        maxTemp
                    }
                val socStr = if (TextUtils.isEmpty(soc) || TextUtils.equals(soc, "null")) {
                    "- -"
                } else {
                    soc
                }

                // Each cell gets value, unit and label, so the unit is still shown after a "- -"
                // placeholder.
                BatteryInfoItemView(
                    minTempStr,
                    "℃", "最低温度"
                )

                MyDivider()

                BatteryInfoItemView(maxTempStr, "℃", "最高温度")

                MyDivider()

                BatteryInfoItemView(socStr, "%", "电池soc")

            }
        }
    }

    /**
     * Two-state switch drawn as a rounded track with a sliding thumb. Its checked state is the
     * activity's isCheck, not a parameter, so every use of it in this activity shares one state; a
     * click flips isCheck first and then passes the new value to onCheckedChange.
     */
    @Composable
    fun CustomSwitch(
        width: Dp = 44.dp,
        height: Dp = 26.dp,
        onCheckedChange: ((Boolean) -> Unit)?,
        checkedTrackColor: Color = cl_0A59F7,//0A59F7
        uncheckedTrackColor: Color = cl_29000000,
        checkedThumbColor: Color = cl_F5F7F8,
        thumbContent: (@Composable () -> Unit)? = null,
        gapBetweenThumbAndTrackEdge: Dp = 0.dp,
        cornerSize: Dp = 13.dp,
        thumbPadding: Dp = 4.dp,
        thumbSize: Dp = 22.dp,
    ) {
        // Bias -1 places the thumb at the start edge and 1 at the end edge; the value animates
        // between the two.
        val thumbAlignment by animateAlignmentAsState(if (isCheck) 1f else -1f)

        val trackColor = if (isCheck) checkedTrackColor else uncheckedTrackColor

        // A remembered interaction source with indication set to null gives a click with no
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Clip comes before background, so the colour fills only the rounded track, and the
        // padding after it insets the thumb area inside that track.
        Box(
            modifier = Modifier
                .size(width, height)
                .clip(RoundedCornerShape(cornerSize))
                .background(trackColor)
                .padding(1.45455.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        isCheck = !isCheck
                        onCheckedChange?.invoke(isCheck)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .padding(
                        start = gapBetweenThumbAndTrackEdge,
                        end = gapBetweenThumbAndTrackEdge
                    )
                    .fillMaxSize(),
                contentAlignment = thumbAlignment
            ) {
                // A supplied thumbContent replaces the default thumb; RoundedCornerShape(100)
                // means 100 percent corners, which on the square thumbSize box draws a circle.
                thumbContent?.let {
                    thumbContent()
                } ?: run {
                    Box(
                        Modifier
                            .size(thumbSize)
                            .clip(RoundedCornerShape(100))
                            .background(checkedThumbColor)
                    )
                }
            }
        }
    }

    /**
     * On each frame, the animated float becomes the horizontal bias of a BiasAlignment, and
     * vertical bias 0 keeps the thumb centred vertically. The derived state is created without
     * remember; the lint suppression silences that check.
     */
    @SuppressLint("UnrememberedMutableState")
    @Composable
    private fun animateAlignmentAsState(targetBiasValue: Float): State<BiasAlignment> {
        val bias by androidx.compose.animation.core.animateFloatAsState(targetBiasValue, label = "")
        return derivedStateOf { BiasAlignment(horizontalBias = bias, verticalBias = 0f) }
    }

    @Composable
    @Preview
    private fun MyDivider() {
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(0.5.dp)
                .padding(top = 36.dp, bottom = 16.dp),
            color = cl_DEDEDE
        )
    }

    /**
     * One battery reading. The value and unit are bottom-aligned in a row, with 3dp bottom padding
     * lifting the smaller unit text, and the label goes underneath.
     */
    @Composable
    @Preview
    private fun BatteryInfoItemView(
        title1: String = "- -",
        title2: String = "- -",
        title3: String = "- -"
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 17.5.dp)
            ) {
                DwText(
                    text = title1,
                    color = cl_041826,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.align(Alignment.Bottom)
                )
                DwText(
                    text = title2,
                    color = cl_041826,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 3.dp)
                )
            }

            DwText(
                text = title3,
                color = cl_939494,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 3.dp)
            )
        }
    }


    //更新预约加热的日期
    internal fun updateDayTime(endTime: String) {
        // Empty input or the text "null" returns early and leaves day and clock unchanged.
        if (TextUtils.isEmpty(endTime) || TextUtils.equals(endTime, "null")) {
            return  //为空或者为null时
        }

        // Today's date is formatted as yyyy-MM-dd in the device's default time zone; adding zero
        // days leaves the calendar on today.
        val instance = Calendar.getInstance()
        instance.add(Calendar.DATE, 0)
        val format = SimpleDateFormat("yyyy-MM-dd").format(instance.time)
        // Any endTime containing today's date is labelled today; every other value, whether later
        // or earlier, is labelled tomorrow.
        if (endTime.contains(format.toString())) {
            day = "今天"
        } else {
            day = "明天"
        }

        // Characters 11 to 15 are the HH:mm part of a "yyyy-MM-dd HH:mm..." value, so a time part
        // of 08:20:00 gives 08:20. endTime needs at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException.
        clock = endTime.substring(11, 16)
    }

    /**
     * Installs OrderWarmLayout as the activity's Compose content.
     */
    override fun initView() {
        setContent {
            OrderWarmLayout()
        }
    }


    /**
     * what-code sent to mHandler on resume and removed from its queue on pause.
     */
    internal var GET_BATTERY_INFO = 0X0071
    /**
     * 1000 * 5 = 5000 milliseconds, stored as a Long.
     */
    internal var DELAY_TIME = (1000 * 5).toLong()
    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    private val mHandler = WarmHandler(this, Looper.getMainLooper())


    override fun onResume() {
        super.onResume()
        // Sends the battery message at once, each time the screen returns to the foreground.
        mHandler.sendEmptyMessage(GET_BATTERY_INFO)
    }

    override fun onPause() {
        super.onPause()
        // Removes only pending messages with this what-code, so a queued battery query is dropped
        // while the screen is paused.
        mHandler.removeMessages(GET_BATTERY_INFO)
    }


    /**
     * EventBus calls this on the main thread for each posted CarStatusPush while this instance is
     * registered; the body takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarStatus(carStatusPush: CarStatusPush) {
    }
}
