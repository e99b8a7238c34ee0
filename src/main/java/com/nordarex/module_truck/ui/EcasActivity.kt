/*
 * Builds a Compose remote-control screen for an electronically controlled suspension, with every
 * command going through EcasViewModel. The "type" extra becomes switchState, and a status banner
 * sits above a ConstraintLayout that is split by a guideline at 61.8% of the width. Up and down
 * icons send action codes 1 and 0 when tapped. Pressing either M button sends action 2 at once and
 * sets shared flags, and two LaunchedEffects turn those flags into a delayed rear-axle M1 or M2
 * command that release cancels. A switchState equal to AxleIntentType.MAX's value changes labels,
 * font sizes and one background, and helper functions start and stop a repeating vibration.
 */
package com.nordarex.module_truck.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.components.EcasBleStatusView
import com.nordarex.module_truck.viewmodel.EcasViewModel
import com.nordarex.module_truck.viewmodel.EcasViewModel.AxleType
import com.nordarex.module_truck.viewmodel.EcasViewModel.MType

/**
 * 电控悬架遥控
 */
class EcasActivity : MVVMComposeActivity<EcasViewModel>() {
    val TAG: String? = EcasActivity::class.simpleName
    /**
     * Holds the "type" extra and is passed as the first argument of every sendEvent call. Because
     * it is Compose state, changing it recomposes the labels and the background choice.
     */
    var switchState by mutableStateOf(0)
    /**
     * Set to true together with m1LongPress or m2LongPress in the M buttons' onPress handlers, so
     * it is true only while one of those buttons is held.
     */
    var stopLongPress by mutableStateOf(false)
    /**
     * True only while the M1 button is held; it is one of the two keys of the first LaunchedEffect
     * in contentView.
     */
    var m1LongPress by mutableStateOf(false)
    /**
     * True only while the M2 button is held. The second LaunchedEffect also reads it indirectly
     * through m1LongPress when it decides whether to cancel.
     */
    var m2LongPress by mutableStateOf(false)
    var upPress by mutableStateOf(false)
    var downPress by mutableStateOf(false)

    override fun initView() {
        setContent {
            // The default 4 equals AxleIntentType.MAX.value, so a launch without the extra shows
            // the MAX labels and background.
            switchState = intent.getIntExtra("type", 4)
            CommonTitlePage(title = "电控悬架遥控器", backClick = {
                finish()
            }, rightContent = ecasInstructionsButton) {
                // The banner, when shown, stacks above the control layout rather than overlapping
                // it.
                Column {
                    // 蓝牙钥匙未连接时提示
                    if (!BleKeyConstans.bleConnecting) {
                        EcasBleStatusView()
                    }
                    contentView()
                }
            }
        }
    }

    /**
     * Lays out the controls and wires every gesture to mViewModel. Each press reads switchState
     * and checkState at press time, so the commands reflect the current values.
     */
    @Composable
    @Preview
    fun contentView() {

            // Restarts whenever either key changes. For example, pressing M1 flips both flags to
            // true in one handler, this block runs once and schedules the rear-axle M1 delay, and
            // releasing flips both back to false, which calls cancelDelay.
            LaunchedEffect(stopLongPress,m1LongPress) {
                // While checkState is false, this effect neither schedules nor cancels anything;
                // the press itself still reaches sendEvent with checkState as the third argument.
                if (mViewModel.checkState) {
                    if(stopLongPress&&m1LongPress){
                        // The axle is always REAR here, whatever switchState holds.
                        mViewModel.senDelayEvent(AxleType.REAR,MType.M1)

                    }else mViewModel.cancelDelay()
                }

            }
            // A change to stopLongPress restarts both effects; this one leaves the M1 delay that the
            // first one has just scheduled.
            LaunchedEffect(stopLongPress,m2LongPress) {
                if (mViewModel.checkState) {
                    if(stopLongPress&&m2LongPress){
                        mViewModel.senDelayEvent(AxleType.REAR,MType.M2)
                    }else if (!m1LongPress) mViewModel.cancelDelay()
                }
            }
        ConstraintLayout(
            modifier = Modifier
        ) {
            // Creates eleven references, one per constrained child below.
            val (balanceBtn, upBtn, downBtn, stopBtn, mTitle, mBtn1, mBtn2, stopTitle, m1Title, m2Title, centerBg) = createRefs()

            // Sizes are in vp units, which the extension at the end of the file turns into dp.
            val vpBtnSize = 75
            val vpBalanceBtnWidth = 150
            val vpBalanceBtnHeight = 150
            // The guideline sits at 61.8% of the parent width from the start edge; the up/down
            // group, the up and down icons and the lower background are positioned against it.
            val percentage = 0.618f
            val guideline = createGuidelineFromStart(percentage)
            // Chooses the background by type: a switchState of 4 gives bg3, and any other value
            // gives bg3_220.
            val bgResId = if (!switchState.checkSwitchMax(AxleIntentType.MAX)) R.mipmap.bg3_220 else R.mipmap.bg3
            // Centered vertically, with its start edge on the guideline. It layers a background
            // with a down icon at its start and an up icon at its end.
            Box(
                modifier = Modifier
                    .constrainAs(balanceBtn) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(guideline)
                    }) {
                Image(
                    painter = painterResource(id = bgResId),
                    contentDescription = "",
                    modifier = Modifier

                        .size(vpBalanceBtnWidth.vp, vpBalanceBtnHeight.vp),
                    contentScale = ContentScale.FillBounds
                )

                Image(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(vpBtnSize.vp, vpBtnSize.vp)
                        .clickEvent {
                            // Action code 1 is the same code the separate up icon sends.
                            mViewModel.sendEvent(switchState, 1, mViewModel.checkState)
                        },
                    painter = painterResource(id = R.drawable.icon_up),
                    contentDescription = ""
                )
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(vpBtnSize.vp, vpBtnSize.vp)
                        .clickEvent {
                            // Action code 0 is the same code the separate down icon sends.
                            mViewModel.sendEvent(switchState, 0, mViewModel.checkState)
                        },
                    painter = painterResource(id = R.drawable.icon_down),
                    contentDescription = "",
                )
            }


