/*
 * Holds a list of charging price rows, each pairing a begin and end span with electricity, service
 * and total price strings.
 */
package com.nordarex.module_serve.entity

data class ChargePriceEntity(
    var chargePriceDetailList: List<ChargePriceDetail> = listOf()
) {
    /**
     * Every price field is a string that defaults to empty, so a row built without data carries
     * blank prices, not zero.
     */
    data class ChargePriceDetail(
        var begin: String = "",
        var elePrice: String = "",
        var end: String = "",
        var present: Boolean = false,
        var servicePrice: String = "",
        var totalPrice: String = ""
    )
}
