/*
 * Item content for an indexed lazy list: it skips null records and draws each other record with
 * MsgItemView.
 */
package com.nordarex.module_msg.ui

import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.module_msg.entity.MsgEntity
import com.nordarex.module_msg.ui.view.MsgItemView

internal val lambda_1: @Composable LazyItemScope.(Int, MsgEntity.Record?) -> Unit = move@{
    _: Int, itemsIndexed: MsgEntity.Record? ->
    if (itemsIndexed == null) return@move
    MsgItemView(itemsIndexed
    ) {
        // A click opens MsgContentActivity and passes the record's id under "messageId".
        ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(),MsgContentActivity::class.java).apply {
            putExtra("messageId",itemsIndexed.id)
        })
    }
}
