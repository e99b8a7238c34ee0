/*
 * Builds the date picker view for an AndroidView factory. It creates a DatePicker on the dialog's
 * activity and stores it on the dialog. It sets the range, the selection and the styling from
 * defTimeStr, widens the wheel rows and routes wheel events through the shared listener reference,
 * then returns the picker's content view.
 */
package com.nordarex.lib_common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import cn.addapp.pickers.widget.WheelView

import picker.DatePicker

import kotlin.jvm.internal.Ref

internal class PickerFactory(
    private val dialog: DatePickDialogForPowerConsumptionRanking,
    private val defTimeStr: List<Int>,
    private val onWheelListener: Ref.ObjectRef<() -> Unit>
) : (Context) -> View {
    override fun invoke(it: Context): View {
        val datePick = DatePicker(dialog.activity)
        // Saved on the dialog so the picker can still be reached after this factory returns.
        dialog.dataPicker = datePick
        // defTimeStr holds year, month and day at indices 0 to 2, so it needs at least three
        // entries. For a year Y, the range runs from Y-1-01-01 to Y-12-31.
        datePick.setRangeStart(defTimeStr[0] - 1, 1, 1)//年月日起始
        datePick.setRangeEnd(defTimeStr[0], 12, 31)//年月日结束
        datePick.setTextSize(17)
        datePick.setCyclic(false)
        datePick.setVisibleCount(16)
        datePick.setSelectedDate(defTimeStr[0], defTimeStr[1], defTimeStr[2])//初始化时间
        datePick.setSelectedTextColor(Color.parseColor("#0053FF"))//选中字体颜色
        datePick.setTextColor(Color.parseColor("#32424F"))
        datePick.setLabels("年", "月", "日")
        datePick.setShowLabel(false)//是否显示标签
        datePick.setDividerVisible(true)
        datePick.setTitleVisible(false)
        datePick.setWheelLinked(true)
        datePick.setHeaderVisible(true)
        datePick.setLineStyle(2)
        datePick.setShadowVisible(false)
        datePick.setSpacingVisible(false)
        // The cast assumes the content view is a LinearLayout. Only its direct WheelView children
        // get the larger line spacing.
        val layout: LinearLayout = datePick.contentView as LinearLayout
        for (index in 0 until layout.childCount) {
            if (layout.getChildAt(index) is WheelView) {
                val wheelView: WheelView =
                    layout.getChildAt(index) as WheelView
                wheelView.setLineSpacingMultiplier(3f) // 设置行间距倍数
            }
        }
        // The listener holds the Ref rather than the lambda, so the callback can be assigned or
        // replaced after the picker is built.
        datePick.setOnWheelListener(WheelListener(datePick, onWheelListener))
        return datePick.contentView
    }
}
