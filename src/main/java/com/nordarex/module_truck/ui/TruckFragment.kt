/*
 * Shows the truck home screen in Compose and picks one of four views from the view model's
 * truckPageState: the virtual page, the low-config page, the full TruckPage or the network-error
 * page. resetLoginState is the shared entry point. Setup, login, logout and each resume call it to
 * either fetch the selected vehicle or fall back to the virtual state. EventBus handlers react to
 * car status, login, logout and push events on the main thread. onResume starts periodic vehicle
 * polling and onPause stops it, so polling runs only while the page is resumed.
 */
package com.nordarex.module_truck.ui

import android.content.ContentValues.TAG
import android.util.Log
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.compose.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.iwall.helper.control.NetControlImp
import com.nordarex.lib_base.mvvm.v.MVVMComposeFragment
import com.nordarex.lib_base.utils.RuntimeTypeMarker
import com.nordarex.lib_common.bean.push.PushEntity
import com.nordarex.lib_common.event.CarStatusPush
import androidx.lifecycle.Observer
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.LoginEvent
import com.nordarex.lib_common.interfaces.event.LogoutEvent
import com.nordarex.lib_common.ui.compose.NetErrorStatePage
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.lib_common.ui.compose.rememberSwipeRefreshState
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.dialog.ScanTipsDiolog
import com.nordarex.module_truck.ui.dialog.VirtualControlDiolog
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.ui.state.TruckDataState
import com.nordarex.module_truck.viewmodel.TruckViewModel
import com.dylanc.activityresult.launcher.StartActivityLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

@RuntimeTypeMarker
@OptIn(ExperimentalAnimationApi::class)
@Route(path = "/module_truck/TruckFragment")
class TruckFragment : MVVMComposeFragment<TruckViewModel>() {

    /**
     * Built in the field initializer so it exists from construction; it is only passed on to
     * TruckPage_low_config.
     */
    val startActivityLauncher =StartActivityLauncher(this)



    /**
     * isLogOut keeps its default of true here, so the first request also resets the card state.
     */
    override fun initRequestData() {
        resetLoginState(needRequest = true)

        // One observer object per fragment: LiveData takes an observer under one lifecycle only,
        // and a lambda that captures nothing is one shared object (a second main screen threw).
        NetControlImp.showWakeTBoxDialog.observe(viewLifecycleOwner, object : Observer<Boolean?> { override fun onChanged(it: Boolean?) {

            // The wake dialog is offered only to a logged-in user. The observer is bound to the
            // view lifecycle, so it ends with the view.
            // InitRequestDataAction shows the wake dialog for an offline vehicle and closes it.
            if(DUserManagerUtils.Companion.isLogin()){
                InitRequestDataAction(it)
            }
        } })
    }


    /**
     * The callers use these flag pairs: setup and login pass (true, true), logout passes (true,
     * false) and resume passes (false, true). Only resume keeps the card state while it refreshes
     * the vehicle.
     */
    fun resetLoginState(isLogOut:Boolean = true,needRequest:Boolean = false){
        if(DUserManagerUtils.Companion.isLogin() ){
            //刷新时候 req车辆信息
            if(needRequest){
                // Both callbacks check mViewModel.isResume, so a tip dialog from a late reply is
                // skipped once the page is no longer resumed. The scan tip also needs its stored
                // flag, which reads as true when it was never set.
                mViewModel.getSelectedVehicle(DKHelper.mobileId,{
                    if(mViewModel.isResume && SPUtils.getInstance().getBoolean(Constans.SCAN_SHOW_DIALOG, true)){
                        ScanTipsDiolog.show()
                    }
                },{
                    if(mViewModel.isResume){
                        virtualControlDiologTip()
                    }
                })

                DKLOG("resetLoginState")
                mViewModel.report()

                BleKeyHelper.notifiState = true

                mViewModel.calibrationGet()

            }



        }else{
            // A logged-out user always ends on the virtual page with no default vehicle and the
            // device connection dropped.
            mViewModel.truckPageState = TruckDataState.VirtualTruck
            mViewModel.vehicleDef = null
            //切换非此车
            mViewModel.disConnectDevice()
        }

        // This runs after either branch, so a logout or setup resets the card state even when
        // nobody is logged in.
        if(isLogOut){
            clearBleControlCar()
        }

    }



    private fun clearBleControlCar(){
        mViewModel.resetCardState()
    }


    override fun initObserve() {
        mViewModel.changeCarLiveData.observe(this) {
            clearBleControlCar()
        }


    }


