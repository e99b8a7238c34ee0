/*
 * Suspend action that hands a MobileEntity's mobile number to the stored block; when that string
 * is empty, it shows a failure toast instead.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.entity.MobileEntity

internal class GetOwnerTelAction(
    private val block: (String) -> Unit
) : suspend (MobileEntity) -> Unit {
    override suspend fun invoke(entity: MobileEntity) {
        if (entity.mobile.isNotEmpty()) {
            block(entity.mobile)
        } else {
            ToastHelper.show("获取手机号失败")
        }
    }
}
