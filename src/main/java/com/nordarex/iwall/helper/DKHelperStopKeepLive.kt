/*
 * Logs, then asks the EvreZa SDK to stop keep-alive, passing the application context.
 */
package com.nordarex.iwall.helper

import evreza.sdk.EvreZaSdk

object DKHelperStopKeepLive :
    () -> Unit {
    override fun invoke() {
        DKLOG("stopKeepLive")
        EvreZaSdk.getInstance().stopKeepAlive(com.blankj.utilcode.util.Utils.getApp())
    }
}
