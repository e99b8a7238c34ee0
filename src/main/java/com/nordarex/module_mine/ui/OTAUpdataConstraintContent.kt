/*
 * Builds the OTA update screen inside a ConstraintLayout: a tab page fills the body, an animated
 * tab bar sits on top, and a network error layer covers everything while the view model reports an
 * error. All state comes from the activity's mViewModel. selectPos chooses the page and, together
 * with showError, whether the tab bar shows. Tab taps and retries go back to the view model. The
 * page content also switches the activity between its loading and content states.
 */
package com.nordarex.module_mine.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.CommonTabPage
import com.nordarex.lib_common.ui.compose.NetErrorState
import com.nordarex.lib_common.ui.compose.click

@Composable
fun OTAUpdataContent(activity: OTAUpdataActivity) {
    ConstraintLayout {
        //内容区域
        val (topBar, content, error) = createRefs()
        // The body stretches across the full width and from its top anchor down to the parent
        // bottom, so its height shrinks while the tab bar is shown.
        Box(
            modifier = Modifier
                .constrainAs(content) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Sits below the tab bar while the tab bar is shown
                    top.linkTo(
                        if (activity.mViewModel.selectPos <= 1 && !activity.mViewModel.showError) topBar.bottom else parent.top,
                        margin = 0.dp
                    )
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.TopStart
        ) {
            CommonTabPage(activity.mViewModel.tabs) {
                TabPageContent(activity)
            }
        }

        //tab控件
        AnimatedVisibility(
            visible = activity.mViewModel.selectPos <= 1 && !activity.mViewModel.showError,
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(topBar) {
                    // The visibility test matches the body's top link. For selectPos -1, 0 or 1
                    // with no error, the body starts under the bar. For 2 or more, the bar hides
                    // and the body moves up to the parent top.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 0.dp)
                },
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            AnimatedContentBlock(activity)
        }

        //网络异常
        if (activity.mViewModel.showError) {
            // Declared last, so it is drawn over the body and tab bar and fills the whole parent.
            NetErrorState(modifier = Modifier
                .background(
                    color = cl_EFF1F2
                )
                .click {

                }
                .constrainAs(error) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }, onRetry = remember(activity) { {
                    // Keyed on activity, so the retry lambda is only rebuilt when the activity
                    // instance changes.
                    activity.mViewModel.retry()
                } }
            )
        }
    }
}

@Composable
private fun TabPageContent(activity: OTAUpdataActivity) {
    val viewModel = activity.mViewModel
    // A selectPos of -1 means no tab is chosen yet, so only the loading state is shown and no page
    // is read.
    if (viewModel.selectPos == -1) {
        activity.showLoading()
    } else {
        activity.showContent()
        // Assumes selectPos is a valid index into tabs.
        val page = viewModel.tabs[viewModel.selectPos]
        // Product pages get a title such as "Models（3）" built from the entity's title and count.
        if (page.type == ConstVal.TYPE_OTA_PRODUCTS) {
            ModelPage(
                needBottomBar = false,
                products = page.productsEntity,
                click = remember { { p ->
                    viewModel.startActivityByDeal(activity, p)
                } },
                title = "${page.productsEntity.title}（${page.productsEntity.count}）"
            )
        } else {
            // Any page type other than products is cast to PageOTAUpdates.
            OTAUpdateAndProgress(page = page as PageOTAUpdates)
        }
    }

}

@Composable
private fun AnimatedVisibilityScope.AnimatedContentBlock(activity: OTAUpdataActivity) {
    val viewModel = activity.mViewModel
    // remember has no keys, so the first viewModel's lambda is kept across recompositions.
    SelectedTab(tabs = viewModel.tabs, onSelected = remember { { position: Int ->
        viewModel.onTabSelected(position)
    } })
}
