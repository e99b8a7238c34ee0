/*
 * Builds a settings screen inside a constraint layout: a full-size, vertically scrolling column
 * holding one rounded card of setting rows, plus a logout button that is composed only while the
 * user is logged in. The class holds the layout scope, a shared tracker state and a callback
 * passed in by its caller, and Content must run inside that layout's composition. Each run resets
 * the scope and creates two references. It binds the column to the first reference and the button
 * to the second. It then compares the scope's helper hash with the value taken before the reset,
 * and schedules the callback when they differ.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.ui.view.SettingItemView

/**
 * Holds what Content needs from the enclosing constraint layout and from the activity; the
 * activity supplies the cache text and is the key for the remembered click handlers and the logout
 * constraint.
 */
class SettingPageConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: SettingActivity,
    private val dirtyInlined: Int
) {
    @Composable
    fun Content() {
        // Assigns the tracker on every composition, so code that observes this state can see that
        // the content was composed again.
        this.contentTracker.value = Unit
        // Read before the reset, since the reset and the constraints applied below may change the
        // value compared at the end.
        val helpersHashCode = this.scope.helpersHashCode
        // Clears references from the previous composition, so createRefs below starts from an
        // empty set each time.
        this.scope.reset()
        // Two references are made even when the logout button is absent, so the first goes to the
        // scroll column and the second to the button.
        val createRefs = this.scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        // The outer column scrolls the whole card; its position comes from rememberScrollState, so
        // the scroll offset survives recomposition.
        Column(
            modifier = with(this.scope) {
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .constrainAs(component1, scrollConstraint)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Column(
                    Modifier
                        .padding(horizontal = 17.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(cl_F5F7F8),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Spacer(modifier = Modifier.height(4f.dp))
                        SettingItemView(title = "账号管理", onClick = remember(activity) {
                                // Keyed on the activity, so the same handler is kept across
                                // recompositions and rebuilt only when a different activity is
                                // passed in.
                                accountManageAction(activity)
                            }
                        )
                        SettingItemView(title = "权限管理", onClick = permissionManageAction)
                        SettingItemView(title = "安全管理", onClick = remember(activity) {
                                securityManageAction(activity)
                            }
                        )
                        SettingItemView(
                            title = "清空缓存",
                            cont = activity.getCacheStr(),
                            showArrow = true,
                            onClick = remember(activity) { clearCacheAction(activity) }
                        )
                        SettingItemView(title = "第三方SDK列表", onClick = sdkListAction)
                        SettingItemView(title = "关于我们", onClick = aboutUsAction)
                        SettingItemView(title = "用户协议", onClick = userAgreementAction)
                        SettingItemView(title = "隐私政策", onClick = privacyPolicyAction)
                        SettingItemView(title = "个人信息收集清单", onClick = personalInfoListAction)
                        SettingItemView(title = "第三方共享信息清单", onClick = sharedInfoListAction)
                        SettingItemView(
                            title = "版本更新",
                            cont = "V ${AppUtils.getAppVersionName()}",
                            showArrow = true,
                            showRedDot = false,
                            onClick = versionUpdateAction
                        )
                        Spacer(modifier = Modifier.height(4f.dp))
                    }
                )
            }
        )
        // Checked during composition; while it is false the second reference gets no composable,
        // and the box with its click handler and constraint is not built.
        if (DUserManagerUtils.isLogin) {
            Box(
                modifier = with(this.scope) {
                    // The box is 180 by 40 dp with a 20 dp corner radius, which is half the height
                    // and so gives fully rounded ends.
                    Modifier
                        .size(180.dp, 40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(cl_E7E8EA)
                        .click(remember(activity) { logoutAction(activity) })
                        .constrainAs(component2, remember(activity) { logoutConstraint(activity) })
                },
                contentAlignment = Alignment.Center,
                content = {
                    DwText(
                        text = "退出登录",
                        color = cl_0a59f7,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            )
        }
        // Let the layout re-measure once the helper set changed during this composition.
        if (this.scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied; when the hash is
            // unchanged nothing is scheduled, so a stable helper set adds no extra work.
            SideEffect(this.onHelpersChanged)
        }
    }
}
