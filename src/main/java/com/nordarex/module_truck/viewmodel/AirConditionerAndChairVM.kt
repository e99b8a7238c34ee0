/*
 * Controls a vehicle's air conditioner and seat. It sends commands through acControl, or in demo
 * mode (Constans.isVirtual) fakes them with one-second delays. The open, loading and temperature
 * flags live in the shared Constans object, and this class changes them only when command
 * callbacks report back. Selectable temperatures come from the config list ACItems. After each
 * mode or power change, setSelectedPosition moves the scroll picker to Constans.ac_temperature,
 * and successful commands restart the countdown in AcHelper.
 */
package com.nordarex.module_truck.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.helper.launchMainAndCancel
import com.nordarex.iwall.helper.control.GMNetControlImp
import com.nordarex.iwall.helper.control.NetControlImp
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.ui.view.ScrollStringView
import com.nordarex.module_truck.api.TruckRepository
import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans

import kotlinx.coroutines.delay

class AirConditionerAndChairVM : BaseViewModel() {
    /**
     * Created on first use; only getVehicleState calls it.
     */
    val api by lazy {
        TruckRepository()
    }
    /**
     * Compose state the UI observes; chair_virtual holds it true for the simulated second.
     */
    var chair_loading by mutableStateOf(false)

    /**
     * Attached from outside; while it is null, setSelectedPosition does nothing.
     */
    var scrollStringView: ScrollStringView? = null

    val netGMControl by lazy {
        GMNetControlImp()
    }
    val netControl by lazy {
        NetControlImp()
    }

    /**
     * Every real AC command in this class goes through this GM control instance.
     */
    val acControl by lazy {
        netGMControl
    }

    /**
     * Read once because of lazy. Its min and max bound the 0.5 steps, and scroll_ac uses its
     * indices as picker positions.
     */
    val ACItems by lazy {
        ConfigUtils.congfig.tboxRmtAcTempReq
    }

    /**
     * 车内温度
     */
    var inVehicleTemp by mutableStateOf("")

    /**
     * Skipped in demo mode. On success it shows the cabin temperature and passes the whole
     * response to AcHelper.syncVehicleState.
     */
    fun getVehicleState() {
        if (Constans.isVirtual) return
        launchNet(requst = {
            api.getVehicleState(DKHelper.VIN)
        }, result = {
            inVehicleTemp = it.inVehicleTemp
            AcHelper.syncVehicleState(it)
        })
    }

    /**
     * Loading is cleared on both outcomes, but cold_open flips only on success. Turning cold on
     * forces hot off, starts a 600 timer and picks the first config temperature. For example, with
     * [16.0 … 32.0] it sets 16.0. Turning cold off restores the configured default.
     */
    private fun coldFinally(success: Boolean) {
        Constans.cold_loading = false
        if (success) {
            Constans.cold_open = !Constans.cold_open
            if (Constans.cold_open) {
                Constans.hot_open = false
                startTimer()
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempReq.first()
            } else {
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            }
            setSelectedPosition()
        }
    }

    /**
     * Mirror of coldFinally for heating. Opening picks the highest config temperature, for example
     * 32.0 from [16.0 … 32.0], and forces cold off.
     */
    private fun hotFinally(success: Boolean) {
        Constans.hot_loading = false
        if (success) {
            Constans.hot_open = !Constans.hot_open
            if (Constans.hot_open) {
                Constans.cold_open = false
                startTimer()
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempReq.max()
            } else {
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            }
            setSelectedPosition()
        }
    }

    /**
     * Same steps as coldFinally; the demo path always calls it with true.
     */
    private fun virtualColdFinally(success: Boolean) {
        Constans.cold_loading = false
        if (success) {
            Constans.cold_open = !Constans.cold_open
            if (Constans.cold_open) {
                Constans.hot_open = false
                startTimer()
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempReq.first()
            } else {
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            }
            setSelectedPosition()
        }
    }

    /**
     * Same steps as hotFinally; the demo path always calls it with true.
     */
    private fun virtualHotFinally(success: Boolean) {
        Constans.hot_loading = false
        if (success) {
            Constans.hot_open = !Constans.hot_open
            if (Constans.hot_open) {
                Constans.cold_open = false
                startTimer()
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempReq.max()
            } else {
                Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            }
            setSelectedPosition()
        }
    }

