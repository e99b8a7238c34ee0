/*
 * Fills a routing Postcard for a vehicle's report page with the report URL built from the VIN, the
 * VIN itself and the current fleet tenant id.
 */
package com.nordarex.module_serve.ui.view

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList
import com.alibaba.android.arouter.facade.Postcard

private class VehicleReportBundleInit constructor(private val data: CarGroupList.Row) :
    (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withString("url", H5Url.getVehicleReportUrl(data.vin)).withString("vin", data.vin)
            .withString("tenantId", Constans.curFleetTenantId)
    }
}
