package com.nordarex.iwall.bean

import com.calleza.blekeylib.dk.bean.entity.TeldaRaList

/*
被分享DK信息列表返回结果
 */
data class DKBeSharedDKResult(
    val list: List<TeldaRaList>,
    val code: Int,val msg:String
)
