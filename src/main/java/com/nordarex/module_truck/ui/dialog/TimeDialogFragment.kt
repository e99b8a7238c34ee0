/*
 * Lets the user pick a start time on three wheels (day, hour and minute) and returns it as a
 * "yyyy-MM-dd HH:mm:00" string. onViewCreated binds and styles the wheels, then fills them from
 * TimeOptions. The fill follows either the current clock or the earlier time passed to the
 * constructor, and only then are the listeners wired. The day and hour listeners swap the hour and
 * minute adapters and keep curDay and minList matching what the wheels show, because the finish
 * button reads those fields. Finish rejects times more than 24 hours from now or under 10 minutes
 * ahead; otherwise it calls the listener set through setOnClickListener and dismisses.
 */
package com.nordarex.module_truck.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.R
import com.nordarex.module_truck.utils.TimeOptions
import com.xuexiang.xui.widget.picker.wheelview.WheelView
import com.xuexiang.xui.widget.picker.wheelview.adapter.WheelAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeDialogFragment @SuppressLint("ValidFragment") constructor(private var scheduledHeatingTime: String?) : BaseDialogFragment() {

    /**
     * Must be set through setOnClickListener before finish is tapped; if it is not, reading it
     * throws, the tap's catch swallows the error, and the dialog stays open.
     */
    private lateinit var mOnFinishClickListener: OnFinishClickListener

    /**
     * Hour and minute options built from the clock when the dialog opens; hourList is not rebuilt
     * later, so day 0 keeps the hours of that moment.
     */
    private var hourList: List<String>? = null
    private var minList: List<String>? = null
    /**
     * Rebuilt on every finish tap.
     */
    private var sbContent: StringBuffer? = null

    private var wheelDay: WheelView? = null
    private var wheelHour: WheelView? = null
    private var wheelMin: WheelView? = null
    private var tvFinish: TextView? = null
    private var tvCancel: TextView? = null

    /**
     * Mirrors the day wheel index; 0 selects the today branch in every listener and in finish.
     */
    private var curDay = 0
    private var dayList: List<String>? = null
    /**
     * Hour options used whenever any day other than 0 is selected.
     */
    private var twoHourList: List<String>? = TimeOptions.hourOptions()

    private var hourAdapter: MyAdapter? = null
    private var minAdapter: MyAdapter? = null

    /**
     * 获取上一次设置的时间，进行展示
     */
    private fun displayLastSetTime() {
        // The offsets assume the format "yyyy-MM-dd HH:mm:ss": characters 11–12 are the hour and
        // 14–15 the minute. For example, "… 08:30:00" becomes "08时" and "30分". A shorter string
        // throws StringIndexOutOfBoundsException.
        val curHour = scheduledHeatingTime?.substring(11, 13) + "时"//小时
        val curMin = scheduledHeatingTime?.substring(14, 16) + "分"//分钟
        // 获取当前日期
        var curDate = getDate(0)
        // If the earlier time contains today's date, day 0 is used with hours counted from the
        // current hour; any other date selects day 1 with twoHourList.
        var curHourList = if (scheduledHeatingTime?.contains(curDate) == true) {
            wheelDay!!.currentItem = 0
            TimeOptions.hourOptionsFrom(Calendar.getInstance()[Calendar.HOUR_OF_DAY])
        } else {
            wheelDay!!.currentItem = 1
            twoHourList
        }
        // Built with the flag true and the current minute, whichever day was chosen above.
        val curMinList = TimeOptions.minuteOptions(true, Calendar.getInstance()[Calendar.MINUTE])
        // A label missing from the list gives -1, which coerceAtLeast turns into the first hour.
        val hourIndex = curHourList?.indexOf(curHour)!!.coerceAtLeast(0)
        val minIndex = curMinList?.indexOf(curMin)!!
        hourAdapter = MyAdapter(curHourList)
        wheelHour!!.adapter = hourAdapter
        minAdapter = MyAdapter(curMinList)
        wheelMin!!.adapter = minAdapter
        wheelHour!!.currentItem = hourIndex
        wheelMin!!.currentItem = minIndex
        // The finish button reads the day and minutes from curDay and minList: they follow the wheels shown.
        curDay = wheelDay!!.currentItem
        minList = curMinList

    }

    /**
     * 进入当前时间
     */
    private fun displayNowTime() {
        // Relies on initData having filled hourList and minList first.
        hourAdapter = MyAdapter(hourList!!)
        wheelHour!!.adapter = hourAdapter
        minAdapter = MyAdapter(minList!!)
        wheelMin!!.adapter = minAdapter
    }

    /**
     * 获取系统时间
     */
    private fun getDate(type: Int): String {
        val calendar = Calendar.getInstance()
        // Type 0 adds no days and type 1 adds one; any other value adds nothing, so it also yields
        // today's date.
        when (type) {
            0 -> {
                calendar.add(Calendar.DATE, 0) // 当前日期
            }
            1 -> {
                calendar.add(Calendar.DATE, 1) // 下一天
            }
        }
        val dft = SimpleDateFormat("yyyy-MM-dd")
        return dft.format(calendar.time)
    }

    private fun initData() {
        dayList = TimeOptions.dayOptions()
        wheelDay!!.adapter = MyAdapter(dayList!!)
        // Both lists snapshot the clock when the dialog opens.
        hourList = TimeOptions.hourOptionsFrom(Calendar.getInstance()[Calendar.HOUR_OF_DAY])
        minList = TimeOptions.minuteOptions(false, Calendar.getInstance()[Calendar.MINUTE])

        // A non-null earlier time restores that selection; otherwise the wheels start from the
        // current clock.
        if (this.scheduledHeatingTime != null) {// 再设定 加热时间
            displayLastSetTime()
        } else {
            displayNowTime()
        }

        //日期监听
        wheelDay!!.setOnItemSelectedListener { index ->
            curDay = index
            // 滑到第0项，包含当前时间
            // 从其他项滑到第0项，重新计算小时+分钟
            //滑动到其他项重新计算小时+分钟
            wheelHour!!.currentItem = 0
            wheelMin!!.currentItem = 0
            // Both wheels were reset to item 0 first, so their indexes stay valid in the new
            // lists. Day 0 restores the opening hour list and recomputes minutes from the current
            // minute, while other days get twoHourList and minuteOptions(true, 0).
            if (curDay == 0) {
                hourAdapter = null
                hourAdapter = MyAdapter(hourList!!)
                wheelHour!!.adapter = hourAdapter

                minAdapter = null
                val curMinList = TimeOptions.minuteOptions(false, Calendar.getInstance()[Calendar.MINUTE])
                minList = curMinList
                minAdapter = MyAdapter(curMinList!!)
                wheelMin!!.adapter = minAdapter

            } else {
                hourAdapter = null
                hourAdapter = MyAdapter(twoHourList!!)
                wheelHour!!.adapter = hourAdapter

                minAdapter = null
                val curMinList = TimeOptions.minuteOptions(true, 0)
                minList = curMinList
                minAdapter = MyAdapter(curMinList!!)
                wheelMin!!.adapter = minAdapter
            }

        }

        //小时监听
        wheelHour!!.setOnItemSelectedListener { index ->
            if (curDay == 0) {
                // On day 0 only the first hour uses the current-minute list; index 1 and later get
                // the same minute list as other days.
                when (index) {
                    0 -> {
                        minAdapter = null
                        val minList1 = TimeOptions.minuteOptions(false, Calendar.getInstance()[Calendar.MINUTE])
                        minList = minList1
                        minAdapter = MyAdapter(minList1!!)
                        wheelMin!!.adapter = minAdapter
                    }
                    1 -> {
                        minAdapter = null
                        val curMinList = TimeOptions.minuteOptions(true, 0)
                        minList = curMinList
                        minAdapter = MyAdapter(curMinList!!)
                        wheelMin!!.adapter = minAdapter
                    }
                    else -> {
                        minAdapter = null
                        val minList1 = TimeOptions.minuteOptions(true, 0)
                        minList = minList1
                        minAdapter = MyAdapter(minList1!!)
                        wheelMin!!.adapter = minAdapter
                    }
                }
            } else {
                minAdapter = null
                val curMinList = TimeOptions.minuteOptions(true, 0)
                minList = curMinList
                minAdapter = MyAdapter(curMinList!!)
                wheelMin!!.adapter = minAdapter
            }

        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun initView() {
        // Must run before initData and listener, which dereference these views with !!.
        wheelDay = mView.findViewById(R.id.wheelView)
        wheelHour = mView.findViewById(R.id.wheelView_1)
        wheelMin = mView.findViewById(R.id.wheelView_2)
        tvFinish = mView.findViewById(R.id.tv_finish)
        tvCancel = mView.findViewById(R.id.tv_cancel)
        //天数滚轮
        wheelDay!!.dividerColor = Color.parseColor("#DEDEDE") // 设置分割线的颜色
        wheelDay!!.setTextColorCenter(Color.parseColor("#0053FF")) // 设置选中项的字体颜色
        wheelDay!!.setTextColorOut(Color.parseColor("#32424F")) // 设置未选中项的字体颜色
        wheelDay!!.lineSpacingMultiplier = 3.0f // 设置间距倍数
        wheelDay!!.setTextSize(16.0f)
        //小时滚轮
        wheelHour!!.dividerColor = Color.parseColor("#DEDEDE") // 设置分割线的颜色
        wheelHour!!.setTextColorCenter(Color.parseColor("#0053FF")) // 设置选中项的字体颜色
        wheelHour!!.setTextColorOut(Color.parseColor("#32424F")) // 设置未选中项的字体颜色
        wheelHour!!.lineSpacingMultiplier = 3.0f // 设置间距倍数
        wheelHour!!.setTextSize(16.0f)
        //分钟滚轮
        wheelMin!!.dividerColor = Color.parseColor("#DEDEDE") // 设置分割线的颜色
        wheelMin!!.setTextColorCenter(Color.parseColor("#0053FF")) // 设置选中项的字体颜色
        wheelMin!!.setTextColorOut(Color.parseColor("#32424F")) // 设置未选中项的字体颜色
        wheelMin!!.lineSpacingMultiplier = 3.0f // 设置间距倍数
        wheelMin!!.setTextSize(16.0f)

        // Non-cyclic wheels stop at the ends, so an index always maps directly into the adapter
        // list.
        wheelDay!!.setCyclic(false)
        wheelHour!!.setCyclic(false)
        wheelMin!!.setCyclic(false)
    }

    /**
     * 是否在当前时间的10分钟范围内
     */
    private fun isIn10Min(curTime: String): Boolean {
        // 时间字符串格式为 yyyy-MM-dd HH:mm:ss
        // 定义日期时间格式
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // 解析时间字符串为 Date 对象
        var timeDate: Date? = null
        // A parse failure leaves null, and the !! below then throws NullPointerException, which
        // the finish handler's catch absorbs.
        timeDate = try {
            formatter.parse(curTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        // 获取当前时间
        val currentDate = Date()

        // 计算时间差
        val diffInMillies = timeDate!!.time - currentDate.time
        // 将毫秒转换为分钟
        val diffInMinutes = (diffInMillies / (60 * 1000)).toInt()
        // The minute count truncates toward zero. A time 9 min 59 s ahead gives 9 and returns
        // true, while 10 min 30 s gives 10 and returns false. Any past time gives zero or less, so
        // it also returns true.
        Log.d("xiaoming", "isIn10Min-diffMins: $diffInMinutes")
        // 阈值 10 分钟
        val threshold = 10

        // 判断时间差是否小于阈值
        return diffInMinutes < threshold
    }

    /**
     * 是否与当前时间相差超过24小时
     */
    private fun isOver24Hour(curTime: String): Boolean {
        // 步骤 1: 解析时间字符串为 Date 对象
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var timeDate: Date? = null
        // The difference is absolute, so times in the past and in the future both count. The
        // decision compares raw milliseconds, and diffHours only goes to the log; 24 h 30 s away
        // returns true even though diffHours is 24.
        timeDate = try {
            dateFormat.parse(curTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        // 步骤 2: 获取当前时间的 Date 对象
        val nowDate = Date()

        // 步骤 3: 计算两个时间的差值（毫秒）
        val diffMillis = Math.abs(timeDate!!.time - nowDate.time)

        // 步骤 4: 将差值转换为小时（1小时 = 3600000 毫秒）
        val diffHours = (diffMillis / 3600000).toInt()


        // 步骤 5: 判断差值是否大于24
        Log.d("xiaoming", "isOver24Hour-diffHours: $diffHours")
        // 返回结果：如果差值大于24，则返回true，否则返回false
        return diffMillis > 24 * 3600000L
    }


    private fun listener() {
        // Cancel dismisses without calling the listener.
        tvCancel?.setOnClickListener {
            dialog!!.dismiss()
        }

        tvFinish?.setOnClickListener {
            try {
                sbContent = StringBuffer("")

                //选中项
                val indexDay = wheelDay!!.currentItem
                val indexTime = wheelHour!!.currentItem
                val indexMin = wheelMin!!.currentItem

                // Without a minute list there is nothing to read, so the tap does nothing.
                if (minList == null) {
                    return@setOnClickListener
                }

                // The hour label is read by wheel index from hourList or twoHourList, which
                // matches the adapter the day listener installed for curDay.
                val selectTime = if (curDay == 0) {
                    hourList!![indexTime]
                } else {
                    twoHourList!![indexTime]
                }
                // The day wheel index is passed straight to getDate: 0 gives today and 1 gives
                // tomorrow.
                val selectDay = getDate(indexDay)
                val selectMin = minList!![indexMin]

                //最终提交时间
                val selectHour = selectTime.replace("时", "")
                val selectMinOut = selectMin.replace("分", "")
                // Strips the 时 and 分 suffixes and appends zero seconds; for example, "08时" and
                // "30分" on the chosen day give "<date> 08:30:00", which is the format both checks
                // parse.
                sbContent!!.append("$selectDay $selectHour:$selectMinOut:00")

                //预约时间 判断是否在当前系统时间超过24小时
                val isOver24Hour = isOver24Hour(sbContent.toString())
                // The 24-hour check runs first, so a time failing both rules shows only the
                // 24-hour message.
                if (isOver24Hour) {
                    ToastHelper.show("不能超过24小时了")
                    return@setOnClickListener
                }
                // The listener is called and the dialog dismissed only after both checks pass.
                val is10Min = isIn10Min(sbContent.toString())
                if (is10Min) {
                    ToastHelper.show("不能小于10分钟了")
                    return@setOnClickListener
                }
                //回调
                mOnFinishClickListener.onFinish(sbContent.toString())

                Log.e("TimeDialogFragment", "--------sbContent--------$sbContent")
                dialog!!.dismiss()
            } catch (e: Exception) {
                // Any exception during the tap, such as a bad index or an unparsable string, is
                // printed and leaves the dialog open.
                e.printStackTrace()
            }
        }
    }

    fun setOnClickListener(onFinishClickListener: OnFinishClickListener) {
        mOnFinishClickListener = onFinishClickListener
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView binds the views, initData fills the adapters and sets curDay and
        // minList, and listener wires the buttons that read them.
        initView()
        initData()
        listener()
    }

    override fun getContentView(): Int {
        return R.layout.time_picker
    }

    override fun getAimate(): Int {
        return R.style.animate_dialog
    }

    override fun getLocation(): Int {
        return Gravity.BOTTOM
    }

    interface OnFinishClickListener {
        fun onFinish(selectTime: String)
    }

    /**
     * Serves the wheel straight from the given list; getItem throws if an index falls outside it.
     */
    inner class MyAdapter(var list: List<String>) : WheelAdapter<String> {

        override fun getItemsCount(): Int {
            return list.size
        }

        override fun getItem(index: Int): String {
            return list[index]
        }

        override fun indexOf(o: String): Int {
            return 0
        }
    }
}
