package com.nordarex.module_truck.ui

import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.cl_0066FF
import com.nordarex.module_truck.cl_EFF1F2
import com.nordarex.module_truck.viewmodel.AirConditionerAndChairVM
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint

/**
 * The root composable requires the experimental animation opt-in, so callers such as initView must
 * carry it too.
 */
@ExperimentalAnimationApi
@AndroidEntryPoint
class AirConditionerAndChairActivity : BaseActivity<AirConditionerAndChairVM>() {

    override fun initView() {
        setContent {
            airConditionerAndChairRootView()
        }
    }


    @ExperimentalAnimationApi
    @Composable
    fun airConditionerAndChairRootView() {
        ProvideWindowInsets {
            val systemUiController = rememberSystemUiController()
            val useDarkIcons = MaterialTheme.colors.isLight
            // This runs on every recomposition of the root, so the status bar follows the theme.
            // darkIcons is true when the palette is light.
            systemUiController.setStatusBarColor(
                color = cl_EFF1F2,
                darkIcons = useDarkIcons
            )
            val mCardSimpleModifier = Modifier
                .fillMaxSize()
                .background(cl_EFF1F2)
            ConstraintLayout(mCardSimpleModifier) {
                // The activity is passed into the content builder, which runs inside this
                // ConstraintLayout scope.
                airConditionerAndChairRootViewContent(this@AirConditionerAndChairActivity)
            }
        }
    }

    @Composable
    fun chair_page() {
        // Remembered state survives recomposition but starts again at 3 and 10 whenever this page
        // leaves and re-enters the composition.
        val chairLevel = remember { mutableStateOf(3) }
        val chairAngle = remember { mutableStateOf(10) }
        val mCardSimpleModifier = Modifier
        ConstraintLayout(mCardSimpleModifier) {
            chairPageContent(this@AirConditionerAndChairActivity, chairLevel, chairAngle)
        }
    }

    @Composable
    fun ac_page() {
        // This state belongs to this composable alone. Its starting values match chair_page, but
        // changes here are not shared with chair_page, and chair_page's changes do not reach here.
        val chairLevel = remember { mutableStateOf(3) }
        val chairAngle = remember { mutableStateOf(10) }
        val acItem = remember { mutableStateOf(0) }
        val mCardSimpleModifier = Modifier
        ConstraintLayout(mCardSimpleModifier) {
            acPageContent(this@AirConditionerAndChairActivity, chairLevel, chairAngle, acItem)
        }
    }


    @Composable
    fun ac_item(
        name: String,
        content: String,
        showBottomLine: Boolean = true,
        click: () -> Unit
    ) {
        val titleModifier = Modifier
            .fillMaxWidth()
            .click(remember(click) { { click() } })
            .height(53.dp)
        ConstraintLayout(titleModifier) {
            acItemContent(name, content, showBottomLine)
        }
    }

    @Composable
    fun BtLoading() {
        Row(
            modifier = Modifier
                .background(cl_0066FF)
                .size(180.dp, 40.dp)
                .clip(RoundedCornerShape(20.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimLoading(true, R.mipmap.ic_truck_blue_loading, 24)
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "加载中...",
                fontSize = 16.sp,
                color = Color.White
            )

        }
    }


}
