/*
 * Builds the OTA screen's bottom bar: a 48 dp, full-width, white BottomView given three callbacks,
 * each wrapped in remember(activity). The first two call the view model directly, and the third
 * goes through the time picker before calling upgrade.
 */
package com.nordarex.module_mine.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.nordarex.module_mine.ui.dialog.OTATimePickerDialog

class OTAUpdataBottomBar(private val activity: OTAUpdataActivity) {

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(page: AnimatedVisibilityScope) {
        activity.BottomView(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.White),
            remember(activity) { { activity.mViewModel.upgrade(0) } },
            remember(activity) { { activity.mViewModel.setSelectDatas() } },
            remember(activity) {
                {
                    OTATimePickerDialog.show {
                        activity.mViewModel.upgrade(it)
                    }
                }
            })
    }
}
