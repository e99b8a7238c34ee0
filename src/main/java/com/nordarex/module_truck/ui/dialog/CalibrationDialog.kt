/*
 * Runs a multi-step Bluetooth key calibration inside a bottom dialog built with Jetpack Compose.
 * The layout reads two observable values, markState and markSuccess, through getters that pick the
 * images, prompts and button label, so changing either value redraws the card. Every button press
 * goes to mark(), which advances a small state machine, asks the BLE key connector for a
 * signal-strength reading and checks it against a fixed window. After two in-range readings their
 * average is reported to BleKeyHelper, the dialog closes and the caller's lambda runs; show() is
 * the entry point that supplies that lambda.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.fragment.app.FragmentActivity

import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R

import ble.key.BleKeyConnector
import callback.ReadRssiCallback

class CalibrationDialog : BaseDialogHelper() {

    /**
     * Last RSSI values returned by the two reads; these are plain fields rather than Compose
     * state, so setting them never triggers a redraw on its own.
     */
    var firstRiss = 0
    var secondRiss = 0
    /**
     * Caller's lambda, set by show(). It shares its name with the dismiss() method, so in mark()
     * dismiss() closes the dialog while dismiss.invoke() runs this lambda.
     */
    var dismiss : () -> Unit = {}

    // 标定进度：0 未开始，1 读取第一次场强，2 读取第二次场强，3 标定结果
    var markState by mutableStateOf(0)

    // 标定是否成功
    var markSuccess by mutableStateOf(true)

    /**
     * Read during composition, so it follows markState; the label constraint hides this badge at
     * state 0.
     */
    private val labelImg get() = when(markState) {
        1 -> R.mipmap.img_mark_2
        2 -> R.mipmap.img_mark_3
        3 -> R.mipmap.img_mark_4
        else -> R.mipmap.img_mark_1
    }

    /**
     * States 0 and 1 share the first progress image, so the indicator changes only on reaching
     * state 2.
     */
    private val scheduleImg get() = when(markState) {
        1 -> R.mipmap.ic_schedule_1
        2 -> R.mipmap.ic_schedule_2
        3 -> R.mipmap.ic_schedule_3
        else -> R.mipmap.ic_schedule_1
    }

    /**
     * Joined with markDesc2 to form the title text; both are empty at state 0, so the title is
     * blank before calibration starts.
     */
    private val markDesc get() = when(markState) {
        1 -> "请确保车辆两侧无遮挡，"
        2 -> "请站在车外并面向主驾驶门，将手机贴好后"
        3 -> "请站在车外并面向副驾驶门，将手机贴好后"
        else -> ""
    }
    private val markDesc2 get() = when(markState) {
        1 -> "车门已关闭且车辆处于上电状态。"
        2 -> "请点击下方按钮。"
        3 -> "请点击下方按钮。"
        else -> ""
    }

    private val markText get() = when(markState) {
        1 -> "将车辆停放在空旷区域"
        2 -> "请将手机贴在主驾驶门把手处"
        3 -> "请将手机贴在副驾驶门把手处"
        else -> ""
    }

    /**
     * At state 3 the label depends on markSuccess, with a finish label on success and a retry
     * label otherwise, matching the last two branches of mark().
     */
    private val btnText get() = when(markState) {
        1, 2 -> "继续"
        3 -> {
            if (markSuccess) "标定完成" else "重试"
        }
        else -> {
            "开始标定"
        }
    }

    @Preview
    @Composable
    fun CalibrationView() = ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(640.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
    ) {

        val (header, title, label, img, btn, schedule, text) = createRefs()

        // The guideline sits 15% down the 640dp card, about 96dp, so with its 32dp margin the
        // header's top lands near 128dp.
        val topGuideLine = createGuidelineFromTop(0.15f)

        Text(
            text = "蓝牙钥匙校准器",
            modifier = Modifier
                .constrainAs(header) {
                    top.linkTo(topGuideLine, 32.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            fontSize = 18.sp,
            lineHeight = 20.sp,
            color = Color.T_000,
            fontWeight = FontWeight.Bold
        )

        Text(
            text = markDesc + markDesc2,
            Modifier
                .constrainAs(title) {
                    top.linkTo(header.bottom, 36.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    // fillToConstraints stretches the title across the 16dp-inset width, and
                    // widthIn then limits it to at most 251dp.
                    width = Dimension.fillToConstraints
                }
                .widthIn(max = 251.dp),
            fontSize = 16.sp,
            lineHeight = 20.sp,
            color = Color.T_000
        )

        Image(
            painter = painterResource(id = labelImg),
            contentDescription = "label",
            Modifier.constrainAs(label) {
                bottom.linkTo(header.bottom, 20.dp)
                end.linkTo(header.end, 2.dp)
                // Invisible rather than Gone hides the badge at state 0 but keeps its layout slot.
                visibility = if (markState != 0) Visibility.Visible else Visibility.Invisible
            },
            contentScale = ContentScale.FillBounds,
            alignment = Alignment.Center
        )

        Image(
            painter = painterResource(id = R.mipmap.img_mark_bg),
            contentDescription = "img",
            Modifier.constrainAs(img){
                top.linkTo(title.bottom, 0.dp)
                end.linkTo(parent.end, 14.dp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )

        BlueKeyButton(
            text = btnText,
            modifier = Modifier
                .constrainAs(btn) {
                    // The button spans the background image's horizontal extent and sits 38dp
                    // below it.
                    top.linkTo(img.bottom, 38.dp)
                    start.linkTo(img.start)
                    end.linkTo(img.end)
                    width = Dimension.fillToConstraints
                }
        ) {
            // Every press, whatever the current step, is routed through mark().
            mark()
        }

        Image(
            painter = painterResource(id = scheduleImg),
            contentDescription = "schedule",
            Modifier
                .constrainAs(schedule) {
                    top.linkTo(img.bottom, 60.dp)
                    start.linkTo(img.start, 40.dp)
                    end.linkTo(img.end, 40.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentScale = ContentScale.FillBounds
        )

        Text(
            text = markText,
            modifier = Modifier
                .constrainAs(text){
                    top.linkTo(schedule.bottom, 16.dp)
                    // Because it is linked both above and below, the step text is centred
                    // vertically in the gap between the progress image and the button.
                    bottom.linkTo(btn.top, 16.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                },
            fontSize = 16.sp,
            lineHeight = 20.sp,
            color = Color.T_000,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Hosts the Compose card in the dialog's view through ComposeViewBindLife; CalibrationView
     * reads the state getters again on each recomposition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeViewBindLife {
        CalibrationView()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Advances one step per press. State 0 goes straight to 1 with no reading, states 1 and 2 each
     * wait for an RSSI callback before changing state, and state 3 either finishes or resets to 1
     * depending on markSuccess.
     */
    private fun mark() {

        if (markState == 0) {
            markState++
        } else if (markState == 1) {
            readFirstRSSI {
                DKLOG("第一次场强值${firstRiss}")
                // The window -75..-55 is inclusive. A reading of -60 moves on to step 2, while -80
                // or -50 jumps straight to the result step marked failed, skipping the second
                // reading.
                if (firstRiss in -75..-55) {
                    markState = 2
                } else {
                    markSuccess = false
                    markState = 3
                }
            }
        } else if (markState == 2){
            readSecondRSSI {
                DKLOG("第二次场强值${secondRiss}")
                // A failed second reading still lands on step 3; only markSuccess records the
                // outcome, so the button then shows the retry label.
                if (secondRiss !in -75..-55){
                    markSuccess = false
                }
                markState = 3
            }
        } else if (markSuccess) {
            // 校准完毕
            BleKeyHelper.calibrationReport((firstRiss + secondRiss)/2)
            // The average reported above uses integer division, which truncates toward zero:
            // readings of -60 and -71 give -131/2 = -65. The dialog closes first, then the toast
            // is shown, then the caller's lambda runs.
            dismiss()
            ToastHelper.show("蓝牙钥匙校准已完成")
            dismiss.invoke()
        }else {
            // Retry sets success back to true and returns to step 1, so both readings are taken
            // again and overwrite the earlier values.
            markSuccess = true
            markState = 1
        }
    }

    fun readFirstRSSI(block: () -> Unit){
        // block runs only from onReadRssiSuccess, after firstRiss has been stored, so mark() sees
        // the new value. No other callback is overridden, so markState stays unchanged until a
        // successful reading arrives.
        BleKeyConnector.getInstance().readRssi(object : ReadRssiCallback<BleDevice?>() {
            override fun onReadRssiSuccess(bleDevice: BleDevice?, rssi: Int) {
                DKLOG("读取场强值:$rssi")
                firstRiss = rssi
                block.invoke()
            }
        })
    }

    /**
     * Same as readFirstRSSI but stores the value in secondRiss; block defaults to doing nothing.
     */
    fun readSecondRSSI(block: () -> Unit = {}){
        BleKeyConnector.getInstance().readRssi(object : ReadRssiCallback<BleDevice?>() {
            override fun onReadRssiSuccess(bleDevice: BleDevice?, rssi: Int) {
                DKLOG("读取场强值:$rssi")
                secondRiss = rssi
                block.invoke()
            }
        })
    }

    companion object {
        /**
         * Requires the top activity to be a FragmentActivity, because the cast throws otherwise.
         * The lambda passed in runs only after a successful calibration.
         */
        fun show(
            dismiss : () -> Unit
        ) {
            CalibrationDialog().apply {
                this.dismiss = dismiss
                // Cancelling by back press and by outside touch are both switched off, so on this
                // card the way out is to finish calibration. The dialog is placed at the bottom,
                // offset by setY(16), with a bottom animation.
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
                setGravity(Gravity.BOTTOM)
                setY(16)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }
}

/**
 * Text colour of the calibration card.
 */
private val Color.Companion.T_000: Color
    get() = Color(0xFF000000)

/**
 * The card's blue action button.
 */
@Composable
private fun BlueKeyButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // A 44dp height with a 22dp corner radius, half the height, gives the button fully rounded
    // ends.
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Color(0xFF0A59F7))
            .click(onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = Color.White, fontSize = 16.sp)
    }
}
