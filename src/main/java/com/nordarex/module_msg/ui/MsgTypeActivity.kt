/*
 * Shows a paged list of messages of one type for a logged-in user, inside a titled page with a
 * back button. The type and title arrive as intent extras under MSG_TYPE and MSG_TITLE. The type
 * picks a paging flow from MsgViewModel, and that flow's items are collected into a refreshable
 * list. An empty or not-yet-loaded list shows a placeholder image and text instead. Tapping a row
 * opens MsgContentActivity with that item's id, and readStatusList is shared by every row the
 * activity draws.
 */
package com.nordarex.module_msg.ui

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.RefreshList
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.module_msg.R
import com.nordarex.module_msg.ui.view.MsgItemView
import com.nordarex.module_msg.ui.viewmodel.MsgViewModel

class MsgTypeActivity : MVVMComposeActivity<MsgViewModel>() {
    companion object {
        /**
         * Intent extra key for the message type string passed to getMsgList; a missing extra gives
         * an empty type.
         */
        const val MSG_TYPE = "MSG_TYPE"
        const val MSG_TITLE = "MSG_TITLE"
    }

    /**
     * Snapshot state list handed to every MsgItemView, so a change made through it recomposes each
     * row that reads it; it belongs to the activity, so it survives rows leaving composition.
     */
    internal val readStatusList = mutableStateListOf<Int>()


    @Preview
    @Composable
    fun MsgTypeLayout() {
        /**必须登录后才能查看消息*/
        if (!DUserManagerUtils.isLogin()) {
            // Returning here draws nothing at all, not even the title bar or back button.
            return
        }
        val type = intent?.getStringExtra(MSG_TYPE) ?: ""
        // This runs once per type, not on every recomposition of MsgTypeLayout.
        val msgListFlow = remember(type) { mViewModel.getMsgList(type) }
        // A null flow leaves pagingItems null, which the check below treats the same as zero
        // items.
        val pagingItems = msgListFlow?.collectAsLazyPagingItems()
 
        val title = intent?.getStringExtra(MSG_TITLE) ?: ""
 
        CommonTitlePage(title = title, backClick = { finish() }) {
            Box {
                // itemCount is also zero before the first page loads, so the placeholder shows
                // briefly until data arrives.
                if ((pagingItems?.itemCount ?: 0) == 0) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(45.dp))

                        ImageCompose(
                            id = R.mipmap.ic_msg_nodata_bg,
                            modifier = Modifier.size(200.dp, 180.dp)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(text = "暂无消息", color = cl_041825, fontSize = 14.sp)
                    }
                } else {
                    pagingItems?.let {
                        // Rows are keyed by each item's id; slots whose item is not yet loaded
                        // come back null and draw nothing.
                        RefreshList(
                            lazyPagingItems = it,
                            backgroundColor = cl_eff1f2,
                            itemContent = {

                                items(it.itemCount, key = it.itemKey { item ->
                                    item.id
                                }) { index ->
                                    it[index]?.run {

                                        // Inside run, id is the tapped item's id, sent as the
                                        // messageId extra to MsgContentActivity, which is started
                                        // from the current top activity.
                                        MsgItemView(
                                            messageInfo = this,
                                            readStatusList = readStatusList, itemClick = {
                                                val intent =
                                                    Intent(
                                                        ActivityUtils.getTopActivity(),
                                                        MsgContentActivity::class.java
                                                    )
                                                intent.putExtra("messageId", id)
                                                ActivityUtils.startActivity(intent)
                                            }
                                        )
                                    }
                                }
                            }
                        ) {}
                    }
                }
            }
        }
    }

    override fun initView() {
        // The whole screen is this one composable, and it reads its intent extras each time it
        // composes.
        setContent { MsgTypeLayout() }
    }
}
