/*
 * Groups three mutable strings, each empty by default, with value equality.
 */
package com.nordarex.module_truck.entity

data class QRResultEntity(
    var qrCodeId: String = "",
    var modifiedTag: String = "",
    var state: String = "",
)
