/*
 * Supplies the real-time status H5 address, built from VIN, brandConfig and modelSn, as the
 * Postcard's "url" extra. TruckPageTitleBarJump uses it for tag 2.
 */
package com.nordarex.module_truck

import com.alibaba.android.arouter.facade.Postcard
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_truck.entity.VehicleEntity

/**
 * 实时状态
 */
internal class TruckPageRealStatusUrl(private val data: VehicleEntity) : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withString(
            "url",
            H5Url.getRealStatusUrl(
                data.baseInfo.vin,
                data.modelInfo.brandConfig,
                data.modelInfo.modelSn
            )
        )
    }
}
