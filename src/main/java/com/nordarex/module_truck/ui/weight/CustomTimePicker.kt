/*
 * Builds a three-wheel picker for a day offset, an hour and a minute by inflating a layout that
 * holds three WheelViews. Each wheel gets a list-backed adapter and a listener that copies the
 * selected index into the public day, hour or minute field. Day entries cover today and the next
 * seven days as month and day labels, so day is an offset from 0 to 7 rather than a calendar date.
 * Hour and minute values equal their wheel indexes. Callers read the fields after the user
 * scrolls, or seed them through setDefaultTime, which moves the wheels and the fields together.
 */
package com.nordarex.module_truck.ui.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nordarex.module_truck.R
import java.util.Calendar

class CustomTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val dayPicker: WheelView
    private val hourPicker: WheelView
    private val minutePicker: WheelView

    /**
     * Holds the selected wheel index; 0 is today and 7 is seven days ahead.
     */
    var day = 0
    var hour = 0
    var minute = 0

    init {
        inflate(context, R.layout.layout_custom_time_picker, this)
        dayPicker = requireViewById(R.id.dayPicker)
        hourPicker = requireViewById(R.id.hourPicker)
        minutePicker = requireViewById(R.id.minutePicker)
        setupDayPicker()
        setupHourPicker()
        setupMinutePicker()
    }

    private fun setupDayPicker() {
        val cal = Calendar.getInstance()
        val dayList = mutableListOf<String>()
        // Adding zero on the first pass keeps today at index 0, and each later pass advances one
        // day, so eight labels run from today to a week ahead; Calendar carries the change across
        // month and year ends.
        for (i in 0..7) {
            cal.add(Calendar.DAY_OF_YEAR, if (i == 0) 0 else 1)
            val m = cal.get(Calendar.MONTH) + 1
            val d = cal.get(Calendar.DAY_OF_MONTH)
            dayList.add("${m}月${d}日")
        }
        dayPicker.setAdapter(object : WheelViewAdapter() {
            override fun getItem(index: Int): String = dayList[index]
            override fun getItemCount(): Int = dayList.size
            override fun getItemText(index: Int): String = dayList[index]
            override fun getTextSize(index: Int): Float {
                return if (index == dayPicker.currentItem) 18f else 14f
            }
        })
        dayPicker.setOnItemSelectedListener { index -> day = index }
    }

    private fun setupHourPicker() {
        // Two-digit labels from 00 to 23, so index n is hour n and the listener can store the
        // index directly.
        val hourList = (0..23).map { it.toString().padStart(2, '0') }
        hourPicker.setAdapter(object : WheelViewAdapter() {
            override fun getItem(index: Int): String = hourList[index]
            override fun getItemCount(): Int = hourList.size
            override fun getItemText(index: Int): String = hourList[index]
            override fun getTextSize(index: Int): Float {
                return if (index == hourPicker.currentItem) 18f else 14f
            }
        })
        hourPicker.setOnItemSelectedListener { index -> hour = index }
    }

    private fun setupMinutePicker() {
        val minuteList = (0..59).map { it.toString().padStart(2, '0') }
        minutePicker.setAdapter(object : WheelViewAdapter() {
            override fun getItem(index: Int): String = minuteList[index]
            override fun getItemCount(): Int = minuteList.size
            override fun getItemText(index: Int): String = minuteList[index]
            override fun getTextSize(index: Int): Float {
                return if (index == minutePicker.currentItem) 18f else 14f
            }
        })
        minutePicker.setOnItemSelectedListener { index -> minute = index }
    }

    fun setDefaultTime(day: Int, hour: Int, minute: Int) {
        // Out-of-range input is clamped rather than rejected, so setDefaultTime(9, -1, 30) selects
        // day 7, hour 0 and minute 30.
        val safeDay = day.coerceIn(0, 7)
        val safeHour = hour.coerceIn(0, 23)
        val safeMinute = minute.coerceIn(0, 59)
        // setSelectedItem also fires each wheel's listener, which writes these fields; the writes
        // below set the clamped values again directly.
        dayPicker.setSelectedItem(safeDay)
        hourPicker.setSelectedItem(safeHour)
        minutePicker.setSelectedItem(safeMinute)
        this.day = safeDay
        this.hour = safeHour
        this.minute = safeMinute
    }
}
