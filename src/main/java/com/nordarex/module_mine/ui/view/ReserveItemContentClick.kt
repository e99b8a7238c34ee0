/*
 * Wraps one appointment as a no-argument click handler that opens the update-content dialog with
 * that appointment's content.
 */
package com.nordarex.module_mine.ui.view

import com.nordarex.module_mine.entity.OTAAppointEntity
import com.nordarex.module_mine.ui.dialog.OTAUpdataContentDialog

//展示升级内容
internal class ReserveItemContentClick(private val data: OTAAppointEntity.Appoint): ()->Unit{

    override fun invoke() {
        OTAUpdataContentDialog.show(data.content)
    }
}
