/*
 * Builds a Compose screen for air conditioner and seat heating settings, hosted in an activity
 * whose view model is reached through mViewModel. initView sets the root view, which colours the
 * status bar and background and then draws a title bar, two tabs and the selected page. The tabs
 * and the page share one selectType state. Each page keeps its own level and time state, renders
 * setting rows through ac_item and acItemContent, and ends in a submit button that becomes
 * BtLoading while a loading flag is set. Displayed values and flags come from Constans fields and
 * the view model.
 */
package com.nordarex.module_truck.ui

import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.module_truck.ui.other.Constans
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
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.cl_0066FF
import com.nordarex.module_truck.cl_EFF1F2
import com.nordarex.module_truck.viewmodel.AirConditionerAndChairVM
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint

@OptIn(ExperimentalAnimationApi::class)
@AndroidEntryPoint
class AirConditionerAndChairActivity : MVVMComposeActivity<AirConditionerAndChairVM>() {

    /**
     * setContent makes airConditionerAndChairRootView the whole UI of this activity.
     */
    override fun initView() {
        setContent {
            airConditionerAndChairRootView()
        }
    }


    /**
     * The status bar uses the same cl_EFF1F2 as the background, so the bar and the page share one
     * colour. darkIcons follows MaterialTheme.colors.isLight, so a light theme gets dark status
     * bar icons.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun airConditionerAndChairRootView() {
        ProvideWindowInsets {
            val systemUiController = rememberSystemUiController()
            val useDarkIcons = MaterialTheme.colors.isLight
            systemUiController.setStatusBarColor(
                color = cl_EFF1F2,
                darkIcons = useDarkIcons
            )
            val mCardSimpleModifier = Modifier
                .fillMaxSize()
                .background(cl_EFF1F2)
            ConstraintLayout(mCardSimpleModifier) {
                // The activity is passed in so the content can call finish and use this class's
                // composables and view model.
                airConditionerAndChairRootViewContent(this@AirConditionerAndChairActivity)
            }
        }
    }

    @Composable
    fun chair_page() {
        // Starts at level 3 and 10 minutes. remember keeps these values across recompositions only
        // while this call stays in composition.
        val chairLevel = remember { mutableStateOf(3) }
        val chairAngle = remember { mutableStateOf(10) }
        val mCardSimpleModifier = Modifier
        ConstraintLayout(mCardSimpleModifier) {
            chairPageContent(this@AirConditionerAndChairActivity, chairLevel, chairAngle)
        }
    }

    @Composable
    fun ac_page() {
        val chairLevel = remember { mutableStateOf(3) }
        val chairAngle = remember { mutableStateOf(10) }
        // acItem is created and passed along with the other two states.
        val acItem = remember { mutableStateOf(0) }
        val mCardSimpleModifier = Modifier
        ConstraintLayout(mCardSimpleModifier) {
            acPageContent(this@AirConditionerAndChairActivity, chairLevel, chairAngle, acItem)
        }
    }


    /**
     * One clickable 53 dp settings row. The layout is delegated to acItemContent, and the bottom
     * divider is drawn by default.
     */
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
        // Same 180×40 dp size, 20 dp corners and cl_0066FF background as SubmitButton, so swapping
        // the two keeps the layout in place.
        Row(
            modifier = Modifier
                .size(180.dp, 40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(cl_0066FF),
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

/**
 * 页面标题与“空调设置/座椅加热”切换，下面是所选的页面
 */
@Composable
internal fun ConstraintLayoutScope.airConditionerAndChairRootViewContent(activity: AirConditionerAndChairActivity) {
    // The value is 1 or 2. It is set by the tab click handlers and read both by the tab highlight
    // and by the page selection below.
    val selectType = remember { mutableStateOf(1) }
    val (title, tabs, page) = createRefs()
    Row(
        modifier = Modifier
            .constrainAs(title) { top.linkTo(parent.top) }
            .statusBarsPadding()
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon closes the activity.
        ImageCompose(R.mipmap.ic_back_black, modifier = Modifier.size(24.dp).click { activity.finish() })
        Text(text = "空调座椅", fontSize = 17.sp, color = Color.Black, modifier = Modifier.padding(start = 12.dp))
    }
    Row(
        modifier = Modifier
            .constrainAs(tabs) {
                top.linkTo(title.bottom, 8.dp)
                centerHorizontallyTo(parent)
            },
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each tab label is paired with its click handler, and both handlers are built from
        // selectType. A tab is selected when the value equals index + 1: the first label matches 1
        // and the second matches 2.
        listOf("空调设置" to TypeOneClick(selectType), "座椅加热" to TypeTwoClick(selectType)).forEachIndexed { index, (name, click) ->
            val selected = selectType.value == index + 1
            Box(
                modifier = Modifier
                    .size(80.dp, 32.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (selected) cl_0066FF else Color.White)
                    .click(click),
                contentAlignment = Alignment.Center
            ) {
                Text(text = name, fontSize = 12.sp, color = if (selected) Color.White else Color.Black)
            }
        }
    }
    Box(modifier = Modifier.constrainAs(page) { top.linkTo(tabs.bottom, 16.dp) }) {
        // The page shown under the tabs is chosen by passing the current selectType value to
        // AcOrChairPage.
        AcOrChairPage(activity).invoke(selectType.value)
    }
}

/**
 * 座椅加热：档位与运行时间，确定后下发
 */
@Composable
internal fun ConstraintLayoutScope.chairPageContent(
    activity: AirConditionerAndChairActivity,
    chairLevel: MutableState<Int>,
    chairAngle: MutableState<Int>
) {
    val (card, submit) = createRefs()
    Column(
        modifier = Modifier
            .constrainAs(card) { top.linkTo(parent.top) }
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp)
    ) {
        // The on/off row gets an empty click, so tapping it does nothing. Its text follows
        // Constans.chair_State.
        activity.ac_item("座椅加热", if (Constans.chair_State) "已开启" else "已关闭", true) {}
        // The level and time rows read the shared states, so any change to them made by their
        // click handlers shows up in these rows.
        activity.ac_item("加热档位", "${chairLevel.value}档", true, WindButtonClick(chairLevel))
        activity.ac_item("运行时间", "${chairAngle.value}分钟", false, RunTimeButtonClick(chairAngle))
    }
    Box(modifier = Modifier.constrainAs(submit) {
        top.linkTo(card.bottom, 24.dp)
        centerHorizontallyTo(parent)
    }) {
        // The chair page reads its loading flag from the view model, while the AC page reads its
        // flags from Constans.
        if (activity.mViewModel.chair_loading) {
            activity.BtLoading()
        } else {
            // The button label depends on Constans.chair_State, and the submit handler receives
            // both chosen values.
            SubmitButton(if (Constans.chair_State) "关闭座椅加热" else "开启座椅加热", ChairSubmitClick(activity, chairLevel, chairAngle))
        }
    }
}

/**
 * 空调：开关、温度（0.5 一档）、风量与运行时间，确定后按所选风量与运行时间下发
 */
@Composable
internal fun ConstraintLayoutScope.acPageContent(
    activity: AirConditionerAndChairActivity,
    chairLevel: MutableState<Int>,
    chairAngle: MutableState<Int>,
    acItem: MutableState<Int>
) {
    val (card, submit) = createRefs()
    Column(
        modifier = Modifier
            .constrainAs(card) { top.linkTo(parent.top) }
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp)
    ) {
        // Tapping the AC row hands the on/off toggle to the view model.
        activity.ac_item("空调", if (Constans.ac_open_state) "已开启" else "已关闭", true) {
            activity.mViewModel.ac_open_click()
        }
        // The temperature row is built by hand instead of with ac_item, so it has no arrow and no
        // divider. weight(1f) on the label pushes the minus/value/plus controls to the right.
        Row(modifier = Modifier.fillMaxWidth().height(53.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "温度", fontSize = 15.sp, color = Color.Black, modifier = Modifier.weight(1f))
            ImageCompose(R.mipmap.ic_truck_reduce, modifier = Modifier.size(28.dp).click {
                // The minus icon passes true and the plus icon below passes false to the same view
                // model method.
                activity.mViewModel.sendAirConditionerTemperatureReduce(true)
            })
            Text(text = "${Constans.ac_temperature}℃", fontSize = 16.sp, color = Color.Black, modifier = Modifier.padding(horizontal = 12.dp))
            ImageCompose(R.mipmap.ic_truck_plus, modifier = Modifier.size(28.dp).click {
                activity.mViewModel.sendAirConditionerTemperatureReduce(false)
            })
        }
        activity.ac_item("风量", "${chairLevel.value}档", true, AcPageWindClickAction(chairLevel))
        activity.ac_item("运行时间", "${chairAngle.value}分钟", false, AcRuntimeClick(chairAngle))
    }
    Box(modifier = Modifier.constrainAs(submit) {
        top.linkTo(card.bottom, 24.dp)
        centerHorizontallyTo(parent)
    }) {
        // The button shows BtLoading while either Constans.ac_loading or Constans.ac_ctrl is true.
        if (Constans.ac_loading || Constans.ac_ctrl) {
            activity.BtLoading()
        } else {
            // The submit handler receives the wind level and run-time states chosen on this page.
            SubmitButton("确定", AcSendClick(activity, chairLevel, chairAngle))
        }
    }
}

/**
 * 设置项：名称在左，当前值与箭头在右，可带底部分割线
 */
@Composable
internal fun ConstraintLayoutScope.acItemContent(name: String, content: String, showBottomLine: Boolean) {
    // Constraints are resolved by reference, so the value text can link to the arrow even though
    // the arrow is declared after the name.
    val (tvName, tvContent, arrow, line) = createRefs()
    Text(text = name, fontSize = 15.sp, color = Color.Black, modifier = Modifier.constrainAs(tvName) {
        start.linkTo(parent.start)
        centerVerticallyTo(parent)
    })
    ImageCompose(R.mipmap.ic_truck_right_arrow, modifier = Modifier.size(16.dp).constrainAs(arrow) {
        end.linkTo(parent.end)
        centerVerticallyTo(parent)
    })
    Text(text = content, fontSize = 14.sp, color = Color.Gray, modifier = Modifier.constrainAs(tvContent) {
        // The value text is right-aligned 4 dp before the arrow.
        end.linkTo(arrow.start, 4.dp)
        centerVerticallyTo(parent)
    })
    // The divider sits at the bottom and is stretched between the parent's start and end by
    // fillToConstraints. It is 0.5 dp high.
    if (showBottomLine) {
        Box(modifier = Modifier.constrainAs(line) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }.height(0.5.dp).background(Color(0xFFECECEC)))
    }
}

/**
 * A blue 180×40 dp pill that runs click when tapped.
 */
@Composable
private fun SubmitButton(text: String, click: () -> Unit) {
    Box(
        modifier = Modifier
            .size(180.dp, 40.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(cl_0066FF)
            .click(click),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, fontSize = 16.sp, color = Color.White)
    }
}

