/*
 * Builds a new permission dialog on each call, attached to the current top activity, with a fixed
 * Chinese title and rationale asking for fine location for nearby services, the charging map and
 * vehicle position.
 */
package com.nordarex.module_truck.viewmodel

import android.Manifest
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.ui.dialog.CustomPermissionDialog

internal object CustomPermissionDialogFactory : () -> CustomPermissionDialog {
    override fun invoke(): CustomPermissionDialog {
        return CustomPermissionDialog(
            ActivityUtils.getTopActivity(),
            "ExampleApp申请获取位置权限",
            "位置权限用于推荐附近服务、充换电地图、车辆位置查看等需要定位权限的功能",
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }
}
