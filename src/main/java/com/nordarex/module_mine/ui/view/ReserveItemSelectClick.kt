/*
 * Flips the appointment's selection flag first, then runs the supplied callback, so the callback
 * sees the new value.
 */
package com.nordarex.module_mine.ui.view

import com.nordarex.module_mine.entity.OTAAppointEntity

//选择按钮点击
internal class ReserveItemSelectClick(private val data: OTAAppointEntity.Appoint,private val click: () -> Unit): () -> Unit {

    override fun invoke() {
        data.isSelect.value=!data.isSelect.value
        click()
    }
}
