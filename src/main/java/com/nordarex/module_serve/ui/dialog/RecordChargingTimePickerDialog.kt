/*
 * Shows a bottom-anchored dialog where the user picks a date and minute on a wheel picker, and
 * reports the choice as epoch seconds plus a text form. show creates the dialog, stores the title
 * and callback, and shows it through the top activity's fragment manager. onCreateView hosts a
 * Compose layout that embeds the picker's native content view through AndroidView. The factory
 * keeps the picker in dataPicker so the confirm button can read its selected fields. Confirm runs
 * the callback, waits 300 ms and then dismisses, and onDestroy drops the picker reference.
 */
package com.nordarex.module_serve.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.widget.WheelView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import picker.DataPicker
import format.DateFormats
import java.text.SimpleDateFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordChargingTimePickerDialog : BaseDialogHelper() {

	/**
	 * Assigned in the AndroidView factory and cleared in onDestroy; the confirm handler reads the
	 * selected year, month, day, hour and minute from it.
	 */
	var dataPicker: DataPicker? = null
	/**
	 * Runs only from the confirm button, with the timestamp in seconds and the text date;
	 * cancelling, back or an outside tap dismisses without calling it.
	 */
	var result: (timestamp: Long, date: String) -> Unit = { _, _ -> }
	var title = ""

	companion object {
		/**
		 * The top activity must be a FragmentActivity, because the cast throws ClassCastException
		 * otherwise.
		 */
		fun show(title: String, resultBlock: (timestamp: Long, date: String) -> Unit = { _, _ -> }) {
			RecordChargingTimePickerDialog().also { dialog ->
				dialog.result = resultBlock
				dialog.title = title
				dialog.apply {
					// The dialog closes on back or an outside tap, sits at the bottom of the
					// screen and uses the bottom slide animation style.
					canceledBack = true
					canceledOnTouchOutside = true
					gravity = Gravity.BOTTOM
					animations = R.style.dialog_anim_bottom
					show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The reference is cleared so the dialog no longer holds the picker once it is destroyed.
		dataPicker = null
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return ComposeViewBindLife(this) {
			TimeDialogLayout()
		}
	}

	@Preview
	@Composable
	private fun TimeDialogLayout() {

		// Formats the current time as five slash-separated fields and parses each one, giving
		// [year, month, day, hour, minute]; toInt drops leading zeros, so "07" becomes 7.
		val startTime = TimeUtils.millis2String(
			System.currentTimeMillis(),
			SimpleDateFormat("yyyy/MM/dd/HH/mm")
		).split("/").map { it.toInt() }

		Log.e("aaa", "startTime==${startTime}")
		val coroutine = rememberCoroutineScope()

		ConstraintLayout(
			modifier = Modifier
				.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
				.fillMaxWidth()
				.wrapContentHeight()
				.clip(RoundedCornerShape(16.dp))
				.background(Color.White)
				.padding(horizontal = 16.dp, vertical = 20.dp),
		) {
			val (
				vCenterLine,
				vTime,
				cancelRef,
				confirmRef,
				tvTitle
			) = createRefs()

			Text(modifier = Modifier.constrainAs(tvTitle) {
				top.linkTo(parent.top)
			}, text = title, color = Color.Black, fontSize = 17.sp,
				fontWeight = FontWeight.Bold)

			Box(
				modifier = Modifier
					.height(224.dp)
					.fillMaxWidth()
					.constrainAs(vTime) {
						top.linkTo(tvTitle.bottom, 20.dp)
					},
			) {
				AndroidView(
					factory = { context ->
						DataPicker(activity, 3)
						.apply {
							dataPicker = this
							// The selectable range runs from January 1 of the current year to
							// December 31 twenty years later, and the time range covers every
							// minute of a day.
							setDateRangeStart(startTime[0], 1, 1)
							setDateRangeEnd(startTime[0] + 20, 12, 31);
							setTimeRangeStart(0, 0)
							setTimeRangeEnd(23, 59);
							setGravity(Gravity.CENTER)
							setCanLoop(false);
							setTextSize(16)
							// The wheels open on the current minute taken from startTime.
							setSelectedItem(
								startTime[0],
								startTime[1],
								startTime[2],
								startTime[3],
								startTime[4]);
							// 字体颜色
							setSelectedTextColor(android.graphics.Color.parseColor("#0053FF"));
							setNormalTextColor(android.graphics.Color.parseColor("#32424F"));
							// 设置单位
							setLabel("年", "月", "日", "时", "分");
							setTopLineVisible(false);
							setUseWeight(true);
							setCanceledOnTouchOutside(false);
							setLabelVisible(true);
							setAnimationEnabled(true);
							setOffset(2);
							setShadowVisible(false);
							setDividerVisible(false);

							// The picker's content view is cast to LinearLayout, and only its
							// WheelView children get the wider line spacing; any other child is
							// skipped.
							val layout = contentView as LinearLayout
							// 遍历出WheelView并设置行距
							for (i in 0 until layout.childCount) {
								if (layout.getChildAt(i) is WheelView) {
									val pickerView =
										layout.getChildAt(i) as WheelView
									pickerView.setLineSpacingMultiplier(3f)
								}
							}

							// 横线样式
							val config = LineConfig()
							config.n(0);
							config.l(android.graphics.Color.parseColor("#DEDEDE"));
							setLineConfig(config);

							// This listener only shows a toast; the confirm button reads the
							// selected fields directly instead.
							setOnDateTimePickListener {
									year, month, day, hour, minute -> ToastUtils.showShort("$year-$month-$day $hour:$minute")
							}
						}.contentView
					},
					modifier = Modifier
						.height(224.dp)
						.fillMaxWidth(),
					update = {}
				)
			}

			// A 1 dp by 24 dp divider is centred 32 dp below the picker. Both buttons centre on it
			// vertically and fill the width on either side of it, leaving a 24 dp gap.
			Box(
				modifier = Modifier
					.size(1.dp, 24.dp)
					.background(cl_c4c4c4)
					.constrainAs(vCenterLine) {
						start.linkTo(parent.start)
						end.linkTo(parent.end)
						top.linkTo(vTime.bottom, margin = 32.dp)
					})

			BoxText(
				text = "取消",
				textColor = cl_0958f6, fontSize = 16.sp, modifier = Modifier
					.height(24.dp)
					.click { dismiss() }
					.constrainAs(cancelRef) {
						start.linkTo(parent.start)
						top.linkTo(vCenterLine.top)
						bottom.linkTo(vCenterLine.bottom)
						end.linkTo(vCenterLine.start, 24.dp)
						width = Dimension.fillToConstraints
					})

			BoxText(
				text = "确定",
				textColor = cl_0958f6,
				fontSize = 16.sp,
				modifier = Modifier
					.height(24.dp)
					.click {
						coroutine.launch {
							// The text date has no zero padding and always ends in ":00". For
							// example, month 3, day 5, hour 9 and minute 7 give "-3-5 9:7:00"
							// after the year.
							val date = dataPicker?.selectedYear.toString() +
								"-${dataPicker?.selectedMonth}" +
								"-${dataPicker?.selectedDay}" +
								" ${dataPicker?.selectedHour}:${dataPicker?.selectedMinute}:00"
							// The same fields are parsed with DateFormats.DATE_TIME, and dividing
							// the millisecond time by 1000 gives seconds.
							val timestamp = TimeUtils.string2Date(
								"${dataPicker?.selectedYear}-${dataPicker?.selectedMonth}-${dataPicker?.selectedDay} ${dataPicker?.selectedHour}:${dataPicker?.selectedMinute}:00",
								DateFormats.DATE_TIME).time/1000
							result.invoke(timestamp, date)
							// The callback runs first, and the dialog closes 300 ms later inside
							// the composition's coroutine scope.
							delay(300)
							dismiss()
						}
					}
					.constrainAs(confirmRef) {
						top.linkTo(vCenterLine.top)
						bottom.linkTo(vCenterLine.bottom)
						end.linkTo(parent.end)
						start.linkTo(vCenterLine.end, 24.dp)
						width = Dimension.fillToConstraints
					})
		}
	}

}
