/*
 * Builds the branch-switch dialog body in a ConstraintLayout scope. Each run resets the scope and
 * creates five references. It then constrains the title to the top, the branch column below the
 * title, a 1dp×24dp divider below the column, and two buttons relative to the divider. Rows share
 * selectDelegate with SelectBranchAction, so a tap recomposes the list with the new selection.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_https.constans.HTTPUrlMannage
import kotlin.jvm.internal.Ref

/**
 * 约束布局内容：标记内容已重组 → 创建约束引用 → 构建标题、分支列表、分隔线与底部按钮
 * （contentTracker: 内容重组标记；scope: 约束布局作用域；onHelpersChanged: 辅助约束变化时的回调；
 *   dialog/selectDelegate/scopeRef 为构建各项目内容所需参数）
 */
class IdentityConstraintContent5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val changedBits: Int,
    val onHelpersChanged: () -> Unit,
    val dialog: ChnageDomainDialog,
    val dirty: Int,
    val selectDelegate: MutableState<String>,
    val scopeRef: Ref.ObjectRef<ConstraintLayoutScope>,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Captured before reset() so it can be compared with the hash after all children are
        // built.
        val helpersHash = scope.helpersHashCode
        // Clears what the previous run built, so createRefs below starts from a fresh set on every
        // recomposition.
        scope.reset()
        val constraintLayoutScope = scope
        val refs = constraintLayoutScope.createRefs()
        // The constraint classes keep these holders and read .element only when invoked, so each
        // holder is filled right after creation.
        val tvTitle = Ref.ObjectRef<ConstrainedLayoutReference>()
        tvTitle.element = refs.component1()
        val listv = Ref.ObjectRef<ConstrainedLayoutReference>()
        listv.element = refs.component2()
        val bottomBtnRef = Ref.ObjectRef<ConstrainedLayoutReference>()
        bottomBtnRef.element = refs.component3()
        val cancelRef = refs.component4()
        val confirmRef = refs.component5()

        with(constraintLayoutScope) {
            // 标题
            Text(
                "切换环境后会退出登录并且app会重新启动",
                modifier = Modifier.padding(horizontal = 16.dp).constrainAs(tvTitle.element, ConstrainTitleTopToParent),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // 分支列表
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .constrainAs(listv.element, ConstrainListTopBelowTitle(tvTitle)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty branchList skips the loop entirely, so last() below is never called on
                // an empty list.
                for (branch in HTTPUrlMannage.branchList) {
                    // Keyed on the state and the branch, so the same handler instance survives
                    // recomposition until either of them changes.
                    val selectAction = remember(selectDelegate, branch) { SelectBranchAction(branch, selectDelegate) }
                    // Passes the branch, whether it equals the current selection, and whether it
                    // equals the list's last entry. With branches [a, b] and selection b, the
                    // second call gets true and true. Reading selectDelegate.value here makes a
                    // selection change recompose this column.
                    dialog.itemDomain(
                        branch,
                        selectDelegate.value == branch,
                        branch == HTTPUrlMannage.branchList.last(),
                        selectAction
                    )
                }
            }
            // 中间分隔线
            Spacer(
                Modifier.size(1.dp, 24.dp).background(cl_c4c4c4)
                    .constrainAs(bottomBtnRef.element, ConstrainListAcrossParent(listv))
            )
            // 底部按钮条
            val dismissAction = remember(dialog) { DismissDialogAction(dialog) }
            // The divider's reference, bottomBtnRef, is the anchor that both button constraint
            // blocks receive.
            Box(
                modifier = Modifier.click(dismissAction).constrainAs(cancelRef, ConstrainCancelButton(bottomBtnRef)),
                contentAlignment = Alignment.Center
            ) {
                Text("取消", color = cl_0958f6, fontSize = 16.sp)
            }
            Box(
                modifier = Modifier.click(ConfirmSelectionAction(scopeRef, selectDelegate, dialog))
                    .constrainAs(confirmRef, ConstrainConfirmButton(bottomBtnRef)),
                contentAlignment = Alignment.Center
            ) {
                Text("确定", color = cl_0958f6, fontSize = 16.sp)
            }
        }
        // A changed hash means this run added or altered helpers; SideEffect then calls
        // onHelpersChanged after the composition commits.
        if (scope.helpersHashCode != helpersHash) {
            SideEffect(onHelpersChanged)
        }
    }

}
