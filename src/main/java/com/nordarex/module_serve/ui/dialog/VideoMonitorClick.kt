/*
 * Click handler for the monitoring button. It reads the current vehicle detail and then does one
 * of three things: shows a no-plate dialog, shows a toast, or jumps to the video monitoring
 * screen.
 */
package com.nordarex.module_serve.ui.dialog

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_serve.constant.Constans

class VideoMonitorClick(private val dialog: ItemCarDetailDialog) : () -> Unit {
    override fun invoke() {
        //判断当前是否有车牌号？
        val hasLicensePlate = Constans.mapVehicleDetail!!.licensePlate.isNotEmpty() && Constans.mapVehicleDetail!!.licensePlate != "--"

        // An empty plate or the placeholder "--" counts as no plate. This check runs before the
        // recorder check.
        if (!hasLicensePlate){

            NoLicensePlateTipDialog(dialog.requireContext()).show()

        }else{
            //摄像离线时只提示，否则跳转视频监控页面。
            if (!Constans.mapVehicleDetail!!.recorderOnlineState){
                ToastHelper.show("当前车辆摄像属于离线状态")
                return
            }

            "/module_serve/VideoMonitoringActivity".jump(VideoMonitoringLaunch)

        }
    }

}