    @Composable
    fun TruckPage(data: VehicleEntity) {
        // Example: if the scroll is at 300 of a maxValue of 600, the title alpha is 0.5 and the
        // subtitle alpha is 0.5. When the content does not scroll (maxValue 0), the title is
        // hidden and the subtitle is fully shown.
        var scrollState = rememberScrollState()
        var showDetail by remember { mutableStateOf(false) }
        // 标题随滚动渐显
        val alpha by remember {
            derivedStateOf {
                if (scrollState.maxValue == 0) 0f
                else (scrollState.value.toFloat() / scrollState.maxValue).coerceIn(0f, 1f)
            }
        }
        val subTitleAlpha by remember {
            derivedStateOf {
                if (scrollState.maxValue == 0) 1f
                else 1f - (scrollState.value.toFloat() / scrollState.maxValue).coerceIn(0f, 1f)
            }
        }
        // Wrapped in derivedStateOf so readers recompose only when the refreshing flag flips, not
        // on every state change.
        var swipeRefreshState = rememberSwipeRefreshState()
        // 下拉刷新时背景渐隐
        val bgAlpha by remember {
            derivedStateOf {
                if (swipeRefreshState.isRefreshing) 0f else 1f
            }
        }

        // All three children are linked to the parent top, so they overlap. They draw in order:
        // background, then scrolling content, then the title bar on top.
        ConstraintLayout(modifier = Modifier.background(cl_eff1f2)) {
            val (topBg, content, titleBar) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(topBg) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth()
                    .alpha(bgAlpha)
            )
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
            }
            Column(
                modifier = Modifier
                    .constrainAs(titleBar) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth()
                    .alpha(alpha)
                    .clickable { showDetail = !showDetail }
            ) {
                if (showDetail) {
                    Box(modifier = Modifier.alpha(subTitleAlpha))
                }
            }
        }
    }


    override fun setComposeView(composeView: ComposeView) {
        composeView.setContent {
            val truckPageState = mViewModel.truckPageState
            // This is written as a side effect on each run of this block, so other code reading
            // Constans.isVirtual sees the state from the last composition.
            Constans.isVirtual = truckPageState == TruckDataState.VirtualTruck


            when(truckPageState){
                TruckDataState.VirtualTruck->{
                    VirtualTruckPage()
                }
                is TruckDataState.HasTruck->{

                    Log.d(TAG, "truckData.modelInfo.confType: ${truckPageState.truckData.modelInfo.confType}")
                    // "lowConfig" gets the page that needs the fragment and launcher. "highConfig"
                    // and any other or unknown value fall through to TruckPage.
                    when(truckPageState.truckData.modelInfo.confType) {
                        "lowConfig" -> {
                            TruckPage_low_config(
                                truckFragment = this@TruckFragment,
                                startActivityLauncher = startActivityLauncher,
                                data = truckPageState.truckData
                            )
                        }

                        "highConfig" -> {
                            TruckPage(truckPageState.truckData)
                        }

                        else -> {
                            TruckPage(truckPageState.truckData)
                        }
                    }

                }

                TruckDataState.NetError->{
                    // The retry button only resets the card state; the vehicle is fetched again by
                    // the next resume or refresh.
                    NetErrorStatePage(
                        btClick = {
                            clearBleControlCar()
                        }
                    )
                }

                else -> {}
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCarStatus(carStatusPush: CarStatusPush) {
        // The vehicle is fetched without callbacks, so a status push never opens a tip dialog.
        mViewModel.getSelectedVehicle(DKHelper.mobileId)
        mViewModel.soc = carStatusPush.msg.soc.toInt()

        // Example: rechargeState 1 or 2 starts the charge animation, while 0 or any other value
        // stops it.
        if(carStatusPush.msg.rechargeState==1 ||carStatusPush.msg.rechargeState==2 ){
            mViewModel.startChargeAnim()
        }else{
            mViewModel.stopChargeAnim()
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLogout(event: LogoutEvent) {
        // The user is already logged out here, so this takes the virtual branch and also resets
        // the card state. The two battery-warming flags are then cleared so they do not carry over
        // to the next user.
        resetLoginState(isLogOut = true)

        Constans.home_warm_battery_loading = false
        Constans.home_warm_battery_open = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLogin(event: LoginEvent) {
        // Fetches the vehicle again and resets the card state for the newly logged-in user.
        resetLoginState(needRequest = true)
    }


    override fun onPause() {
        super.onPause()
        // Pairs with startGetSelectedVehicle in onResume so polling stops whenever the page leaves
        // the foreground.
        mViewModel.stopGetSelectedVehicle()
    }


    private fun virtualControlDiologTip(){
        // The !! requires a logged-in user; the only caller runs inside the logged-in branch of
        // resetLoginState.
        val user = DUserManagerUtils.user!!
        val uid=user.userId
        if(SPUtils.getInstance().getBoolean(Constans.PREFS_SHOW_DIALOG + uid, true)){

            val currentDate =  Calendar.getInstance()
            val currentDay = currentDate.get(Calendar.DAY_OF_YEAR)
            // Both keys carry the user id, so each user has a separate opt-out and last-shown day.
            // The default of 0 never equals DAY_OF_YEAR, which starts at 1, so a first call always
            // shows the dialog.
            val lastDayShown = SPUtils.getInstance().getInt("lastDayShown"+uid,0)
            // Example: if the dialog was shown on day 45, later calls on day 45 return here, and
            // the first call on day 46 shows it again.
            if(lastDayShown == currentDay) return

            VirtualControlDiolog.show {}
            // The day is stored after show is called, so the dialog is counted as shown even if
            // the user closes it at once.
            SPUtils.getInstance().put("lastDayShown"+uid,currentDay)

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEntity(pushEntity: PushEntity) {
        // Pushes with a null or empty sdkMessage are ignored.
        if(!pushEntity.sdkMessage.isNullOrEmpty()){
            DKHelper.pushTeldaRa(pushEntity.sdkMessage)
        }
    }


    override fun onResume() {
        super.onResume()
        mViewModel.getSurveyInfo()



        //车辆定时请求
        mViewModel.startGetSelectedVehicle()
        mViewModel.checkDk()

        // Passing false for isLogOut keeps the current card state while the vehicle and tip
        // dialogs refresh on each return to the page.
        resetLoginState(false,true)

    }


}
