/*
 * Runs a Compose navigation flow for sharing a vehicle. The activity reads a vin from its intent
 * and sets a NavHost that opens on the share form. From the form the user can reach name and phone
 * input routes, and the host also defines three result routes. The recipient name and phone live
 * in companion StateFlows that outlive any one composable or activity instance, while the rest of
 * the form uses local remembered state. onDestroy resets the companion values and the
 * TimePickerDialog times so the next launch starts clean.
 */
package com.nordarex.module_mine.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_mine.ui.dialog.TimePickerDialog
import com.nordarex.module_mine.ui.vm.ShareCarViewModel
import kotlinx.coroutines.flow.MutableStateFlow

@Route(path = "/module_mine/ShareCar")
class ShareCarActivity : BaseComposeActivity() {

    companion object {

        /**
         * The placeholder text doubles as the "nothing entered yet" marker. isClick compares
         * against this exact string, and onDestroy restores it.
         */
        var inputNameFlow = MutableStateFlow("请输入对方姓名")
        var inputPhoneFlow = MutableStateFlow("请输入对方手机")

        /**
         * Route names used as NavHost destinations and as targets for navigate calls on the form.
         */
        var ShareCarRouter = "ShareCar"
        var ShareCarInputNameRouter = "ShareCarInputName"
        var ShareCarInputPhoneRouter = "ShareCarInputPhone"
        var ShareCarResultSuccessRouter = "ShareCarResultSuccessRouter"
        var ShareCarResultErrorRouter = "ShareCarResultErrorRouter"
        var ShareCarResultSuccessBleErrorRouter = "ShareCarResultSuccessBleErrorRouter"
        /**
         * Assigned in initView from the intent extra. Because it sits in the companion, it keeps
         * its value after this activity is gone.
         */
        var vin = ""

        /**
         * shareResultId receives whatever the view model hands to the submit callback. Both values
         * are cleared in onDestroy.
         */
        var shareResultId = ""
        var sharePhone = ""
    }

    /**
     * Held as Compose state so that readers recompose when initble writes it. It starts true until
     * initble runs.
     */
    var isDKNotActived by mutableStateOf(true)

    override fun initView() {
        // A null intent or a missing extra both give an empty vin.
        vin = intent?.getStringExtra("vin") ?: ""

        setContent {
            NavHostPage()
        }
    }

    // The digital key counts as not activated while the BLE key status is above 1
    @Composable
    fun initble() {
        // initble is invoked from inside ShareCarLayout's ConstraintLayout content, so the status
        // is re-read on every recomposition there. For example, status 2 gives true and status 1
        // gives false.
        isDKNotActived = BleKeyHelper.status > 1
    }


    @Composable
    fun NavHostPage() {
        val navController = rememberNavController()
        // The status bar colour is reapplied on each composition of NavHostPage.
        window.statusBarColor = ColorUtils.getColor(com.nordarex.lib_common.R.color.white)
        // The flow starts at the form; every other route is entered through
        // navController.navigate.
        NavHost(
            navController = navController,
            startDestination = ShareCarRouter,
        ) {

            composable(ShareCarRouter) {
                ShareCarLayout(controller = navController)
            }

            composable(ShareCarInputNameRouter) {
                ShareCarInputNameLayout(controller = navController)
            }

            composable(ShareCarInputPhoneRouter) {
                ShareCarInputPhoneLayout(controller = navController)
            }

            // 添加分享车辆成功页面路由

            composable(ShareCarResultSuccessRouter) {
                // The result routes reuse one page and differ only in their flags: success,
                // success with showBleTips, or failure.
                ShareCarResulePage(controller = navController, isSuccess = true)
            }

            composable(ShareCarResultSuccessBleErrorRouter) {
                ShareCarResulePage(controller = navController, isSuccess = true, showBleTips = true)
            }

            // 添加分享错误页面路由
            composable(ShareCarResultErrorRouter) {
                ShareCarResulePage(controller = navController, isSuccess = false)
            }


        }
    }

