package com.nordarex.iwall.bean

/*
注销设备
 */
data class DKCancelEquipmentResult(  val result: Boolean,  val code: Int,
        val message: String)
