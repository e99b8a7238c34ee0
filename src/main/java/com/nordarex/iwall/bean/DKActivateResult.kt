package com.nordarex.iwall.bean

/*
DK激活
 */
data class DKActivateResult(  val dkIdList: List<String>?,  val code: Int,
        val message: String)
