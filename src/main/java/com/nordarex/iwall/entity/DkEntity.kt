/*
 * Immutable record of two integers, status and userDkAcqId, and four strings.
 */
package com.nordarex.iwall.entity

data class DkEntity constructor(
    val status: Int,//1 有效  2：冻结
    val userDkAcqId: Int,
    val dkId: String,
    val dk: String,
    val userMKey: String,
    val bleMarkData: String
)
