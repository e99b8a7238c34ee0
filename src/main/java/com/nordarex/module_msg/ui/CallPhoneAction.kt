/*
 * Click handler that opens the call dialog with the mobile number taken from the extras of the
 * message entity held in the shared reference.
 */
package com.nordarex.module_msg.ui

import com.nordarex.lib_common.ui.dialog.CallPhoneDialog
import com.nordarex.module_msg.entity.MsgDetailEntity
import kotlin.jvm.internal.Ref

class CallPhoneAction(private val msgContent: Ref.ObjectRef<MsgDetailEntity>) : () -> Unit {
    override fun invoke() {
        CallPhoneDialog.show(msgContent.element?.extras?.mobile.toString())
    }
}
