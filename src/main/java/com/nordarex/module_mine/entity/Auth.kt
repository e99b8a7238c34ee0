/*
 * Six Boolean flags held as one immutable value, nested in DriverInfo.
 */
package com.nordarex.module_mine.entity

data class Auth(
    val remoteControl: Boolean,
    val ivi: Boolean,
    val ota: Boolean,
    val blueTooth: Boolean,
    val tenant: Boolean,
    val share: Boolean,
)
