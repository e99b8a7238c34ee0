/*
 * Builds the settings screen as the content of a constraint layout. It has a scrollable card of
 * setting rows anchored by one reference and, only while a user is logged in, a logout button
 * anchored by a second reference. Each composition first writes contentTracker, which the measure
 * policy reads, so recomposing this content also schedules a new measurement. Click handlers that
 * need the activity are remembered per activity instance, so the same handler object survives
 * recomposition. After composition commits, a side effect receives the scope, start, end and
 * channel values this class was built with.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.ui.view.SettingItemView

import kotlinx.coroutines.channels.Channel

// 创建 Compose UI
internal class SettingPageContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val start: MutableState<*>,
    val end: MutableState<*>,
    val channel: Channel<*>,
    val activity: SettingActivity,
    val dirty: Int
) {
    @Composable
    fun invoke() {
        //强制调用重绘
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value that was already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset runs before createRefs so that the references and constraints declared below start
        // from an empty scope on every recomposition.
        scope.reset()
        //注册 constraintId
        val (refTopCV, refBottomCV) = scope.createRefs()
        //创建顶部布局
        val modifierTop = scope.run {
            // The list fills the whole layout and scrolls vertically. Its scroll position is
            // remembered across recompositions, and its placement comes from
            // SettingPageTopConstraint.
            androidx.compose.ui.Modifier
                .fillMaxSize()
                .verticalScroll(
                    state = androidx.compose.foundation.rememberScrollState(),
                    enabled = true,
                    flingBehavior = null,
                    reverseScrolling = false
                )
                .constrainAs(refTopCV, SettingPageTopConstraint)
        }
        // The outer column carries the scroll and the constraint. The inner column draws the card
        // with 17dp side margins, 16dp rounded corners and a light background.
        androidx.compose.foundation.layout.Column(
            modifier = modifierTop,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            //设置信息视图
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier
                    .padding(17.dp, 0.dp)
                    .clip(shape = RoundedCornerShape(16.dp))
                    .background(color = cl_F5F7F8),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start,
            ) {
                //顶部间隔
                androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(height = 4.dp))
                //账号管理
                SettingItemView(title = "账号管理", event = remember(activity) { SettingPageAccountClick(activity) })
                //权限管理
                SettingItemView(title = "权限管理", event = SettingPagePermissionClick)
                //安全管理
                SettingItemView(title = "安全管理", event = remember(activity) { SettingPageSecurityClick(activity) })
                //清空缓存
                val cacheStr = activity.cacheStr
                // This row shows the activity's cacheStr as its value next to an arrow. Rows that
                // pass a handler object directly, such as the SDK list, are not given the
                // activity.
                SettingItemView(title = "清空缓存", value = cacheStr, isArrow = true, event = remember(activity) { SettingPageClearCacheClick(activity) })
                //第三方SDK列表
                SettingItemView(title = "第三方SDK列表", event = SettingPageSdkListClick)
                //关于我们
                SettingItemView(title = "关于我们", event = SettingPageAboutClick)
                //用户协议
                SettingItemView(title = "用户协议", event = SettingPageAgreementClick)
                //隐私政策
                SettingItemView(title = "隐私政策", event = SettingPagePrivacyClick)
                //个人信息收集清单
                SettingItemView(title = "个人信息收集清单", event = SettingPageCollectionListClick)
                //第三方共享信息清单
                SettingItemView(title = "第三方共享信息清单", event = SettingPageSharedListClick)
                //版本信息
                SettingItemView(title = "版本更新", value = "V ${AppUtils.getAppVersionName()}", isArrow = true, showLine = false, event = SettingPageVersionClick)
                //底部间隔
                androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(height = 4.dp))
            }
        }
        //退出登录
        if (DUserManagerUtils.isLogin()) {
            // The button exists only while DUserManagerUtils.isLogin() is true. refBottomCV is
            // still created above in both cases, but it gets constraints only here.
            androidx.compose.foundation.layout.Box(modifier =
            scope.run {
                // The 180 by 40 dp pill uses a 20 dp corner radius, which is half its height, so
                // its ends are fully round. Clip comes before background so that the grey fill is
                // drawn inside that shape.
                androidx.compose.ui.Modifier.size(180.dp, 40.dp).clip(shape = RoundedCornerShape(20.dp))
                    .background(color = cl_E7E8EA)
                    .click(remember(activity) { SettingPageLogoutClick(activity) })
                    .constrainAs(refBottomCV, remember(activity) { SettingPageLogoutConstraint(activity) })
            }, contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                DwText(
                    text = "退出登录",
                    color = cl_0a59f7,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        //组合完成后同步约束状态
        SideEffect(SettingPageSideEffect(scope, start, end, channel))
    }
}
