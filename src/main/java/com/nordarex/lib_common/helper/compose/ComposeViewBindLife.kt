package com.nordarex.lib_common.helper.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * A ComposeView for a fragment's (or dialog's) onCreateView: its composition is disposed with the
 * view tree's lifecycle, that is, when the fragment's view goes.
 */
fun Fragment.ComposeViewBindLife(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }

@JvmName("composeViewBindLifeOf")
fun ComposeViewBindLife(fragment: Fragment, content: @Composable () -> Unit): ComposeView =
    fragment.ComposeViewBindLife(content)

/**
 * Click without the ripple.
 */
@Composable
fun Modifier.noRippleClick(onClick: () -> Unit): Modifier =
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
