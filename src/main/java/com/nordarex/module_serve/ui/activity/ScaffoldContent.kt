/*
 * Composable that lays the activity out as a full-size transparent Scaffold. The activity's
 * FloatingButton is centred as the floating action button, and ContentLayout is the body.
 */
package com.nordarex.module_serve.ui.activity

import android.util.Log
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dylanc.longan.TAG

private class ScaffoldContent(
    private val activity: CreateJourneyActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The content lambda receives Scaffold's inner padding values as its argument. It only
        // logs them before drawing ContentLayout, so the body does not apply that padding.
        Scaffold(
            containerColor = Color.Transparent,
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            floatingActionButtonPosition = FabPosition.Center,
            floatingActionButton = {
                activity.FloatingButton()
            },
            content = {
                Log.d(activity.TAG, "RecordChargingActivity-Scaffold: $it")
                activity.ContentLayout()
            }
        )
    }
}
