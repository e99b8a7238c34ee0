/*
 * Fills an ARouter Postcard with the web view extras for one row: the report URL built from its
 * VIN, the VIN itself and the current fleet tenant id.
 */
package com.nordarex.module_serve.ui.view

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList
import com.alibaba.android.arouter.facade.Postcard

internal class CarGroupListItemRouteAction(private val row: CarGroupList.Row) : (Postcard) -> Unit {
    override fun invoke(bundle: Postcard) {
        bundle
            .withString("url", H5Url.getVehicleReportUrl(row.vin))
            .withString("vin", row.vin)
            .withString("tenantId", Constans.curFleetTenantId)
    }
}
