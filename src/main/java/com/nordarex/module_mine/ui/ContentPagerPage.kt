/*
 * Picks which of the activity's four content pages to draw for a pager index, and records that
 * index in the view model first.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

class ContentPagerPage(private val activity: OTAUpdataActivity) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(page: PagerScope,index: Int) {
        // selectPos holds the most recently composed index, which OTAUpdataSheetConstraint reads.
        activity.mViewModel.selectPos = index
        // Any index outside 0..3 draws nothing.
        when(index) {
            0 -> activity.ContentPage1()
            1 -> activity.ContentPage2()
            2 -> activity.ContentPage3()
            3 -> activity.ContentPage4()
        }
    }
}
