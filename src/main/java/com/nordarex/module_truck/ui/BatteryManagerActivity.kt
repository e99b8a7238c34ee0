package com.nordarex.module_truck.ui

import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.iwall.helper.Logger
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_truck.R
import com.nordarex.module_truck.databinding.ActivityBatteryManagerBinding
import com.nordarex.module_truck.ui.dialog.CustomTimePickerDialog
import com.nordarex.module_truck.ui.dialog.FunctionDescriptionDialog
import com.nordarex.module_truck.ui.dialog.WaitWakeUpDialog
import com.nordarex.module_truck.viewmodel.BatteryManagerModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BatteryManagerActivity : MVVMActivity<ActivityBatteryManagerBinding, BatteryManagerModel>() {

    companion object {
        private const val TAG = "BatteryManagerActivity"
    }

    // Appointment day, hour and minute
    internal var heatMakeDay = 0
    internal var heatMakeHour = 0
    internal var heatMakeMin = 0
    /**
     * Day counts whole days from today's midnight, so 0 means today. Hour and minute are local
     * clock values.
     */
    internal var coolMakeDay = 0
    internal var coolMakeHour = 0
    internal var coolMakeMin = 0

    // Timestamp variables for checking time difference
    internal var heatMakeTimeMillis: Long = 0
    internal var coolMakeTimeMillis: Long = 0

    // Restores the wakeup button after a failure
    internal val failRunnable = FailRunnable(this)

    /**
     * Calculate position based on temperature value and range
     * @param value Temperature value
     * @param min Minimum temperature
     * @param max Maximum temperature
     * @param width Widget width
     * @return Position in pixels
     *
     * Logic:
     * - Left side: [min, 3] maps to [0%, 30%] for better visibility
     * - Right side: [28, max] maps to [70%, 100%] for better visibility
     * - Middle: [3, 28] maps to [30%, 70%] for the main range
     * The value is clamped to [min, max] first
     */
    private fun calculatePosition(value: Int, min: Int, max: Int, width: Int): Int {
        // Both clamps depend on their ranges being non-empty: coerceIn throws when min > max here,
        // and when the scale is narrower than lowPoint in the final clamp, so callers must pass
        // min <= max and a laid-out scale.
        val clampedValue = value.coerceIn(min, max)
        // Piecewise scale with fixed knees at 3 and 28. For width 1000, min -20 and max 50: -20
        // maps to 0, 3 to 300, 15 to 300 + 12/25 * 400 = 492, 28 to 700 and 50 to 1000, before the
        // half-point shift below.
        val position = when {
            clampedValue <= 3 -> {
                // Left side [min, 3] maps to [0%, 30%]
                if (3 <= min) {
                    // This branch is reached only when min is exactly 3, because the clamped value
                    // is both <= 3 and >= min. Returning 0 avoids dividing by 3 - min = 0.
                    0
                } else {
                    // The float division keeps fractions. Integer division would snap every value
                    // below 3 to either 0% or 30%.
                    val ratio = (clampedValue - min).toFloat() / (3 - min)
                    (ratio * width * 0.3).toInt()
                }
            }
            clampedValue <= 28 -> {
                // Middle [3, 28] maps to [30%, 70%]
                val ratio = (clampedValue - 3).toFloat() / (28 - 3)
                (width * 0.3 + ratio * width * 0.4).toInt()
            }
            else -> {
                // Right side [28, max] maps to [70%, 100%]
                if (max <= 28) {
                    width
                } else {
                    val ratio = (clampedValue - 28).toFloat() / (max - 28)
                    (width * 0.7 + ratio * width * 0.3).toInt()
                }
            }
        }
        // Adjust position to center the point at the calculated position
        return (position - mBinding.lowPoint.width / 2).coerceIn(0, width - mBinding.lowPoint.width)
    }

    /**
     * Convert milliseconds timestamp to day, hour, minute format
     */
    internal fun convertTimestampToDayHourMinute(millis: Long): Triple<Int, Int, Int> {
        // Days are counted from today's midnight by whole 24-hour division, truncated toward zero.
        // Tomorrow 08:30 gives (1, 8, 30). Any earlier time today gives day 0, and yesterday 20:00
        // also gives 0 because -4 h truncates to 0.
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }

        // Get start of current day (midnight)
        val todayStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Calculate days difference
        val daysDiff = ((calendar.timeInMillis - todayStart.timeInMillis) / (24 * 60 * 60 * 1000)).toInt()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        return Triple(daysDiff, hour, minute)
    }

    /**
     * Convert milliseconds timestamp to formatted date string
     */
    internal fun formatTimestampToDateTime(millis: Long): String {
        // A new formatter is created for every call, since SimpleDateFormat instances are not safe
        // to share across threads. The output follows the device's default locale and time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return dateFormat.format(Date(millis))
    }

    /**
     * Helper function to safely run code on UI thread
     */
    private fun runOnUiThread(action: () -> Unit) {
        // On the main thread the action runs at once. From other threads it goes through handler,
        // so work still queued at onDestroy is dropped by removeCallbacksAndMessages. Any
        // Exception thrown by the action is discarded in both paths.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            // Already on main thread, but still use try-catch for safety
            try {
                action()
            } catch (e: Exception) {
                // Activity or view may be destroyed, ignore safely
            }
        } else {
            // Post to main thread handler
            // The action will be executed when it's processed by Android's message queue
            handler.post {
                try {
                    action()
                } catch (e: Exception) {
                    // Activity or view may be destroyed when this runs, ignore safely
                }
            }
        }
    }

    /**
     * Set clickable state for heating and cooling buttons
     */
    internal fun setClickable(clickable: Boolean) {
        // This sets only the click state. Unlike setMakeClickable, it leaves the button appearance
        // unchanged.
        mBinding.cooling.isClickable = clickable
        mBinding.heating.isClickable = clickable
    }

    /**
     * Set clickable state for predictive time buttons
     */
    internal fun setMakeClickable(clickable: Boolean) {
        // Every appointment button is toggled together, and the text color marks the state: one
        // color when enabled, another when disabled.
        mBinding.heatMake.isClickable = clickable
        mBinding.heatCancel.isClickable = clickable
        mBinding.heatModify.isClickable = clickable
        mBinding.coolMake.isClickable = clickable
        mBinding.coolCancel.isClickable = clickable
        mBinding.coolModify.isClickable = clickable
        if (clickable) {
            mBinding.heatMake.setTextColor("#0A59F7".toColorInt())
            mBinding.heatCancel.setTextColor("#0A59F7".toColorInt())
            mBinding.heatModify.setTextColor("#0A59F7".toColorInt())
            mBinding.coolMake.setTextColor("#0A59F7".toColorInt())
            mBinding.coolCancel.setTextColor("#0A59F7".toColorInt())
            mBinding.coolModify.setTextColor("#0A59F7".toColorInt())
        } else {
            mBinding.heatMake.setTextColor("#939494".toColorInt())
            mBinding.heatCancel.setTextColor("#939494".toColorInt())
            mBinding.heatModify.setTextColor("#939494".toColorInt())
            mBinding.coolMake.setTextColor("#939494".toColorInt())
            mBinding.coolCancel.setTextColor("#939494".toColorInt())
            mBinding.coolModify.setTextColor("#939494".toColorInt())
        }
    }

    // Handler for polling
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * The 10 s gap is measured from the end of one run to the start of the next. The API calls do
     * not block it, so responses can arrive out of step with the ticks.
     */
    private val pollingInterval = 10000L // 10 seconds in milliseconds
    private var isPolling = false

    // Polling runnable
    private val pollingRunnable = object : Runnable {
        // This loop keeps itself going. finally reposts after every run, including runs that
        // throw, and stops only once isPolling is false. The return in catch still lets finally
        // run, and finally checks the flag again.
        override fun run() {
            if (isPolling) {
                // Check if activity is still alive before making API calls
                try {
                    // While finishing, the calls are skipped but the loop keeps rescheduling until
                    // stopPolling clears the flag.
                    if (!isFinishing) {
                        // Call both APIs periodically
                        mViewModel.batteryConf(PollingRunLambda1(this@BatteryManagerActivity))
                        mViewModel.getPollResult(PollingRunLambda2(this@BatteryManagerActivity))
                    }
                } catch (e: Exception) {
                    if (!isPolling) return
                } finally {
                    if (isPolling) {
                        handler.postDelayed(this, pollingInterval)
                    }
                }
            }
        }
    }

    /**
     * Start polling for battery status and polling result
     */
    private fun startPolling() {
        // The guard keeps a second call from starting a parallel loop, which would double the
        // request rate.
        if (!isPolling) {
            isPolling = true
            // The first run is posted with no delay, so data is requested as soon as the view is
            // set up.
            handler.post(pollingRunnable)
        }
    }

    /**
     * Stop polling
     */
    private fun stopPolling() {
        // The flag is cleared before removing callbacks. A run that is already executing then sees
        // false in finally and does not repost.
        isPolling = false
        handler.removeCallbacks(pollingRunnable)
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
        // Data is loaded in initView
    }

    /**
     * Update temperature points on the scale
     * Position is calculated based on actual temperature value and range
     */
    internal fun updateTemperaturePoints(min: Int, max: Int, minTemp: Int, maxTemp: Int, aveTemp: Int) {
        // Posting defers the read until after layout. Before the first layout the width is 0 and
        // the update is skipped entirely.
        mBinding.temperature.post {
            val width = mBinding.temperature.width
            if (width <= 0) return@post

            // Calculate position for each point using actual temperature value
            val minPos = calculatePosition(minTemp, min, max, width)
            val maxPos = calculatePosition(maxTemp, min, max, width)
            val avgPos = calculatePosition(aveTemp, min, max, width)

            // Update positions
            val minParams = mBinding.lowPoint.layoutParams as RelativeLayout.LayoutParams
            // The points are placed by leftMargin, so their parents must give
            // RelativeLayout.LayoutParams, or the cast throws.
            minParams.leftMargin = minPos
            mBinding.lowPoint.layoutParams = minParams

            val maxParams = mBinding.highPoint.layoutParams as RelativeLayout.LayoutParams
            maxParams.leftMargin = maxPos
            mBinding.highPoint.layoutParams = maxParams

            val avgParams = mBinding.avePoint.layoutParams as RelativeLayout.LayoutParams
            avgParams.leftMargin = avgPos
            mBinding.avePoint.layoutParams = avgParams
        }
    }

    internal var eventid: Long = 0L

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
        mBinding.commonTitleBar.tvTitle.text = "电池管理"

        // Image click - show function description dialog
        mBinding.commonTitleBar.tvRight.visibility = android.view.View.VISIBLE
        mBinding.commonTitleBar.tvRight.text = "说明"
        mBinding.commonTitleBar.tvRight.setOnClickListener {
            val dialog = FunctionDescriptionDialog()
            dialog.show(supportFragmentManager)
        }

        // Back button - return to previous page
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }

        // Initially no clicks allowed, clickable after successful wakeup
        setClickable(false)

        // Start polling for battery status and polling result
        startPolling()

        // Wakeup button click handler - send wakeup instruction and get battery temperature
        mBinding.wakeup.setOnClickListener {
            Logger.i(TAG, "wakeup")
            // Modify UI first
            WaitWakeUpDialog.show()
            mBinding.managerSuggestion.visibility = android.view.View.GONE
            mBinding.wakeup.isClickable = false
            mBinding.wakeup.text = "电池温度获取中…"
            // Then handle API calls
            mViewModel.wakeup(WakeupResultCallback(this), WakeupErrorCallback)
        }

        // Heating button click handler - toggle heating on/off
        mBinding.heating.setOnClickListener {
            // Disable all relevant button clicks when starting operation
            setClickable(false)
            // Set to loading state
            mBinding.heating.setImageResource(R.mipmap.icon_turn_loading)
            // If currently open (isSelected = true), then wants to close, heatstate = 1
            // If currently close (isSelected = false), then wants to open, heatstate = 0
            val isHeating = mBinding.heating.isSelected
            mViewModel.immediateStartOrStopHeating(
                if(isHeating) 1 else 0,
                HeatingSuccessCallback(this),
                HeatingFailureCallback,
                HeatingFinishCallback
            )
        }

        // Cooling button click handler - toggle cooling on/off
        mBinding.cooling.setOnClickListener {
            setClickable(false)
            mBinding.cooling.setImageResource(R.mipmap.icon_turn_loading)
            val isCooling = mBinding.cooling.isSelected
            mViewModel.immediateStartOrStopCooling(
                if(isCooling) 1 else 0,
                CoolingSuccessCallback(this),
                CoolingFailureCallback,
                CoolingFinishCallback
            )
        }

        // Predictive time button click handlers
        mBinding.heatMake.setOnClickListener {
            // Use default time: current time + 11 minutes
            val (day, hour, minute) = convertTimestampToDayHourMinute(System.currentTimeMillis() + 11 * 60 * 1000)
            heatMakeDay = day
            heatMakeHour = hour
            heatMakeMin = minute
            CustomTimePickerDialog(heatMakeDay, heatMakeHour, heatMakeMin, HeatMakeTimeSetListener(this))
                .show(supportFragmentManager)
        }

        mBinding.coolMake.setOnClickListener {
            val (day, hour, minute) = convertTimestampToDayHourMinute(System.currentTimeMillis() + 11 * 60 * 1000)
            coolMakeDay = day
            coolMakeHour = hour
            coolMakeMin = minute
            CustomTimePickerDialog(coolMakeDay, coolMakeHour, coolMakeMin, CoolMakeTimeSetListener(this))
                .show(supportFragmentManager)
        }

        // Cancel appointment button click handlers: the request is sent only on confirm
        mBinding.heatCancel.setOnClickListener {
            BottomTwoBtDialog.show("确认取消电池加热预约？", "暂不取消", "确认取消", rightClick = HeatCancelStartListener(this))
        }

        mBinding.coolCancel.setOnClickListener {
            BottomTwoBtDialog.show("确认取消电池冷却预约？", "暂不取消", "确认取消", rightClick = CoolCancelStartListener(this))
        }

        // Modify appointment button click handlers
        mBinding.heatModify.setOnClickListener {
            // Editing is refused when the appointment is under 10 minutes (600 000 ms) away. A
            // time already in the past gives a negative difference and is refused too.
            val timeDiff = heatMakeTimeMillis - System.currentTimeMillis()
            if (timeDiff < 10 * 60 * 1000) {
                ToastHelper.show("距离预约时间已不足10分钟\n暂不支持修改，您可以取消后再重新预约")
                return@setOnClickListener
            }
            // The picker opens on the stored appointment day, hour and minute.
            CustomTimePickerDialog(heatMakeDay, heatMakeHour, heatMakeMin, HeatModifyTimeListener(this))
                .show(supportFragmentManager)
        }

        mBinding.coolModify.setOnClickListener {
            val timeDiff = coolMakeTimeMillis - System.currentTimeMillis()
            if (timeDiff < 10 * 60 * 1000) {
                ToastHelper.show("距离预约时间已不足10分钟\n暂不支持修改，您可以取消后再重新预约")
                return@setOnClickListener
            }
            CustomTimePickerDialog(coolMakeDay, coolMakeHour, coolMakeMin, CoolModifyTimeListener(this))
                .show(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        // The base class is destroyed first and polling is stopped afterward. Because the handler
        // runs on the main thread, no tick can run between the two calls.
        super.onDestroy()
        // Stop polling when activity is destroyed
        stopPolling()
        // Remove all callbacks from handler to prevent memory leaks
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        // The IDs are refilled from saved preferences only while the in-memory value is empty.
        // msgDeviceId is always the stored ID with "_dlp" appended. This runs before
        // super.onResume().
        if(CommonConstants.registrationID == ""){
            CommonConstants.registrationID = SPUtils.getInstance().getString("registrationID")
            CommonConstants.msgDeviceId = SPUtils.getInstance().getString("registrationID") + "_dlp"
        }
        super.onResume()
    }
}
