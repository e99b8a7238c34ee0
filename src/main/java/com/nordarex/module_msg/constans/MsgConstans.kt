/*
 * Shared arrival labels plus a mutable process-wide notice flag, initially true.
 */
package com.nordarex.module_msg.constans

object MsgConstans {
    val confirmArrival = "确认到达"
    val alreadyArrival = "已到达"
    var isShowNotice = true

}