    /**
     * ac_bt_click passes runtime minutes times 60, so the default 600 matches a 10-minute run.
     */
    fun startTimer(maxCount: Int = 600) {
        AcHelper.startTimer(maxCount)
    }

    fun startCirtualCloseTimer(
        maxCount: Int = 600,
        deactivate: Boolean
    ) {
        AcHelper.startCirtualCloseTimer(maxCount, deactivate)
    }


    /**
     * AcHelper flips the power state, then the picker is moved to whatever ac_temperature now
     * holds.
     */
    fun ac_close_open() {
        AcHelper.ac_close_open()
        setSelectedPosition()
    }

    fun ac_hot_action() {
        // Blocked while another control is loading, unless BLE is connecting; in that case the
        // command goes ahead.
        if (Constans.isControlLoading && !BleKeyConstans.bleConnecting) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        if (Constans.isVirtual) {
            virtual_ac_hot_action()
        } else {
            // Set before sending; hotFinally clears it whether or not the command worked.
            Constans.hot_loading = true
            // The direction follows the current flag, which flips only after a successful reply.
            if (Constans.hot_open) {
                acControl.closeAcHot {
                    hotFinally(it)
                }
            } else {
                acControl.openAcHot {
                    hotFinally(it)
                }
            }
        }
    }

    fun ac_cold_action() {
        if (Constans.isControlLoading && !BleKeyConstans.bleConnecting) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        if (Constans.isVirtual) {
            virtual_ac_cold_action()
        } else {
            // Same pattern as heating: the flag is set here and coldFinally clears it.
            Constans.cold_loading = true
            if (Constans.cold_open) {
                acControl.closeAcCold {
                    coldFinally(it)
                }
            } else {
                acControl.openAcCold {
                    coldFinally(it)
                }
            }
        }
    }


    /**
     * 开关AC click event
     */
    fun ac_open_click() {
        // Demo mode is checked before the loading guard here, because virtual_ac_open_close has
        // its own guard without the BLE exception.
        if (Constans.isVirtual) {
            virtual_ac_open_close()
        } else {
            if (Constans.isControlLoading && !BleKeyConstans.bleConnecting) {
                ToastHelper.show(Constans.controlLoadingTip)
                return
            }
            Constans.ac_loading = true
            if (Constans.ac_open_state) {
                acControl.closeAC {
                    // Cleared on both outcomes; the power state toggles only when it succeeded.
                    Constans.ac_loading = false
                    if (it) {
                        ac_close_open()
                    }
                }
            } else {
                acControl.openAC {
                    Constans.ac_loading = false
                    if (it) {
                        ac_close_open()
                    }
                }
            }
        }
    }

    /**
     * 空调开关：与当前状态不同时才下发
     */
    fun sendAirConditioningOpen(open: Boolean) {
        // Makes the request idempotent. With open=true and the AC already on, nothing is sent, so
        // a repeat never turns it off.
        if (open != Constans.ac_open_state) {
            ac_open_click()
        }
    }

    /**
     * 温度加减 0.5：空调未开启时只提示；到达配置的最低/最高温度时提示，不再下发
     */
    fun sendAirConditionerTemperatureReduce(reduce: Boolean) {
        if (!Constans.ac_open_state) {
            ToastHelper.show("空调未开启，无法调节")
            return
        }
        // Example: at 16.5, reduce gives 16.0, which is allowed if the config minimum is 16.0. At
        // 16.0 it gives 15.5, which shows the low tip and sends nothing.
        val temp = Constans.ac_temperature + if (reduce) -0.5 else 0.5
        if (temp < ACItems.min()) {
            ToastHelper.show(Constans.ac_low_tip)
            return
        }
        if (temp > ACItems.max()) {
            ToastHelper.show(Constans.ac_high_tip)
            return
        }
        // controlAC returns early in demo mode, so the demo stores the value here. Real mode
        // stores it only in controlAC's success callback.
        if (Constans.isVirtual) Constans.ac_temperature = temp
        controlAC(temp.toFloat())
    }

