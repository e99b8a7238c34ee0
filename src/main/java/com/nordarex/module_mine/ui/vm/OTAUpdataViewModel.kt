/*
 * Holds the state of a four-tab OTA vehicle upgrade screen in Compose-observable fields and loads
 * each tab's list through MineRepository. selectPos picks the tab, and getData dispatches to the
 * matching loader. Each loader's result block stores the entity and clears showError; the upgrade
 * and appointment loaders also set hasData. A failed request runs errorBlock, and every loader
 * lowers the refresh flag when it finishes. On the first two tabs, setSelectDatas pushes allSelect
 * onto every item's isSelect flag, and setstate folds those flags back into allSelect and
 * hasSelect. upgrade collects the selected vehicle names and sends them through appointmentManage,
 * whose callback resets the selection and reloads the same tab.
 */
package com.nordarex.module_mine.ui.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_mine.entity.OTAAppointEntity
import com.nordarex.module_mine.entity.OTAHandleEntity
import com.nordarex.module_mine.entity.OTAUpgradeEntity
import com.nordarex.module_mine.entity.OTAUpgradingEntity

class OTAUpdataViewModel : BaseViewModel() {
    /**
     * The tab labels are in the same order as the selectPos cases 0 to 3 that getData handles.
     */
    var tabs = mutableListOf("待升级", "已预约", "升级中", "待处理")
    var hasData by mutableStateOf(false)
    var allSelect by mutableStateOf(false)
    /**
     * Starts from allSelect's initial value, false. After that it is written by setSelectDatas,
     * setstate and resetState.
     */
    var hasSelect by mutableStateOf(allSelect)
    var showError by mutableStateOf(false)
    val api by lazy { MineRepository() }
    var selectPos by mutableStateOf(0)
    /**
     * Replaceable handler that every loader runs on a failed request. By default it only raises
     * showError.
     */
    var errorBlock: () -> Unit = {
        showError = true
    }

    var isRefreshing by mutableStateOf(false)

    /**
     * refresh only decides whether the pull-to-refresh flag is raised; each loader lowers it again
     * in its finally block. A selectPos outside 0 to 3 loads nothing.
     */
    fun getData(refresh: Boolean = false) {
        if (refresh) {
            isRefreshing = true
        }
        // Clearing allSelect here means a freshly loaded list starts without the select-all state.
        allSelect = false
        when (selectPos) {
            0 -> getUpgradeList()
            1 -> getAppointList()
            2 -> getUpgradingList()
            3 -> getHandleList()
        }
    }

    /**升级数据对象*/
    var upgradeData by mutableStateOf<OTAUpgradeEntity?>(null)
    fun resetState() {
        allSelect = false
        hasSelect = false
        hasData = false
    }

    /**设置选中*/
    fun setSelectDatas() {
        // Only tabs 0 and 1 have selectable items; for any other position nothing changes.
        when (selectPos) {
            0 -> {
                upgradeData?.upgradeList?.forEach {
                    it.isSelect.value = allSelect
                }
                hasSelect = allSelect
            }
            1 -> {
                appointEntity?.appointList?.forEach {
                    it.isSelect.value = allSelect
                }
                hasSelect = allSelect
            }
        }

    }

    /**设置状态*/
    fun setstate(): Unit? = when (selectPos) {
        // Derives both summaries from the item flags. With 3 items and 2 selected, hasSelect is
        // true and allSelect is false. An empty list gives hasSelect false and allSelect true,
        // since 0 equals 0.
        0 -> {
            upgradeData?.upgradeList?.let {
                hasSelect = it.filter { it.isSelect.value }.size > 0
                allSelect = it.filter { it.isSelect.value }.size == it.size
            }
        }
        1 -> {
            appointEntity?.appointList?.let {
                hasSelect = it.filter { it.isSelect.value }.size > 0
                allSelect = it.filter { it.isSelect.value }.size == it.size
            }
        }
        else -> Unit
    }

    fun upgrade(upgradeTime: Int) {
        // Selection flags and hasData are cleared once the request succeeds; the reload in the
        // callback sets hasData again.
        when (selectPos) {
            0 -> {
                upgradeData?.upgradeList?.filter {
                    it.isSelect.value
                }!!.map {
                    it.vehicleName
                }.apply {
                    // false marks a new booking, so a non-zero upgradeTime shows the
                    // booking-success toast rather than the time-changed one.
                    appointmentManage(upgradeTime, false, this) {
                        resetState()
                        getUpgradeList()
                    }
                }
            }
            1 -> {
                appointEntity?.appointList?.filter {
                    it.isSelect.value
                }!!.map {
                    it.vehicleName
                }.apply {
                    // true makes a non-zero upgradeTime show the toast for a changed appointment
                    // time.
                    appointmentManage(upgradeTime, true, this) {
                        resetState()
                        getAppointList()
                    }
                }
            }
        }

    }

    /***预约接口*/
    fun appointmentManage(
        upgradeTime: Int,
        isUpdata: Boolean = false,
        vehicleNameList: List<String>,
        block: () -> Unit
    ) {
        launchNet(showTip = true, requst = {
            api.appointmentManage(upgradeTime, vehicleNameList)
        }) {
            // A list's toString looks like "[A1, B2]"; stripping the brackets leaves "A1, B2" for
            // the toast text.
            val vehicleNames = vehicleNameList.toString().removePrefix("[").removeSuffix("]")
            // An upgradeTime of 0 is reported as a cancellation whatever isUpdata says.
            if (upgradeTime == 0) {
                ToastHelper.show("车辆 $vehicleNames 已取消预约")
            } else {
                if (isUpdata) {
                    ToastHelper.show("车辆 $vehicleNames 修改预约时间成功")
                } else {
                    ToastHelper.show("车辆 $vehicleNames 预约升级成功")
                }
            }
            // block runs only here in the result block, after the toast, so the reload happens
            // only after a successful request.
            block()
        }
    }

    /**已预约数据对象*/
    var appointEntity by mutableStateOf<OTAAppointEntity?>(null)
    fun getAppointList() {
        launchNet(requst = {
            api.getAppointList()
        }, error = {
            errorBlock()
        }, finally = {
            if (isRefreshing) {
                isRefreshing = false
            }
        }) {
            // hasData drives this tab's empty state. The handle and upgrading loaders leave it as
            // it was.
            hasData = it.appointList.isNotEmpty()
            appointEntity = it
            showError = false
        }
    }


    /**待处理数据对象*/
    var handleEntity by mutableStateOf<OTAHandleEntity?>(null)
    fun getHandleList() {
        launchNet(requst = {
            api.getHandleList()
        }, error = {
            errorBlock()
        }, finally = {
            if (isRefreshing) {
                isRefreshing = false
            }
        }) {
            handleEntity = it
            showError = false
        }
    }

    fun getUpgradeList() {
        launchNet(requst = {
            api.getUpgradeList()
        }, error = {
            errorBlock()
        }, finally = {
            if (isRefreshing) {
                isRefreshing = false
            }
        }) {
            hasData = it.upgradeList.isNotEmpty()
            upgradeData = it
            showError = false
        }
    }

    /**升级中数据对象*/
    var upgradingEntity by mutableStateOf<OTAUpgradingEntity?>(null)

    /**升级中数据获取*/
    fun getUpgradingList() {
        launchNet(requst = {
            api.getUpgradingList()
        }, error = {
            errorBlock()
        }, finally = {
            if (isRefreshing) {
                isRefreshing = false
            }
        }) {
            upgradingEntity = it
            showError = false
        }
    }
}
