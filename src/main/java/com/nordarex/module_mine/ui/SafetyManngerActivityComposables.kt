/*
 * Builds security settings content: a rounded card, placed 16dp below the top of a
 * ConstraintLayout, holding one secure-password row. The row's subtitle depends on
 * DUserManagerUtils.hasSecurePassword(). That value is cached in Compose state and re-read
 * whenever the host lifecycle resumes, so the label catches up after the user returns from another
 * screen.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.ui.view.SettingItemView

val safetyManngerContent: @Composable () -> Unit = {
    ConstraintLayout {
        val (card, reserved) = createRefs()
        Column(
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(cl_F5F7F8)
                .constrainAs(card) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // The initial value is read once at first composition, and remember keeps it across
            // recompositions. Without the resume observer below, the subtitle would stay at this
            // first value.
            var hasSecurePwd by remember { mutableStateOf(DUserManagerUtils.hasSecurePassword()) }
            // Keyed on lifecycleOwner: if the owner changes, the old observer is removed and a new
            // one is registered on the new lifecycle.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) hasSecurePwd = DUserManagerUtils.hasSecurePassword()
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // Removing the observer on dispose stops it from writing state after the card
                // leaves composition.
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            Spacer(modifier = Modifier.height(4.dp))
            SettingItemView(title = "安防密码", subTitle = if (hasSecurePwd) "重置" else "设置", showLine = false){
                "/module_truck/SecurePwd".jump {
                    // The scene is taken from a fresh hasSecurePassword() call at tap time, not
                    // from the cached state. It is "1" when no password exists and "2" when one
                    // does.
                    withString("scene", if (DUserManagerUtils.hasSecurePassword()) "2" else "1")
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
