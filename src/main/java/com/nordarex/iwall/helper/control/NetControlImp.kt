/*
 * Sends remote vehicle commands (door, window, air conditioning, find vehicle) for the vehicle in
 * DKHelper.VIN, then waits for the vehicle's own result. Each command runs its request in an IO
 * coroutine. On a successful reply it sets showWakeTBoxDialog to true when the vehicle is not
 * online, and passes the returned command id to startWithTimeout, which later calls the caller's
 * block with true or false. Both request and wait jobs go into jobs, so cancelAll stops both.
 * isClickOperate is shared state: four AC commands set it, and it makes the next controlACTemp
 * call send nothing.
 */
package com.nordarex.iwall.helper.control

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.nordarex.iwall.api.RemoteVehicleControlRepository
import com.nordarex.iwall.entity.LongPoolResult
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.helper.launchIOAndCancel
import com.nordarex.iwall.helper.launchMainAndCancel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.ConfigUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NetControlImp : IControl {

    /**
     * Created on first use, so no repository exists until the first command or poll.
     */
    internal val api by lazy { RemoteVehicleControlRepository() }
    /**
     * Jobs are only ever added here or cleared together in cancelAll, so finished jobs stay in the
     * list until then.
     */
    private var jobs = mutableStateListOf<Job>()
    /**
     * Set to true after a successful openAcHot, openAcCold, closeAcCold or closeAcHot reply.
     * controlACTemp reads and clears it.
     */
    private var isClickOperate = false
    companion object {
        /**
         * Shared by every instance through the companion object. Each successful command reply
         * writes the negation of the reply's isOnline flag here, so true means the vehicle
         * reported itself offline.
         */
        val showWakeTBoxDialog: MutableLiveData<Boolean?> = MutableLiveData()
    }

    /**
     * Cancels every request and wait started by this instance, then empties the list so later
     * commands start fresh.
     */
    fun cancelAll() {
        jobs.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    /**
     * Calls controlDoor with an empty second argument. The pattern is the same for every command:
     * a request error or an unsuccessful reply gives block(false), and an unsuccessful reply also
     * toasts its message. A successful reply defers block to the long-poll result for its id.
     */
    override fun OpenDoor(open: Boolean, block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.controlDoor(DKHelper.VIN, "", open)
            }, error = {
                block(false)
            }, block = {
                if (it.isSuccess) {
                    // A successful reply must carry data, because both !! uses here throw on null.
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }))
    }

    override fun OpenWindow(open: Boolean, block: (Boolean) -> Unit) {
        jobs.add(
            launchIOAndCancel(blockIO = {
                api.controlWindow(DKHelper.VIN, "", open)
            }, error = {
                block(false)
            }, block = {
                if (it.isSuccess) {
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            })
        )

    }

    /**
     * Sends AC mode 6 with the switch flag false, using the configured default temperature, blow
     * level and time.
     */
    fun closeAC(block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.controlAC(
                    DKHelper.VIN,
                    6,
                    "",
                    false,
                    ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
                    ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
                    ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault
                )
            },
            error = {
                block(false)
            },
            block = {
                if (it.isSuccess) {
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }
        ))

    }

     /**
      * Calls findVehicle with an empty second argument and follows the same success and failure
      * path as OpenDoor.
      */
     override fun findVehicle(block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.findVehicle(DKHelper.VIN, "")
            },
            error = {
                block(false)
            },
            block = {
                if (it.isSuccess) {
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }
        ))
    }

    /**
     * Sends AC mode 0 with the caller's temperature. Blow level and time fall back to the
     * configured defaults. showTip only controls the failure toast; block(false) is called either
     * way.
     */
    fun controlACTemp(
        temp: Float,
        showTip: Boolean = true,
        blow: Int = ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
        time: Int = ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault,
        block: (Boolean) -> Unit
    ) {
        // When the flag is set, nothing is sent and block is never called. For example, after
        // openAcHot succeeds, the first controlACTemp call is dropped and clears the flag, and the
        // second call sends normally.
        if (!isClickOperate)
            jobs.add(launchIOAndCancel(
                blockIO = {
                    api.controlAC(
                        DKHelper.VIN,
                        0,
                        "",
                        true,
                        temp,
                        blow,
                        time

                    )
                },
                error = {
                    block(false)
                },
                block = {
                    if (it.isSuccess) {
                        showWakeTBoxDialog.value = !it.data!!.isOnline
                        startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                    } else {
                        block(false)
                        if (showTip) ToastHelper.show(it.message.toString())
                    }
                }
            ))
        // The flag is cleared only after the skip decision above, so exactly one call is dropped.
        if (isClickOperate)
            isClickOperate = false
    }

    /**
     * Sends AC mode 5 with the switch flag true and the configured defaults.
     */
    fun openAC(block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.controlAC(
                    DKHelper.VIN,
                    5,
                    "",
                    true,
                    ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
                    ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
                    ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault
                )
            },
            error = {
                block(false)
            },
            block = {
                if (it.isSuccess) {
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }
        ))
    }

    /**
     * Sends AC mode 3 at the largest configured temperature and blow level. max() on an empty list
     * returns null, which !! turns into an exception.
     */
    fun openAcHot(block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.controlAC(
                    DKHelper.VIN,
                    3,
                    "",
                    true,
                    ConfigUtils.congfig.tboxRmtAcTempReq.max()!!.toFloat(),
                    ConfigUtils.congfig.tboxRmtAcBlowLvlReq.max()!!.toInt(),
                    ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault

                )
            },
            error = {
                block(false)
            },
            block = {
                if (it.isSuccess) {
                    // The flag is set before the result is known, so a later controlACTemp call is
                    // skipped even if the command itself then fails.
                    isClickOperate = true
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }
        ))
    }

    /**
     * Sends AC mode 1 at the smallest configured temperature and the largest blow level.
     */
    fun openAcCold(block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.controlAC(
                    DKHelper.VIN,
                    1,
                    "",
                    true,
                    ConfigUtils.congfig.tboxRmtAcTempReq.min()!!.toFloat(),
                    ConfigUtils.congfig.tboxRmtAcBlowLvlReq.max()!!.toInt(),
                    ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault

                )
            },
            error = {
                block(false)
            },
            block = {
                if (it.isSuccess) {
                    isClickOperate = true
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }
        ))
    }

    /**
     * Sends AC mode 2 with the defaults and, on success, sets the controlACTemp skip flag.
     */
    fun closeAcCold(block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.controlAC(
                    DKHelper.VIN,
                    2,
                    "",
                    true,
                    ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
                    ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
                    ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault
                )
            },
            error = {
                block(false)
            },
            block = {
                if (it.isSuccess) {
                    isClickOperate = true
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }
        ))
    }

    /**
     * Sends AC mode 4 with the defaults and, on success, sets the controlACTemp skip flag.
     */
    fun closeAcHot(block: (Boolean) -> Unit) {
        jobs.add(launchIOAndCancel(
            blockIO = {
                api.controlAC(
                    DKHelper.VIN,
                    4,
                    "",
                    true,
                    ConfigUtils.congfig.tboxRmtAcTempDefault.toFloat(),
                    ConfigUtils.congfig.tboxRmtAcBlowLvlDefault,
                    ConfigUtils.congfig.tboxRmtAcTimeExtremeDefault
                )
            },
            error = {
                block(false)
            },
            block = {
                if (it.isSuccess) {
                    isClickOperate = true
                    showWakeTBoxDialog.value = !it.data!!.isOnline
                    startWithTimeout(it.data!!.id) { boolean -> block(boolean) }
                } else {
                    block(false)
                    ToastHelper.show(it.message.toString())
                }
            }
        ))
    }

    /**
     * Every pending poll reads the same long-poll stream and takes only the push of its own id;
     * after 60 s the result is queried by id.
     * The job is kept in jobs so cancelAll stops polling too.
     */
    fun startWithTimeout(id: Long, callback: (Boolean) -> Unit) {
        jobs.add(launchMainAndCancel {
            awaitVehicleControlResult(this@NetControlImp, id, callback)
        })
    }


    /**异常时延迟3s 继续执行 */
    suspend fun getResultData(id: Long, function: (Boolean) -> Unit) {
        // Every path that is not a matching push calls getResultData again at once: a null
        // response, an unsuccessful response, null data, or a push for another id. Only an
        // exception adds a 3 s pause before retrying.
        try {
            // A null long-poll response starts another poll straight away.
            val longPoll = api.longPoll() ?: return getResultData(id, function)
            if (!longPoll.isSuccess) {
                getResultData(id, function)
                return
            }
            // A successful response without data also polls again.
            val data = longPoll.data ?: return getResultData(id, function)
            // Only a push with pushType1 2, pushType2 506, non-empty content and this command's id
            // reaches handleLongPoolResult; any other push is dropped and polling continues.
            if (data.pushType1 == 2 && data.pushType2 == 506 && ObjectUtils.isNotEmpty(data.content) &&
                GsonUtils.fromJson(data.content, LongPoolResult::class.java)?.id?.toLong() == id) {
                // handleLongPoolResult runs on the main thread, so function is called there.
                withContext(Dispatchers.Main) {
                    handleLongPoolResult(data, function)
                }
            } else {
                // A push of another type or for another command id is ignored, and polling
                // continues for this id.
                getResultData(id, function)

            }
            // This returns after a match, or after the nested retry returns, so the call below is
            // reached only after an exception.
            return

        } catch (e: Exception) {
            // After the pause, control falls out of the catch block into the retry below.
            delay(3000)
        }
        getResultData(id, function)
    }
}
