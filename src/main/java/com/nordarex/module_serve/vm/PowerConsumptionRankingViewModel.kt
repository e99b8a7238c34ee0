/*
 * Drives a power-consumption ranking screen with two paged flows, one for all vehicles and one for
 * followed vehicles. Each page's rows have their follow flag copied into shared maps on Constans,
 * keyed by VIN. Compose state holds the counts, empty flags, search suggestions and a
 * single-vehicle card. A follow toggle picks the map matching
 * Constans.powerConsumeRankingSelectIndex, flips the flag at once, then calls followCar or
 * cancelFollowCar and restores the flag if the request fails. Search suggestions are debounced,
 * and a sequence number makes sure only the newest reply lands.
 */
package com.nordarex.module_serve.vm

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.pager
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * @Description  电耗排名
 */
class PowerConsumptionRankingViewModel : BaseViewModel() {
    val api by lazy { ServiceRepository() }

    /**
     * Both flags are set back to true when their paged flow starts and cleared after the first
     * page arrives. As a result, hideLoading runs once per collection, pairing with the
     * showLoading called in onStart.
     */
    var isFirstForAll: Boolean = true
    var isFirstForFollow: Boolean = true

    /**
     * Set when a toggle begins and cleared in both the success and error callbacks of followCar
     * and cancelFollowCar.
     */
    var isFollowingOrCanceling: Boolean = false

    /**
     * 我的单车信息时使用
     */
    var powerConsumeRankingItemEntity: PowerConsumeRankingItemEntity.Row? by mutableStateOf(null)

    /**
     * 处理搜索后的数据
     */
    var searchList: List<PowerConsumeRankingItemEntity.Row>? by mutableStateOf(null)

    /**
     * The pending suggestion request, cancelled whenever a newer query arrives.
     */
    private var searchTipsJob: Job? = null
    /**
     * Incremented on every non-empty query, so each launched job can tell whether it is still the
     * latest.
     */
    private var searchTipsSeq = 0

    //全部车辆的车辆数量
    var carNum by mutableStateOf(0)

    //我的关注车辆的车辆数量
    var carNumForFollow by mutableStateOf(0)

    /**
     * True only when the latest page reported zero total rows.
     */
    var empty by mutableStateOf(false)
    var emptyForFollow by mutableStateOf(false)

    /**
     * 关注或者取消关注
     */
    fun followOrNot(data: PowerConsumeRankingItemEntity.Row) {
        isFollowingOrCanceling = true

        // Index 0 selects the all-vehicles map, and any other index selects the followed-vehicles
        // map.
        if (Constans.powerConsumeRankingSelectIndex == 0) {
            setFollowStatus(Constans.powerConsumeRankingItemStatusForAll, data)
        } else {
            setFollowStatus(Constans.powerConsumeRankingItemStatusForFollow, data)
        }
    }

    private fun setFollowStatus(
        powerConsumeRankingItemStatusList: SnapshotStateMap<String, Boolean>,
        data: PowerConsumeRankingItemEntity.Row
    ) {
        // A VIN missing from the map gives null, which takes the follow branch just like false.
        val previous = powerConsumeRankingItemStatusList[data.vin]
        if (previous == true) {
            // 取消关注
            powerConsumeRankingItemStatusList[data.vin] = false
            // Example: a VIN stored as true is set to false before the request. If the cancel
            // request fails, the callback writes true back, so the icon matches the server again.
            cancelFollowCar(data.vin){
                if (it){
                    ToastHelper.show("已取消关注")
                }else{
                    powerConsumeRankingItemStatusList[data.vin] = true
                }
            }
        } else {
            // 关注
            powerConsumeRankingItemStatusList[data.vin] = true
            followCar(data.vin) {
                if (it){
                    ToastHelper.show("已关注")
                }else{
                    powerConsumeRankingItemStatusList[data.vin] = false
                }
            }
        }
    }

    fun getPowerConsumeRankingListTips(search: String?) {

        // An empty or null query returns without cancelling a pending job, so an earlier query's
        // result can still fill searchList.
        if (TextUtils.isEmpty(search)) {
            return
        }

        // Example: typing "A" then "AB" within 300 ms cancels the first job during its delay. If
        // the first request had already started, its result carries seq 1 while searchTipsSeq is
        // 2, so it is dropped.
        searchTipsJob?.cancel()
        val seq = ++searchTipsSeq
        searchTipsJob = viewModelScope.launch {

            // The 300 ms delay debounces typing, since a new keystroke cancels the job before any
            // request is sent.
            delay(300)

            // Asks for page 1 with 20 rows in ascending order. The date range and tenant come from
            // Constans, not from arguments.
            launchNet(
                requst = {
                    api.powerConsumeRanking(
                        Constans.startDate,
                        Constans.endDate,
                        Constans.dateType,
                        "asc",
                        1,
                        20,
                        Constans.curFleetTenantId,
                        search
                    )
                },
                result = { data ->

                    if (seq == searchTipsSeq) {
                        searchList = data.rows
                    }

                }
            )
        }

    }

