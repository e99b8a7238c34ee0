package com.nordarex.iwall.bean

/*
删除DK
 */
data class DKCancelDKResult(  val result: Boolean,  val code: Int,
        val message: String)
