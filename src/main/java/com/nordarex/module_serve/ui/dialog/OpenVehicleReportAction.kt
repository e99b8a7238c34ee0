/*
 * Routes to the web view activity with ReportRouteParams filling the extras.
 */
package com.nordarex.module_serve.ui.dialog

import com.nordarex.lib_common.helper.jump

internal object OpenVehicleReportAction : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(ReportRouteParams)
    }
}