    /**
     * The companion fields and TimePickerDialog times are static and outlive this instance.
     * Resetting them here restores the placeholders, clears the id and phone, and zeroes both
     * times.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareResultId = ""
        sharePhone = ""
        inputNameFlow.value = "请输入对方姓名"
        inputPhoneFlow.value = "请输入对方手机"
        TimePickerDialog.endTime = 0L
        TimePickerDialog.startTime = 0L
    }

    @Preview
    @Composable
    fun ShareCarLayout(
        model: ShareCarViewModel = viewModel(),
        controller: NavHostController? = null
    ) {
        // collectAsState subscribes to the shared flows, so any change to their values recomposes
        // this form.
        var name = inputNameFlow.collectAsState()
        var phone = inputPhoneFlow.collectAsState()
        var startTime by remember { mutableStateOf("请选择") }
        var endTime by remember { mutableStateOf("请选择") }
        // -1 means no date has been picked yet. isClick requires numDay >= 0.
        var numDay by remember { mutableStateOf(-1) }
        var ble_P by remember { mutableStateOf(false) }
        var OTA_P by remember { mutableStateOf(false) }
        // Vehicle control starts switched on, so initially only the name, the phone and a date
        // hold back the submit button.
        var control_P by remember { mutableStateOf(true) }
        var entertainment_P by remember { mutableStateOf(false) }

        // derivedStateOf recomputes only when one of the states it reads changes. Example: name
        // and phone entered, only control on, numDay 0 gives true; the same inputs with numDay
        // still -1 give false.
        val isClick by remember {
            derivedStateOf {
                name.value != "请输入对方姓名" && phone.value != "请输入对方手机" &&
                    (ble_P || control_P || entertainment_P || OTA_P) && numDay >= 0
            }
        }

        CommonTitlePage(
            title = "车辆分享",
            backClick = { finish() },
            showTitleBottomLine = false
        ) {
            ConstraintLayout {
                initble()
                // References are matched to composables through constrainAs, not through
                // declaration order.
                val (nameRef, phoneRef, optionRef, timeRef, submitRef, entertainmentRef) = createRefs()

                Row(
                    modifier = Modifier
                        .constrainAs(nameRef) {
                            top.linkTo(parent.top, 16.dp)
                            start.linkTo(parent.start, 16.dp)
                        }
                        .clickable { controller?.navigate(ShareCarInputNameRouter) }
                ) {
                    Text(text = "对方姓名")
                    Text(text = name.value)
                }

                Row(
                    modifier = Modifier
                        .constrainAs(phoneRef) {
                            top.linkTo(nameRef.bottom, 16.dp)
                            start.linkTo(parent.start, 16.dp)
                        }
                        .clickable { controller?.navigate(ShareCarInputPhoneRouter) }
                ) {
                    Text(text = "对方手机")
                    Text(text = phone.value)
                }

                Column(
                    modifier = Modifier.constrainAs(optionRef) {
                        top.linkTo(phoneRef.bottom, 16.dp)
                        start.linkTo(parent.start, 16.dp)
                    }
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "蓝牙支付")
                        Switch(checked = ble_P, onCheckedChange = { ble_P = it })
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "远程更新")
                        Switch(checked = OTA_P, onCheckedChange = { OTA_P = it })
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "车辆控制")
                        Switch(checked = control_P, onCheckedChange = { control_P = it })
                    }
                }

                // The date column is anchored below entertainmentRef. That row is declared later
                // in code but sits above this column on screen, because placement follows
                // constraints.
                Column(
                    modifier = Modifier.constrainAs(timeRef) {
                        top.linkTo(entertainmentRef.bottom, 16.dp)
                        start.linkTo(parent.start, 16.dp)
                    }
                ) {
                    Row(
                        modifier = Modifier.clickable {
                            // The boolean selects start (true) or end (false). Both callbacks
                            // overwrite numDay, so the day count from whichever picker was used
                            // last is what isClick sees.
                            TimePickerDialog.showTimeChooser(this@ShareCarActivity, true) { time, days ->
                                startTime = time
                                numDay = days
                            }
                        }
                    ) {
                        Text(text = "选择开启日期")
                        Text(text = startTime)
                    }
                    Row(
                        modifier = Modifier.clickable {
                            TimePickerDialog.showTimeChooser(this@ShareCarActivity, false) { time, days ->
                                endTime = time
                                numDay = days
                            }
                        }
                    ) {
                        Text(text = "选择结束日期")
                        Text(text = endTime)
                    }
                }

                Button(
                    onClick = {
                        if (ble_P) {
                            model.submitShareIwallCar(controller, name.value, phone.value, ble_P, control_P, entertainment_P, OTA_P) {
                                shareResultId = it
                            }
                        } else {
                            model.submitShareCar(controller, name.value, phone.value, ble_P, control_P, entertainment_P, OTA_P) {
                                shareResultId = it
                            }
                        }
                    },
                    enabled = isClick,
                    modifier = Modifier.constrainAs(submitRef) {
                        top.linkTo(timeRef.bottom, 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ) {
                    Text(text = "分享")
                }

                // The entertainment row is linked directly under the option column with no margin.
                // This makes it read as part of the switch list above it.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.constrainAs(entertainmentRef) {
                        top.linkTo(optionRef.bottom)
                        start.linkTo(parent.start, 16.dp)
                    }
                ) {
                    Text(text = "影音娱乐")
                    Switch(checked = entertainment_P, onCheckedChange = { entertainment_P = it })
                }
            }
        }
    }

}