            // Pinned to the top and centered between the parent start and the guideline; it
            // repeats the up action of the grouped icon.
            Image(
                painter = painterResource(id = R.drawable.icon_up),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(upBtn) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(guideline)
                    }
                    .size(vpBtnSize.vp, vpBtnSize.vp)
                    .clickEvent {
                        mViewModel.sendEvent(switchState, 1, mViewModel.checkState)
                    },
                contentScale = ContentScale.Crop
            )

            // Pinned to the top and centered between the guideline and the parent end; it repeats
            // the down action.
            Image(
                painter = painterResource(id = R.drawable.icon_down),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(downBtn) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        start.linkTo(guideline)
                    }
                    .size(vpBtnSize.vp, vpBtnSize.vp)
                    .clickEvent {
                        mViewModel.sendEvent(switchState, 0, mViewModel.checkState)
                    },
            )


            // Always uses bg3, whatever the type, and is centered in the parent.
            Image(
                painter = painterResource(id = R.mipmap.bg3),
                contentDescription = "",
                modifier = Modifier
                    .size(vpBalanceBtnWidth.vp, vpBalanceBtnHeight.vp)
                    .constrainAs(centerBg) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        verticalBias = 0.5f
                        horizontalBias = 0.5f
                    },
            )

            // Both the label and the size switch on type: 40sp for the MAX type and 22sp
            // otherwise. The text is centered horizontally over the up/down group at one third of
            // the parent height.
            Text(text = if(switchState.checkSwitchMax(AxleIntentType.MAX)) "后轴" else "电控悬架",
                fontSize = if(switchState.checkSwitchMax(AxleIntentType.MAX)) 40.sp else 22.sp,
                color = Color.White, style = TextStyle.Default,
                modifier = Modifier
                    .constrainAs(mTitle){
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(balanceBtn.start)
                        end.linkTo(balanceBtn.end)
                        verticalBias = 0.33f
                    }
            )


            // Only a background with no click handler; the hold behavior belongs to the two M
            // buttons. Linking both its start and end to the guideline centers it on the
            // guideline.
            Image(
                painter = painterResource(id = R.mipmap.bg3),
                contentDescription = "",
                modifier = Modifier
                    .size(vpBalanceBtnWidth.vp, vpBalanceBtnHeight.vp)
                    .constrainAs(stopBtn) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(guideline)
                        end.linkTo(guideline)
                        verticalBias = 0.5f
                        horizontalBias = 0.5f
                    },
            )

            // Placed over the background above, at 22% of its height.
            Text(text = if(switchState.checkSwitchMax(AxleIntentType.MAX)) "油泵" else "急停",
                fontSize = if(switchState.checkSwitchMax(AxleIntentType.MAX)) 40.sp else 22.sp,
                color = Color.White, style = TextStyle.Default,
                modifier = Modifier
                    .constrainAs(stopTitle){
                        top.linkTo(stopBtn.top)
                        bottom.linkTo(stopBtn.bottom)
                        start.linkTo(stopBtn.start)
                        end.linkTo(stopBtn.end)
                        verticalBias = 0.22f
                    }
            )

            // With a horizontal bias of 0.2, this button sits at about one fifth of the free width
            // from the start. pointerInput is keyed on Unit, so the detector is not restarted on
            // recomposition.
            Box(
                modifier = Modifier
                    .size(vpBtnSize.vp, vpBtnSize.vp)
                    .constrainAs(mBtn1) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        verticalBias = 0.4f
                        horizontalBias = 0.2f
                    }
                    .pointerInput(Unit) {
                        // The command with action 2 is sent on touch-down, before waiting.
                        // Both flags stay true while the finger is down and are reset when it
                        // lifts or the gesture is cancelled. The LaunchedEffect blocks above
                        // react to these flags.
                        detectTapGestures(
                            onPress = {
                                mViewModel.sendEvent(switchState, 2, mViewModel.checkState)
                                stopLongPress = true
                                m1LongPress = true
                                tryAwaitRelease()
                                stopLongPress = false
                                m1LongPress = false
                            }
                        )
                    }
            )

            // Sits at 70% down within the M1 button's bounds; the label and size change with the
            // type as the other labels do.
            Text(text = if(switchState.checkSwitchMax(AxleIntentType.MAX)) "断电" else "M1",
                fontSize = if(switchState.checkSwitchMax(AxleIntentType.MAX)) 40.sp else 22.sp,
                color = Color.White, style = TextStyle.Default,
                modifier = Modifier
                    .constrainAs(m1Title){
                        top.linkTo(mBtn1.top)
                        bottom.linkTo(mBtn1.bottom)
                        start.linkTo(mBtn1.start)
                        end.linkTo(mBtn1.end)
                        verticalBias = 0.7f
                    }
            )

            // Mirrors the M1 button at horizontal bias 0.8, but sets m2LongPress instead of
            // m1LongPress.
            Box(
                modifier = Modifier
                    .size(vpBtnSize.vp, vpBtnSize.vp)
                    .constrainAs(mBtn2) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        verticalBias = 0.4f
                        horizontalBias = 0.8f
                    }
                    .pointerInput(Unit) {
                        // As with M1, action 2 is sent on touch-down, and the flags reset once
                        // tryAwaitRelease returns after a lift or cancel.
                        detectTapGestures(

                            onPress = {
                                mViewModel.sendEvent(switchState, 2, mViewModel.checkState)
                                stopLongPress = true
                                m2LongPress = true
                                tryAwaitRelease()
                                stopLongPress = false
                                m2LongPress = false
                            }
                        )
                    }
            )


            // Placed within the M2 button's bounds the same way the M1 label is within M1's.
            Text(text = if(switchState.checkSwitchMax(AxleIntentType.MAX)) "充电" else "M2",
                fontSize = if(switchState.checkSwitchMax(AxleIntentType.MAX)) 40.sp else 22.sp,
                color = Color.White, style = TextStyle.Default,
                modifier = Modifier
                    .constrainAs(m2Title){
                        top.linkTo(mBtn2.top)
                        bottom.linkTo(mBtn2.bottom)
                        start.linkTo(mBtn2.start)
                        end.linkTo(mBtn2.end)
                        verticalBias = 0.7f
                    }
            )

        }
    }


    /**
     * Returns the device's default vibrator: through VibratorManager from API 31 (S) onward, and
     * through the older VIBRATOR_SERVICE before that.
     */
    fun getVibrator(context: Context): Vibrator {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }


    /**
     * One cycle lasts 0+300+100+300+100 = 800 ms, two 300 ms pulses in all. Vibrator.vibrate needs
     * the VIBRATE permission.
     */
    fun startWaveformVibration(context: Context) {
        val timings = longArrayOf(0, 300, 100, 300, 100) // wait, on, off, on, off
        val repeatIndex = 0 // repeat the whole pattern until cancelled
        val vibrationEffect = VibrationEffect.createWaveform(timings, repeatIndex)
        getVibrator(context).vibrate(vibrationEffect)
    }

     /**
      * Stops the repeating waveform from startWaveformVibration, which never ends on its own.
      */
     fun cancelVibration(context: Context) {
        getVibrator(context).cancel()
    }

}

/**
 * The suspension type a vehicle model reports (VehicleEntity.ModelInfo.qz), handed to this screen
 * as the "type" extra.
 */
enum class AxleIntentType(val value: Int) {
    /**
     * 4 is also the default that initView uses when the "type" extra is missing.
     */
    MAX(4)
}

/**
 * Whether this suspension type is [type].
 */
fun Int.checkSwitchMax(type: AxleIntentType): Boolean = this == type.value

/**
 * Size on this screen, whose layout is scaled to the width like the title page's.
 */
val Int.vp: Dp
    get() = this.dp

/**
 * A tap without the ripple.
 */
@Composable
fun Modifier.clickEvent(onClick: () -> Unit): Modifier = this.click(onClick)
