/*
 * A sealed set of demarcation results, so a when over them can be exhaustive.
 */
package com.nordarex.iwall.bean

sealed class  BleDemarcateResult{
    /**
     * Only the rssi argument is kept, as rssiValue.
     */
    class Rssi(data: ByteArray, rssi: Double) : BleDemarcateResult() {
        val rssiValue : Double = rssi
    }

    class EnterDesignatedArea(type: Int) : BleDemarcateResult() {
        val type: Int = type
    }

    class DemarcateSuccess(successType:Int, result: Boolean) : BleDemarcateResult() {
        val successType:Int = successType
        val result: Boolean = result
    }
}
