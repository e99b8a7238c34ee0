/*
 * Message detail screen: initView reads a message id, asks the view model to load that message,
 * then composes a titled page. The loaded entity reaches the body through a Ref holder, and the
 * body also receives this activity.
 */
package com.nordarex.module_msg.ui

import android.Manifest
import androidx.activity.compose.setContent
import androidx.annotation.RequiresPermission
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_msg.entity.MsgDetailEntity
import com.nordarex.module_msg.ui.viewmodel.MsgContentModel
import kotlin.jvm.internal.Ref

/**
 * 消息通知详情
 */
class MsgContentActivity : BaseComposeActivity() {
    companion object {
        /**
         * Used both as the deep-link query parameter name and as the intent extra key.
         */
        const val messageId = "messageId"
    }

    /**
     * Public so that ArrivalClickAction can read the status and trigger arrival confirmation.
     */
    var mViewModel: MsgContentModel = MsgContentModel()

    @RequiresPermission(Manifest.permission.CALL_PHONE)
    override fun initView() {
        setContent {
            // A deep-link query parameter takes precedence over the intent extra
            val queryParameter = intent?.data?.getQueryParameter(messageId)
            queryParameter?.let {
                // toInt() throws NumberFormatException if the query value is not numeric.
                mViewModel.getMsgContent(it.toInt())
            } ?: run {
                // If there is no query parameter, a missing extra defaults to 0, and that 0 is
                // still passed to getMsgContent.
                intent?.getIntExtra(messageId, 0)?.let {
                    mViewModel.getMsgContent(it)
                }
            }
            MsgContentPage()
        }
    }

    @RequiresPermission(Manifest.permission.CALL_PHONE)
    @Preview
    @Composable
    private fun MsgContentPage() {
        // The holder takes the view model's entity at this composition, and the body's actions
        // read it through the holder.
        val msgContent = Ref.ObjectRef<MsgDetailEntity>()
        msgContent.element = mViewModel.msgContent
        CommonTitlePage(title = "详情", showTitleView = true, backClick = {
            ActivityUtils.finishActivity(MsgContentActivity::class.java)
        }, content = {
            MsgContentBody(msgContent, this@MsgContentActivity)
        })
    }
}
