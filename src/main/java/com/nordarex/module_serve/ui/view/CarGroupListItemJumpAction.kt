/*
 * Click action that routes to the common web view for one row, passing the report URL built from
 * the row's VIN, the VIN itself and the current fleet tenant id.
 */
package com.nordarex.module_serve.ui.view

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList

internal class CarGroupListItemJumpAction(private val row: CarGroupList.Row) : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump {
            withString("url", H5Url.getVehicleReportUrl(row.vin))
                .withString("vin", row.vin)
                .withString("tenantId", Constans.curFleetTenantId)
        }
    }
}
