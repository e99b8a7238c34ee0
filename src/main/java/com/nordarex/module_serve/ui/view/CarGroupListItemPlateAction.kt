/*
 * Click action for a row's plate. It shows a no-plate tip dialog when the plate is empty and a
 * toast when the vehicle is offline. Otherwise it opens video monitoring with the plate and the
 * VIN.
 */
package com.nordarex.module_serve.ui.view

import android.content.Context
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_serve.entity.CarGroupList
import com.nordarex.module_serve.ui.dialog.NoLicensePlateTipDialog

internal class CarGroupListItemPlateAction(
    private val row: CarGroupList.Row,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (row.licensePlate.isEmpty()) {
            NoLicensePlateTipDialog(context).show()
        } else {
            // The offline check runs only when a plate exists, and the toast ends the action.
            if (!row.onlineState) {
                ToastHelper.show("当前车辆摄像属于离线状态")
                return
            }
            "/module_serve/VideoMonitoringActivity".jump {
                withString("licensePlate", row.licensePlate)
                    .withString("vin", row.vin)
            }
        }
    }
}
