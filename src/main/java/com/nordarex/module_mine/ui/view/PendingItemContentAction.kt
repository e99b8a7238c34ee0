/*
 * Opens OTAUpdataContentDialog with the item's content; toMutableList builds a new list, so the
 * dialog never receives data.content itself.
 */
package com.nordarex.module_mine.ui.view

import com.nordarex.module_mine.entity.OTAHandleEntity
import com.nordarex.module_mine.ui.dialog.OTAUpdataContentDialog

private class PendingItemContentAction(private val data: OTAHandleEntity.Handle): () -> Unit {

    override fun invoke() {
        OTAUpdataContentDialog.show(data.content.toMutableList())
    }
}
