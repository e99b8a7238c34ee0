/*
 * Key strings plus a global mutable VIN, written by BleRepository.buidlerConnectList.
 */
package com.nordarex.iwall.ble

object BleConstants {
    const val DKIDKEY="dkIdKey"
    const val DKHASDOWNLOADKEY="dkHasDownloadKey"
    var VIN=""
}
