/*
 * A view model for a fleet's vehicle list. It pages vehicles through `pager`, sending the tenant
 * id held in `Constans`, and it records how many vehicles match the selected status tab. A search
 * query written to `searchStr` is read at most once every 500 ms, and the matching rows go to
 * `searchList`. The permission lookups write the result from one of two endpoints into the global
 * `Constans` flags, and any failure resets them. A vehicle detail lookup hands its result to a
 * callback.
 */
package com.nordarex.module_serve.vm

import android.text.TextUtils
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.pager
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList
import com.nordarex.module_serve.entity.EntOpenServiceResp
import com.nordarex.module_serve.entity.MapVehicleDetail
import com.dylanc.longan.TAG

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample

class CarGroupListVM : BaseViewModel() {

    var isFromCarGroupListActivity: Boolean = false
    /**
     * The status tab, where 0 to 3 are all, moving, stationary and charging, and any other value
     * counts as offline (see `showToast`). Set it before paging starts, because `getDatas` reads
     * it on every page.
     */
    var selectIndex: Int by mutableStateOf(0)
    /**
     * Copied from `selectIndex` on every page load, so it records which tab the latest page
     * belongs to.
     */
    var lastIndex: Int = 0
    /**
     * `totalRows` from the latest page of the current filter.
     */
    var carNum: Int by mutableStateOf(0)
    var carTotal: Int by mutableStateOf(0)
    var empty: Boolean by mutableStateOf(false)

    private val serviceRepository by lazy { ServiceRepository() }
    /**
     * The UI writes query text here, and the collector in `init` sends the request.
     */
    val searchStr = MutableStateFlow("")
    var searchList by mutableStateOf<List<CarGroupList.Row>?>(null)

    init {
        // `sample` emits only when a new value arrived within the 500 ms window. Blank text is
        // dropped, so clearing the query leaves the previous `searchList` in place.
        launch {
            //每次调用完后延迟多少毫秒之后再次调用,从而避免接口调用过于频繁
            searchStr.sample(500L)
                .filter { !it.isBlank() }
                .collect {
                    // Every sampled query starts its own request, and its rows replace
                    // `searchList`.
                    launchNet(
                        requst = {
                            serviceRepository.getSearchCarGroup(
                                licensePlate = it,
                                orderField = null,
                                tenantId = Constans.curFleetTenantId.toLong(),
                            )
                        },
                        result = {
                            searchList = it.rows
                        },
                    )
                }
        }
    }


    /**
     * 接口失败，车队权限设置为无权限，未开通服务
     * */
    private fun updateTeamEntFail(){
        // Any failure of either permission call removes every permission and clears the fleet
        // name.
        Constans.isOpenMonitoringService = false
        Constans.isFleetPermissionEnable = false
        Constans.isDriver = false
        Constans.curFleetName = ""
        // Setting "0" keeps later `toLong()` parses of the tenant id from throwing.
        Constans.curFleetTenantId = "0"
        Constans.myNumInFleetList = 0
    }

    /**
     * 接口成功，更新车队权限
     * */
    private fun updateTeamEntSucc(resp: EntOpenServiceResp){
        // The monitoring service counts as open whenever `openService` has at least one entry.
        Constans.isOpenMonitoringService = resp.openService.isNotEmpty()
        Constans.isFleetPermissionEnable = resp.admin
        Constans.isDriver = resp.driver
        // An empty name, or the literal text "null" in any letter case, is stored as an empty
        // string.
        if (TextUtils.isEmpty(resp.entName) || "null".equals(resp.entName, true)) {
            Constans.curFleetName = ""
        } else {
            Constans.curFleetName = resp.entName
        }
        Constans.curFleetTenantId = resp.tenantId.toString()
        Constans.myNumInFleetList = resp.driverHasVinCount
    }



