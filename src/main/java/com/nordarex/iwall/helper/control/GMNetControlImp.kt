/*
 * Sends remote vehicle commands for the vehicle in DKHelper.VIN and reports each outcome to a
 * callback, with false on a request error. For air conditioning, door, window and find commands,
 * the success callback writes the terminal's offline state into the shared showWakeTBoxDialog and
 * passes the returned command id to startWithTimeout. startWithTimeout long-polls through
 * getResultData until a push with that id arrives, and after 70 seconds falls back to a one-shot
 * query on RemoteVehicleControlRepository. Warming and scheduling calls skip this wait and report
 * only whether the request itself succeeded. Two pieces of state span calls: isClickOperate, which
 * makes controlACTemp skip one request after a hot/cold command, and jobs, which keeps each wait
 * coroutine until cancelAll.
 */
package com.nordarex.iwall.helper.control

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.nordarex.iwall.api.GMControlRepository
import com.nordarex.iwall.api.RemoteVehicleControlRepository
import com.nordarex.iwall.entity.BatteryStatusEntity
import com.nordarex.iwall.entity.LongPoolResult
import com.nordarex.iwall.entity.WarmHistoryEntity
import com.nordarex.iwall.helper.AppLogger
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.helper.launchMainAndCancel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.ConfigUtils
import com.dylanc.longan.TAG

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class GMNetControlImp : IControl {

    companion object{
        /**
         * Shared by every instance: the one the pages observe (NetControlImp's). The control
         * results set it to true when the vehicle terminal reports offline. LiveData value
         * assignment is only legal on the main thread.
         */
        val showWakeTBoxDialog: MutableLiveData<Boolean?> = NetControlImp.showWakeTBoxDialog
    }

    /**
     * Created on first use; every command method goes through this repository, while netApi is
     * used only by the timeout fallback in startWithTimeout.
     */
    private val api by lazy { GMControlRepository() }
    private val netApi: RemoteVehicleControlRepository by lazy { RemoteVehicleControlRepository() }
    /**
     * Set to true by the success callbacks of openAcHot, openAcCold, closeAcHot, closeAcCold and
     * ctlAcHotCold_low_config, but not by openAC or closeAC; controlACTemp reads and clears it.
     */
    private var isClickOperate = false
    /**
     * Each job started by startWithTimeout is appended here and removed only by cancelAll,
     * including jobs that have already finished.
     */
    private var jobs: SnapshotStateList<Job> = mutableStateListOf()

    /**
     * Cancels every tracked wait and empties the list; the fallback in startWithTimeout rethrows
     * CancellationException, so a cancel there does not call the callback with false.
     */
    fun cancelAll() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    fun openAcHot(block: (Boolean) -> Unit) {
        // The temperature is the largest entry of tboxRmtAcTempReq and the blower level the
        // largest of tboxRmtAcBlowLvlReq; max() throws on an empty collection before any request
        // is sent.
        api.controlAC(
            DKHelper.VIN,
            3,
            true,
            ConfigUtils.congfig.tboxRmtAcTempReq.max().toFloat(),
            ConfigUtils.congfig.tboxRmtAcBlowLvlReq.max().toInt(),
            ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
            onError = {
                block(false)
            }
        ) {
            // Marks that a hot/cold command drove the change, so the next controlACTemp call sends
            // nothing.
            isClickOperate = true
            // An offline terminal sets the shared flag to true and an online one to false, so each
            // command's result overwrites the previous value.
            showWakeTBoxDialog.value = !it.isOnline
            // At this point only the request's acceptance is known; block gets the real outcome
            // later from the long poll or the timeout query.
            startWithTimeout(it.id) { aBoolean ->
                block(aBoolean)
            }
        }

    }

    fun openAcCold(block: (Boolean) -> Unit) {
        // Same flow as openAcHot, but with the smallest configured temperature and still the
        // largest blower level.
        api.controlAC(
            DKHelper.VIN,
            1,
            true,
            ConfigUtils.congfig.tboxRmtAcTempReq.min().toFloat(),
            ConfigUtils.congfig.tboxRmtAcBlowLvlReq.max().toInt(),
            ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
            onError = {
                block(false)
            }
        ) {
            isClickOperate = true
            showWakeTBoxDialog.value = !it.isOnline
            startWithTimeout(it.id) { aBoolean ->
                block(aBoolean)
            }
        }
    }

    fun openAC(block: (Boolean) -> Unit) {
        // Uses the default temperature and blower level, and unlike the hot/cold commands leaves
        // isClickOperate unchanged.
        api.controlAC(
            DKHelper.VIN,
            5,
            true,
            ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
            ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
            ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
            onError = {
                block(false)
            }
        ) {
            showWakeTBoxDialog.value = !it.isOnline
            startWithTimeout(it.id) { aBoolean ->
                block(aBoolean)
            }
        }
    }

    fun closeAcHot(block: (Boolean) -> Unit) {
        api.controlAC(
            DKHelper.VIN,
            4,
            true,
            ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
            ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
            ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
            onError = {
                block(false)
            }
        ) {
            isClickOperate = true
            showWakeTBoxDialog.value = !it.isOnline
            startWithTimeout(it.id) { aBoolean ->
                block(aBoolean)
            }
        }
    }

    fun closeAcCold(block: (Boolean) -> Unit) {
        api.controlAC(
            DKHelper.VIN,
            2,
            true,
            ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
            ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
            ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
            onError = {
                block(false)
            }
        ) {
            isClickOperate = true
            showWakeTBoxDialog.value = !it.isOnline
            startWithTimeout(it.id) { aBoolean ->
                block(aBoolean)
            }
        }
    }

    fun closeAC(block: (Boolean) -> Unit) {
        // The only fixed AC command here that passes false as the third argument; like openAC it
        // leaves isClickOperate unchanged.
        api.controlAC(
            DKHelper.VIN,
            6,
            false,
            ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
            ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
            ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
            onError = {
                block(false)
            }
        ) {
            showWakeTBoxDialog.value = !it.isOnline
            startWithTimeout(it.id) { aBoolean ->
                block(aBoolean)
            }
        }
    }

    /**
     * Mode and the on/off flag come from the caller and the request goes to controlAC_low_config;
     * the success path matches the hot/cold commands, including setting isClickOperate.
     */
    fun ctlAcHotCold_low_config(flag: Boolean, mode: Int, block: (Boolean) -> Unit) {
        api.controlAC_low_config(
            DKHelper.VIN,
            mode,
            flag,
            ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
            ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
            ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
            {
                block(false)
            },
            {
                isClickOperate = true
                showWakeTBoxDialog.value = !it.isOnline
                startWithTimeout(it.id) { aBoolean ->
                    block(aBoolean)
                }
            }
        )
    }

    /**
     * Example: after openAcHot succeeds, isClickOperate is true, so controlACTemp(24f) sends
     * nothing and resets the flag, and a second controlACTemp(24f) sends the request; when a call
     * is skipped, block is never called.
     */
    fun controlACTemp(
        temp: Float,
        flag: Boolean = true,
        blowerLevel: Int = ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
        timeExtreme: Int = ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
        block: (Boolean) -> Unit
    ) {
        if (!isClickOperate){
            // Passes flag as an extra argument that the fixed AC commands do not send.
            api.controlAC(
                DKHelper.VIN,
                0,
                true,
                temp,
                blowerLevel,
                timeExtreme,
                flag,
                {
                    block(false)
                },
                {
                    showWakeTBoxDialog.value = !it.isOnline
                    startWithTimeout(it.id) { aBoolean ->
                        block(aBoolean)
                    }
                })
        }
        // The reset runs after the send check, so the call that clears the flag is itself the one
        // skipped.
        if (isClickOperate){
            isClickOperate = false
        }
    }

    override fun OpenDoor(isOpen: Boolean, block: (Boolean) -> Unit) {
        api.controlDoor(
            DKHelper.VIN,
            isOpen,
            {
                block(false)
            },
            {
                // NetControlImp.showWakeTBoxDialog is the same object as the companion's
                // showWakeTBoxDialog, so door, window and find results update the same observers.
                NetControlImp.showWakeTBoxDialog.value = !it.isOnline
                startWithTimeout(it.id) { aBoolean ->
                    block(aBoolean)
                }
            }
        )
    }

    override fun OpenWindow(isOpen: Boolean, block: (Boolean) -> Unit) {
        api.controlWindow(
            DKHelper.VIN,
            isOpen,
            {
                block(false)
            },
            {
                NetControlImp.showWakeTBoxDialog.value = !it.isOnline
                startWithTimeout(it.id) { aBoolean ->
                    block(aBoolean)
                }
            }
        )
    }

    override fun findVehicle(block: (Boolean) -> Unit) {
        api.findVehicle(
            DKHelper.VIN,
            {
                block(false)
            },
            {
                NetControlImp.showWakeTBoxDialog.value = !it.isOnline
                startWithTimeout(it.id) { aBoolean ->
                    block(aBoolean)
                }
            }
        )
    }

    /**
     * Warming commands do not wait for a long-poll result: block(true) means only that the request
     * call succeeded.
     */
    fun nowWarm(block: (Boolean) -> Unit) {
        api.nowWarm(
            DKHelper.VIN,
            {
                block(false)
            },
            {
                block(true)
            }
        )
    }

    /**
     * Like nowWarm, but also hands the error text to the caller, turning a null message into an
     * empty string; success passes an empty string.
     */
    fun nowWarm2(block: (Boolean,String) -> Unit) {
        api.nowWarm(
            DKHelper.VIN,
            {
                block(false,it.orEmpty())
            },
            {
                block(true,"")
            }
        )
    }

    fun closeWarm(block: (Boolean) -> Unit) {
        api.closeWarm(
            DKHelper.VIN,
            {
                block(false)
            },
            {
                block(true)
            }
        )
    }

    /**
     * Passes the error text unchanged; success passes an empty string.
     */
    fun closeWarm2(block: (Boolean,String) -> Unit) {
        api.closeWarm(
            DKHelper.VIN,
            {
                block(false,it)
            },
            {
                block(true,"")
            }
        )
    }

    /**
     * On failure the entity is null, so callers must check the Boolean before using it.
     */
    fun getOrderWarmStatus(block: (Boolean, BatteryStatusEntity?) -> Unit) {
        api.getOrderWarmStatus(
            DKHelper.VIN,
            {
                block(false, null)
            },
            {
                block(true, it)
            }
        )
    }

    fun orderWarm(orderTime: String, block: (Boolean) -> Unit) {
        api.orderWarm(
            DKHelper.VIN,
            orderTime,
            {
                block(false)
            },
            {
                block(true)
            }
        )
    }


    fun modifyOrderWarmTime(updateTime: String, block: (Boolean) -> Unit) {
        api.modifyOrderWarmTime(
            DKHelper.VIN,
            updateTime,
            {
                block(false)
            },
            {
                block(true)
            }
        )
    }

    fun cancelOrderWarm(block: (Boolean) -> Unit) {
        api.cancelOrderWarm(
            DKHelper.VIN,
            {
                block(false)
            },
            {
                block(true)
            }
        )
    }

    /**
     * Forwards both callbacks unchanged, so errors arrive as the repository's message rather than
     * as a Boolean.
     */
    fun getWarmHistoryList(onError: (String) -> Unit, onSuccess: (WarmHistoryEntity) -> Unit) {
        api.getWarmHistoryList(
            DKHelper.VIN,
            {
                onError(it)
            },
            {
                onSuccess(it)
            }
        )
    }


    /**
     * 通过长轮询拿取 的结果,根据id判断是不是当前的id来判断是不是result的结果
     */
    suspend fun getResultData(callback: (Boolean) -> Unit, id: Int) {
        // Each retry is a recursive call rather than a loop; polling goes on until a result with a
        // matching id is handled, bounded only by the 70 000 ms timeout in startWithTimeout.
        val result = try {
            api.longPoll()
        } catch (e: Exception) {
            // A failed poll waits 3000 ms before retrying; unsuccessful, null or unrelated
            // responses are retried without a pause.
            delay(3000)
            getResultData(callback, id)
            return
        }
        try {
            result?.let {
                if (!it.isSuccess) {
                    getResultData(callback, id)
                    return
                }
                // A missing payload is polled again at once.
                val data = it.data ?: run {
                    getResultData(callback, id)
                    return
                }
                // Only pushes with pushType1 2, pushType2 506 and non-empty content are parsed;
                // any other push triggers another poll.
                if (data.pushType1 == 2 && data.pushType2 == 506 && ObjectUtils.isNotEmpty(data.content)) {
                    // Switches to the main thread so the toast and the callback run there.
                    withContext(Dispatchers.Main) {
                        val longResult = GsonUtils.fromJson(data.content, LongPoolResult::class.java) ?: return@withContext
                        // id reaches here as id.toInt() from startWithTimeout, so ids beyond the
                        // Int range wrap before comparison: 5,000,000,000 becomes 705,032,704.
                        if (id == longResult.id) {
                            AppLogger.info(TAG, "getResultData-new_id: ${id}")
                            if (ObjectUtils.isNotEmpty(longResult.reason))
                                ToastHelper.show(longResult.reason.toString())
                            // Only result 1 counts as success; any other value, including 0,
                            // reports false.
                            callback(longResult.result == 1)
                        } else {
                            // A result for a different command id is skipped and polling continues
                            // with the same id.
                            AppLogger.info(TAG, "getResultData-old_id: ${id}")
                            getResultData(callback, id)
                        }
                    }

                } else {
                    getResultData(callback, id)
                }
            } ?: getResultData(callback, id)
        } catch (e: Exception) {
            delay(3000)
            getResultData(callback, id)
        }
    }

    /**
     * 等待长轮询返回控制结果，超时后查询控制结果接口
     */
    fun startWithTimeout(id: Long, callback: (Boolean) -> Unit) {
        // The job is tracked so cancelAll can stop it.
        jobs.add(
            launchMainAndCancel {
                // getResultData returns Unit, so result is null only when the 70 000 ms limit ran
                // out before a matching push was handled.
                val result = withTimeoutOrNull(70_000L) {
                    withContext(Dispatchers.IO) {
                        // Polling runs on the IO dispatcher; the Long id is narrowed to Int for
                        // matching, while the fallback query below uses the full Long.
                        getResultData(callback, id.toInt())
                    }
                }

                if (result == null) {
                    // 超时后取即时接口
                    try {
                        // One-shot query for the same command id after the long poll gave up.
                        val netResult = withContext(Dispatchers.IO) {
                            netApi.fetchAsyncVehicleControlResult(DKHelper.VIN, id)
                        }
                        if (netResult.isSuccess) {
                            // The server may not have a result yet; that case and a failed request
                            // both report false with a toast.
                            if (netResult.data.hasResult) {
                                ToastHelper.show(netResult.data.controlResult.reason.toString())
                                // Result 1 means success, the same rule as the long-poll path.
                                callback(netResult.data.controlResult.result == 1)
                            } else {
                                ToastHelper.show("超时后获取结果失败")
                                callback(false)
                            }
                        } else {
                            ToastHelper.show(netResult.message.toString())
                            callback(false)
                        }
                    } catch (e: Exception) {
                        // Cancellation, for example from cancelAll, is rethrown so it ends the
                        // coroutine instead of being shown as an error and reported as false.
                        if (e is CancellationException) throw e
                        ToastHelper.show(e.toString())
                        callback(false)
                    }
                }
            }
        )
    }


}
