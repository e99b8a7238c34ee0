package com.nordarex.module_serve.ui.dialog

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_serve.constant.Constans
import router.RouteBundle

internal object ReportRouteParams : (RouteBundle) -> Unit {
    override fun invoke(bundle: RouteBundle) {
        // Constans.mapVehicleDetail must be non-null here, or the !! throws NullPointerException.
        bundle.put("url", H5Url.getVehicleReportUrl(Constans.mapVehicleDetail!!.vin))
            .put("vin", Constans.mapVehicleDetail!!.vin)
            .put("tenantId", Constans.curFleetTenantId)
    }
}