    /**
     * Returns a paging flow whose `onStart` shows the loader. The loader is hidden by the first
     * page or by an exception.
     */
    fun getCarGroup(licensePlate:String? = null, selectInx:String? = null) = pager(
        onException = {
            val msg = it.message
            hideLoading()
            if (msg != null && (msg != "StandaloneCoroutine was cancelled" && msg != "Job was cancelled")) {
                ToastHelper.show(msg)
            }
        },
        getDatas = {
            val result = serviceRepository.getCarGroup(
                pageNumber = it,
                licensePlate = licensePlate,
                orderField = selectInx,
                tenantId = Constans.curFleetTenantId.toLong(),
            )
            carNum = result.data.totalRows
            lastIndex = selectIndex
            if (selectIndex == 0) {
                // Only the "all" tab updates `carTotal`. It therefore keeps the whole fleet's
                // count while other tabs change `carNum`.
                carTotal = result.data.totalRows
            }
            if (result.data.pageNo == 1) {
                hideLoading()
            }
            if (isFromCarGroupListActivity && result.data.pageNo == 1){
                showToast()
            }
            result.data.rows
        }
    ).onStart { showLoading() }

    /**
     * Example: with `selectIndex` 2 and `carNum` 7, the toast reports 7 stationary vehicles.
     */
    fun showToast() {
        if (selectIndex == 0) {
            ToastHelper.show("当前全部车辆数为" + carNum + "辆")
        } else if (selectIndex == 1) {
            ToastHelper.show("当前行驶中车辆数为" + carNum + "辆")
        } else if (selectIndex == 2) {
            ToastHelper.show("当前静止车辆数为" + carNum + "辆")
        } else if (selectIndex == 3) {
            ToastHelper.show("当前充电车辆数为" + carNum + "辆")
        } else {
            ToastHelper.show("当前离线车辆数为" + carNum + "辆")
        }

    }


    /**
     * 查询当前选择车队车队长/管理员权限
     * */
    fun updateCurFleetAuth(){
        // `isFleetChanged` decides which endpoint runs. It is not reset here, so it keeps choosing
        // the same path until other code changes it.
        if (Constans.isFleetChanged) {
            //车队切换，重新获取车队权限
            getSelectEntAuth(Constans.curFleetTenantId.toLong(),Constans.curFleetName)
        }
        else{
            //车队没变，无需重新获取车队权限
            getOpenService()
        }

    }

    //我是谁
    private fun getOpenService() {
        // Both permission calls run without a loader and feed the same success and failure
        // handlers.
        launchNet(
            showLoading = false,
            false,
            requst = {
                serviceRepository.teamAuth()
            },
            error = {
                Log.d(TAG, "CarGroupListVM-getOpenService-exception: $it")
                updateTeamEntFail()
            },
            result = {
                Log.d(TAG, "CarGroupListVM-getOpenService-it: $it")
                updateTeamEntSucc(it)
            },
        )
    }

    //查询当前选择车队车队长/管理员权限
    private fun getSelectEntAuth(tenantId: Long,entName: String) {
        launchNet(
            showLoading = false,
            false,
            requst = {
                serviceRepository.getSelectEntAuth(tenantId, entName)
            },
            error = {
                Log.d(TAG, "CarGroupListVM-getSelectEntAuth-exception: $it")
                updateTeamEntFail()
            },
            result = {
                Log.d(TAG, "CarGroupListVM-getSelectEntAuth-it: $it")
                updateTeamEntSucc(it)
            },
        )
    }



    //根据vin获取车辆详情
    fun getVehicleDetail(
        vin:String,
        block: (MapVehicleDetail) -> Unit = {}
    ) {
        // The default `block` does nothing, so a caller that passes none only gets the loader and
        // any error toast.
        launchNet(
            showLoading = true,
            false,
            requst = {
                serviceRepository.vehicleDetail(
                    vin = vin,
                    tenantId = Constans.curFleetTenantId.toLong(),
                )
            },
            error = {
                Log.d(TAG, "CarGroupListVM-getVehicleDetail-exception: $it")
                if (it.msg?.isNotEmpty() == true) {
                    ToastHelper.show(it.msg!!)
                }
                else{
                    ToastHelper.show("车辆位置获取失败")
                }
            },
            result = {
                Log.d(TAG, "CarGroupListVM-getVehicleDetail-it: $it")
                block.invoke(it)
            }
        )
    }

}
