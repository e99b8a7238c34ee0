package com.nordarex.iwall.bean

/*
授权结果
 */
data class BleAuthResult(  val authState: Boolean ,  val code: Int,  val message: String )
