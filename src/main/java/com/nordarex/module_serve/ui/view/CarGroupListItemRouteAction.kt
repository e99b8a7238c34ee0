package com.nordarex.module_serve.ui.view

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList
import router.RouteBundle

internal class CarGroupListItemRouteAction(private val row: CarGroupList.Row) : (RouteBundle) -> Unit {
    /**
     * Puts the row's report URL, VIN and the current fleet tenant id into the route bundle.
     */
    override fun invoke(bundle: RouteBundle) {
        bundle
            .withString("url", H5Url.getVehicleReportUrl(row.vin))
            .withString("vin", row.vin)
            .withString("tenantId", Constans.curFleetTenantId)
    }
}
