/*
 * Shows the message screen with Compose and reloads the message index through the view model after
 * many triggers: the first data request, every resume, login, message pushes, some unread-count
 * events, error retry and pull-to-refresh. The view model's showPermissionView and msgSuccess
 * flags decide what the layout draws: a notification-permission banner, an error state, or the
 * refreshable list. The event-bus handlers run on the main thread, so they can update
 * Compose-backed view model state directly.
 */
package com.nordarex.module_msg.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview

import com.blankj.utilcode.util.NotificationUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeFragment
import com.nordarex.lib_base.utils.RuntimeTypeMarker
import com.nordarex.lib_common.event.MsgPush
import com.nordarex.lib_common.event.UnreadCount
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.LoginEvent
import com.nordarex.lib_common.interfaces.event.LogoutEvent
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.MsgRefreshHeader
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.lib_common.ui.compose.rememberSwipeRefreshState
import com.nordarex.module_msg.constans.MsgConstans
import com.nordarex.module_msg.ui.view.NotificationView
import com.nordarex.module_msg.ui.viewmodel.MsgViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.alibaba.android.arouter.facade.annotation.Route

@RuntimeTypeMarker
@Route(path = "/module_msg/MsgFragment")
class MsgFragment : MVVMComposeFragment<MsgViewModel>() {
    override fun initRequestData() {
        mViewModel.getMsgIndex()
    }

    override fun initObserve() {
        mViewModel.isRefreshRedPoint.observe(this@MsgFragment) {

        }
    }

    override fun setComposeView(composeView: ComposeView) {
        composeView.setContent {
            MsgLayout()
        }
    }

    @Preview
    @Composable
    fun MsgLayout() {
        // Kept local to the composition so the pull indicator stays visible until getMsgIndex
        // invokes its completion callback.
        val isRefreshing = remember {
            mutableStateOf(false)
        }
        val refreshState = rememberSwipeRefreshState()
        CommonTitlePage(title = "消息", showBackIcon = false) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The banner shows only while showPermissionView is true. Dismissing it clears the
                // flag in the view model, and the flag stays cleared until the next onResume sets
                // it again.
                if (mViewModel.showPermissionView)
                    NotificationView { mViewModel.showPermissionView = false }
                SpacerH(6)
                // After a failed index load the list is replaced by an error state. Its retry
                // calls getMsgIndex without a callback, so no refresh indicator is involved.
                if (!mViewModel.msgSuccess) {
                    NetErrorState {
                        mViewModel.getMsgIndex()
                    }
                } else {
                    SwipeRefresh(
                        isRefreshing = isRefreshing.value,
                        refreshState = refreshState,
                        headerIndicator = {
                            MsgRefreshHeader(refreshState)
                        },
                        onRefresh = {
                            isRefreshing.value = true
                            mViewModel.getMsgIndex {
                                // Clearing the flag here, rather than right after the call, keeps
                                // the spinner running until the reload has finished.
                                isRefreshing.value = false
                            }
                        }
                    ) {
                        MsgLayoutList(this@MsgFragment)
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUnreadCountData(unreadcount: UnreadCount) {
        // The index reloads only for a logged-in user and only when isRedPoint is false. An event
        // with isRedPoint set to true leaves the list untouched.
        if (DUserManagerUtils.isLogin() && !unreadcount.isRedPoint) {
            mViewModel.getMsgIndex()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(login: LoginEvent) {
        if (DUserManagerUtils.isLogin()) {
            mViewModel.getMsgIndex()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogOut(logout: LogoutEvent) {
    }

    override fun onResume() {
        super.onResume()
        // The banner flag is recomputed only for logged-in users. It is true when system
        // notifications are off and MsgConstans.isShowNotice is true. When logged out, the
        // previous value is kept.
        if (DUserManagerUtils.isLogin()) {
            mViewModel.showPermissionView = !NotificationUtils.areNotificationsEnabled() && MsgConstans.isShowNotice
        }
        // This reload runs on every resume, whether or not the user is logged in.
        mViewModel.getMsgIndex()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgPush(event: MsgPush) {
        // Each push reloads the whole index rather than inserting the pushed message.
        mViewModel.getMsgIndex()
    }
}
