/*
 * Maps a title-bar menu tag to a page. Tags 0, 1 and 2 open the common web view route with the
 * control-log, control-description or real-status URL, and any other tag does nothing.
 */
package com.nordarex.module_truck

import com.nordarex.lib_common.helper.jump
import com.nordarex.module_truck.entity.VehicleEntity

internal class TruckPageTitleBarJump(private val data: VehicleEntity) : (Int) -> Unit {
    override fun invoke(tag: Int) {
        when (tag) {
            // 历史记录
            0 -> {
                "/lib_webview/CommonWebViewActivity".jump(TruckPageControlLogUrl(data))
            }

            // 操控说明
            1 -> {
                "/lib_webview/CommonWebViewActivity".jump(TruckPageControlDescriptionUrl(data))
            }

            // 实时状态
            2 -> {
                "/lib_webview/CommonWebViewActivity".jump(TruckPageRealStatusUrl(data))
            }
        }
    }
}
