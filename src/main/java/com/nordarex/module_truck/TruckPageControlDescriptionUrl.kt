/*
 * Fills a router Postcard's "url" extra with the H5 control-description address built from the
 * vehicle's VIN, brandConfig and modelSn. TruckPageTitleBarJump uses it for tag 1.
 */
package com.nordarex.module_truck

import com.alibaba.android.arouter.facade.Postcard
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_truck.entity.VehicleEntity

/**
 * 操控说明
 */
internal class TruckPageControlDescriptionUrl(private val data: VehicleEntity) : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withString(
            "url",
            H5Url.getControlDescriptionUrl(
                data.baseInfo.vin,
                data.modelInfo.brandConfig,
                data.modelInfo.modelSn
            )
        )
    }
}