    /**
     * 按所选风量（档）与运行时间（分钟）下发空调当前温度，成功后按运行时间倒计时
     */
    fun ac_bt_click(wind: Int, runtime: Int) {
        if (!Constans.ac_open_state) {
            ToastHelper.show("空调未开启，无法调节")
            return
        }
        if (Constans.isVirtual) {
            // The demo sends nothing and only starts the countdown; runtime 30 gives 1800.
            AcHelper.startTimer(runtime * 60, false)
            return
        }
        // Marks a command in flight; the callback clears it whether or not the command worked.
        Constans.ac_ctrl = true
        acControl.controlACTemp(Constans.ac_temperature.toFloat(), false, wind, runtime) {
            Constans.ac_ctrl = false
            if (it) {
                startTimer(runtime * 60)
            }
        }
    }

    fun chair_bt_click(level: Int, type: Int) {
        if (Constans.isVirtual) {
            chair_virtual()
        } else {
            chair_loading = true
        }
    }

    /**
     * Simulates a seat command: after one second it flips chair_State and shows the matching tip.
     */
    fun chair_virtual() {
        launchMainAndCancel {
            chair_loading = true
            delay(1000)
            Constans.chair_State = !Constans.chair_State
            ToastHelper.show(if (Constans.chair_State) Constans.chair_open_tip else Constans.chair_close_tip)

            chair_loading = false
        }
    }

    /**
     * 滚动选择温度，停止2秒后下发
     */
    fun scroll_ac(position: Int) {
        // Keyed by "scroll_ac". The two-second delay below comes before scrollStop and the send,
        // so the picked value is stored at once but sent later.
        launchCancelLast("scroll_ac") {
            //判断是否滚动到最小位置，且不是打开的状态
            if (position == 0 && !Constans.cold_open) {
                ToastHelper.show(Constans.ac_low_tip)
            }
            //判断是否滚动到最大位置，且不是打开的状态
            if (position == ACItems.lastIndex && !Constans.hot_open) {
                ToastHelper.show(Constans.ac_high_tip)
            }
            // position must be a valid index into ACItems, or this throws.
            Constans.ac_temperature = ACItems[position]
            delay(2000L)

            // Runs before sending so the cold or hot flag matches the new temperature.
            scrollStop()

            if (Constans.isVirtual) {
                AcHelper.startTimer(isShow = false)
            } else {
                controlAC(Constans.ac_temperature.toFloat())
            }
        }
    }

    /**
     * Does nothing in demo mode. On success it restarts the 600 timer and stores temp; a failure
     * leaves ac_temperature as it was.
     */
    fun controlAC(temp: Float) {
        if (Constans.isVirtual) return
        acControl.controlACTemp(temp, false) {
            if (it) {
                startTimer()
                Constans.ac_temperature = temp.toDouble()
            }
        }
    }

    /**
     * 滚动停止之后
     */
    fun scrollStop() {
        // Cold mode stays on only at exactly 16.0 and hot only at exactly 32.0. For example, cold
        // on and scrolled to 18.0 clears cold_open.
        if (Constans.cold_open) {
            if (Constans.ac_temperature != 16.0) {
                Constans.cold_open = false
            }
        }
        if (Constans.hot_open) {
            if (Constans.ac_temperature != 32.0) {
                Constans.hot_open = false
            }
        }
    }

    fun setSelectedPosition() {
        // Uses exact Double equality; a temperature missing from the list gives -1, which is
        // passed on as is.
        scrollStringView?.setSelectedPosition(ACItems.indexOfFirst {
            it == Constans.ac_temperature
        })
    }

    /*********************************演示模式***************************************/
    fun virtual_ac_open_close() {
        // Unlike the real path, this guard has no BLE-connecting exception.
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        launchMainAndCancel {
            Constans.ac_loading = true
            delay(1000)

            Constans.ac_loading = false
            // Resets to the configured default before toggling, whether the AC is turning on or
            // off.
            Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            ac_close_open()
        }
    }

    fun virtual_ac_hot_action() {
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        // The simulated heating command always succeeds after one second.
        launchMainAndCancel {
            Constans.hot_loading = true
            delay(1000)
            virtualHotFinally(true)
        }
    }

    fun virtual_ac_cold_action() {
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        // The simulated cooling command likewise always succeeds after one second.
        launchMainAndCancel {
            Constans.cold_loading = true
            delay(1000)
            virtualColdFinally(true)
        }
    }
}