    /**
     * 电耗排名
     * @param powerConsumeKwhOrder 按电耗 排序 asc 正序 desc 倒序
     */
    fun powerConsumeRanking(
        startDate: String? = null,
        endDate: String? = null,
        dateType: Int? = null,
        powerConsumeKwhOrder: String? = null,
        pageSize: Int? = 10,
        plateNo: String? = null,
        isFromSearch: Boolean = false,
    ): Flow<PagingData<PowerConsumeRankingItemEntity.Row>> {
        // Inside the request block, it is passed in the page-number position of the API call.
        return pager(onException = {
            hideLoading()

            // 协程取消时不提示
            it.message?.also {
                // Cancellation messages produce no toast, while any other exception message is
                // shown to the user.
                when (it) {
                    "StandaloneCoroutine was cancelled",
                    "Job was cancelled" -> {

                    }
                    else -> {
                        ToastHelper.show(it)
                    }
                }
            }
        }) {
            // 请求数据
            api.powerConsumeRanking(
                startDate,
                endDate,
                dateType,
                powerConsumeKwhOrder,
                it,
                pageSize,
                Constans.curFleetTenantId,
                plateNo
            ).also { data ->
                if (isFirstForAll) {
                    hideLoading()
                    isFirstForAll = false
                }

                // Every loaded page overwrites the count with its totalRows, and the empty flag
                // follows from it.
                carNum = data.data.totalRows
                empty = carNum == 0

                //搜索的时候不触发
                //放这儿是为了顺利的获取卡片的数据,但是只在第一页获取
                if (data.data.pageNo == 1 && !isFromSearch) {
                    // The card request runs only for page 1 of a non-search load. It reads the
                    // dates from Constans rather than from this method's parameters.
                    getTeamDriverVehiclePowerRank(
                        Constans.curFleetTenantId,
                        Constans.startDate,
                        Constans.endDate,
                        Constans.dateType
                    )
                }
            }.data.rows.also {
                //全局存一份

                if (!it.isNullOrEmpty()) {
                    (0 until it.size).forEach { index ->
                        Constans.powerConsumeRankingItemStatusForAll[it[index].vin] = it[index].follow
                    }
                }
            }


        }.onStart {
            // Runs before each new collection, resetting the first-page flag and showing the
            // loading indicator.
            isFirstForAll = true
            showLoading()
        }
    }

    /**
     * 电耗我的关注
     */
    fun powerConsumeRankingFollow(
        startDate: String,
        endDate: String,
        dateType: Int,
        powerConsumeKwhOrder: String,
        pageSize: Int = 10
    ): Flow<PagingData<PowerConsumeRankingItemEntity.Row>> {
        // Same pattern as powerConsumeRanking, but with no search or card request, and rows are
        // recorded into the followed-vehicles map.
        return pager(onException = {
            hideLoading()

            // 协程取消时不提示
            it.message?.also {
                when (it) {
                    "StandaloneCoroutine was cancelled",
                    "Job was cancelled" -> {

                    }
                    else -> {
                        ToastHelper.show(it)
                    }
                }
            }
        }) {
            // 请求数据
            api.powerConsumeRankingFollow(
                startDate,
                endDate,
                dateType,
                powerConsumeKwhOrder,
                it,
                pageSize,
                Constans.curFleetTenantId
            ).also { data ->
                if (isFirstForFollow) {
                    hideLoading()
                    isFirstForFollow = false
                }

                carNumForFollow = data.data.totalRows
                emptyForFollow = carNumForFollow == 0


            }.data.rows.also {
                //全局存一份

                if (!it.isNullOrEmpty()) {
                    (0 until it.size).forEach { index ->
                        Constans.powerConsumeRankingItemStatusForFollow[it[index].vin] = it[index].follow
                    }
                }
            }

        }.onStart {
            isFirstForFollow = true
            showLoading()
        }
    }

    /**
     * 查询指定车辆司机的日,月,年电耗排名
     * 我的单车
     */
    private fun getTeamDriverVehiclePowerRank(
        tenantId: String,
        startTime: String,
        endTime: String,
        dateType: Int
    ) {
        // A failed request clears the card, so a stale vehicle is not left on screen.
        launchNet(false, true, requst = {
            api.getTeamDriverVehiclePowerRank(tenantId, startTime, endTime, dateType)
        }, error = {
            powerConsumeRankingItemEntity = null
        }, result = { data ->
            if (data.size > 0 && data.size == 1) {
                // The card is built only when exactly one row comes back, using that row's plate,
                // consumption, VIN and rank, with the fourth argument fixed to true and the fifth
                // to false.
                powerConsumeRankingItemEntity = PowerConsumeRankingItemEntity.Row(
                    data[0].plateNo,
                    data[0].powerConsumptionKwh,
                    data[0].vin,
                    true,
                    false,
                    data[0].rank
                )
            } else {
                powerConsumeRankingItemEntity = null
            }

        })
    }

    /**
     * 取消关注车辆
     */
    fun cancelFollowCar(vin: String,block: (Boolean) -> Unit = {} ) {
        // The block receives true on success and false on error, and the busy flag is cleared
        // after the block in both cases.
        launchNet(false, true, requst = {
            api.cancelFollowCar(vin)
        }, result = {
            block.invoke(true)
            isFollowingOrCanceling = false
        },error = {

            block.invoke(false)
            isFollowingOrCanceling = false
        })
    }

    /**
     * 关注车辆
     */
    fun followCar(vin: String,block: (Boolean) -> Unit = {}) {
        // Mirrors cancelFollowCar: setFollowStatus relies on the false callback to undo its
        // immediate flag change.
        launchNet(false, true, requst = {
            api.followCar(vin)
        }, result = {
           block.invoke(true)
            isFollowingOrCanceling = false
        },error = {
            block.invoke(false)
            isFollowingOrCanceling = false
        })
    }
}
