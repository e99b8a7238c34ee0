/*
 * Click handler for the record detail screen that opens a two-button confirmation dialog. Only the
 * right button does anything, and only while the network is connected: it deletes the record held
 * in Constans.recordChargingDetailData, sets the shared refresh flag, and closes the activity.
 */
package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog
import com.nordarex.module_serve.constant.Constans

internal class DeleteRecordDialogLambda(private val activity: RecordChargingDetialActivity) : () -> Unit {
    override operator fun invoke() {
        BottomTitleTwoBtDialog.show(
            title = "确定要删除该充电记录吗？",
            content = "",
            left = "取消",
            right = "确定",
            rightClick = {
                if (!NetworkUtils.isConnected()) {
                    ToastHelper.show("网络异常，请检查网络设置")
                    return@show
                }
                val viewModel = activity.mViewModel
                val recordChargingDetailData = Constans.recordChargingDetailData
                viewModel.deleteChargingRecord(recordChargingDetailData!!.id)
                Constans.isNeedRefreshList = "delete"
                activity.finish()
            }
        )
    }
}
