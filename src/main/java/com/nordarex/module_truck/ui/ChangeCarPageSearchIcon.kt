/*
 * Composable that draws a search icon only while a boolean state is true. Tapping the icon flips
 * that state, so the icon disappears on the next recomposition.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.click

class ChangeCarPageSearchIcon(private val isVisibleSearchIcon: MutableState<Boolean>):@Composable() () -> Unit {
    @Composable
    override fun invoke() {
        if(isVisibleSearchIcon.value){
            ImageCompose(
                com.nordarex.lib_common.R.mipmap.ic_serch,
                Modifier.background(cl_EFF1F2).click(remember(isVisibleSearchIcon) {
                    {
                        // The icon can only be tapped while it is shown, which means the value is
                        // true at that point, so this flip sets it to false.
                        isVisibleSearchIcon.value = !isVisibleSearchIcon.value
                    }
                })
            )
        }
    }
}
