/*
 * Builds a Compose form for creating a journey: a plate/VIN row, a route row, a cargo-weight field
 * and a submit button drawn over the bottom of the form. The form keeps almost none of its own
 * state. It reads and writes the shared mutable fields imported from Constans (journeyPlate,
 * chooseRouteName, chooseRouteId, journeyId, routeName), so other screens and this one see the
 * same selection. The submit button checks those fields, shows the view model's loading indicator
 * and sends one of two requests through mViewModel, depending on whether journeyId is zero.
 */
package com.nordarex.module_serve.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.ResImage
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_333333
import com.nordarex.lib_common.ui.compose.cl_999999
import com.nordarex.lib_common.ui.compose.cl_9AA3AB
import com.nordarex.lib_common.ui.compose.cl_D6D6D6
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans.Companion.chooseRouteId
import com.nordarex.module_serve.constant.Constans.Companion.chooseRouteName
import com.nordarex.module_serve.constant.Constans.Companion.journeyId
import com.nordarex.module_serve.constant.Constans.Companion.journeyPlate
import com.nordarex.module_serve.constant.Constans.Companion.routeName
import com.nordarex.module_serve.vm.CreateJourneyViewModel

/**
 * The selected plate, route and journey id live in the Constans companion fields rather than in
 * this class, so changes made here stay visible to any other code that reads them.
 */
class CreateJourneyActivity : MVVMComposeActivity<CreateJourneyViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-zero journeyId marks an existing journey. Its route name and id are copied into
        // the "chosen route" fields so the route row starts filled instead of showing the
        // placeholder.
        if (journeyId != 0L){
            chooseRouteName = routeName
            chooseRouteId = journeyId
        }
    }

    override fun initView() {
        setContent {
            CommonTitlePage(
                title = "创建行程",
                backClick = { onBackPressed() }
            ){
                // BottomCenter alignment stacks FloatingButton over the lower edge of the form
                // rather than placing it below the form.
                Box(contentAlignment = Alignment.BottomCenter) {
                    ContentLayout()
                    FloatingButton()
                }
            }
        }
    }

    @Composable
    fun ContentLayout() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(cl_F5F7F8),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty value is replaced by the placeholder text "请选择". SelectItem compares
            // against that exact string to decide how to style the row and which icon to show.
            val plate = if (journeyPlate.isNotEmpty()) journeyPlate else "请选择"
            SelectItem("车牌号/VIN", plate, OpenJourneyPlateSearch)
            Divider()
            val route = if (chooseRouteName.isNotEmpty()) chooseRouteName else "请选择"
            SelectItem("行程线路", route, OpenChooseRoute)
            Divider()
            // Unlike the two rows above, the weight row is not read from or cleared through the
            // Constans fields.
            FillingItem("载货重量(吨)")
        }
    }

    @Composable
    private fun Divider() {
        androidx.compose.material.Divider(
            modifier = Modifier
                .height(0.5.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = cl_DEDEDE
        )
    }

    @Composable
    private fun FillingItem(title: String) {
        // The typed weight is held in state local to this composable; FillingItemInputChange also
        // hands it to the view model's input, which the create request sends.
        val bookedNum = remember {
            mutableStateOf("")
        }
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {
            // One reference for the label, pinned to the start, and one for the input, pinned to
            // the end. Both are centred vertically in the 48dp row.
            val (ltTag, etContent) = createRefs()

            DwText(
                text = title,
                modifier = Modifier.constrainAs(ltTag) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 16.dp)
                },
                fontSize = 14.sp,
                color = cl_999999
            )


            TextField(
                value = bookedNum.value,
                onValueChange = FillingItemInputChange(this@CreateJourneyActivity, bookedNum),
                modifier = Modifier.constrainAs(etContent) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, 16.dp)
                    // preferredWrapContent sizes the field to its content but lets it shrink if
                    // the constraints leave less room.
                    width = Dimension.preferredWrapContent
                    height = Dimension.preferredWrapContent
                },
                colors = TextFieldDefaults.textFieldColors(
                    focusedLabelColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    backgroundColor = Color.Transparent
                ),
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    color = cl_9AA3AB
                )
            )
        }
    }

    @Preview
    @Composable
    fun FloatingButton() {
        Box(
            modifier = Modifier.background(
                if (isSubmitOk()) cl_0A59F7 else cl_D6D6D6,
                RoundedCornerShape(33.5.dp)
            )
                .size(180.dp, 40.dp)
                .click {
                    // The checks run in order: network, then plate, then route. The first one that
                    // fails shows its toast and ends the click, so no request is sent and the
                    // loading indicator is never shown.
                    if (!NetworkUtils.isConnected()) {
                        ToastHelper.show("网络异常，请检查网络设置")
                        return@click
                    }
                    if (journeyPlate.isEmpty()) {
                        ToastHelper.show("请选择车牌号/VIN")
                        return@click
                    }
                    if (chooseRouteName.isEmpty()) {
                        ToastHelper.show("请选择行程路线")
                        return@click
                    }
                    // Loading is shown before either request. Each error and success callback
                    // below hides it again, so every outcome clears the indicator.
                    mViewModel.showLoading()
                    // A non-zero journeyId sends cancelJourney instead of createJourney. On
                    // success that branch only hides the loading indicator and stays on this
                    // screen, while a successful create also leaves through onBackPressed.
                    if (journeyId != 0L){
                        // 取消行程
                        mViewModel.cancelJourney(errorBlock = {
                            mViewModel.hideLoading()
                        }) {
                            mViewModel.hideLoading()
                        }
                    }else{
                        // 创建行程
                        mViewModel.createJourney(errorBlock = {
                            mViewModel.hideLoading()
                        }) {
                            mViewModel.hideLoading()
                            onBackPressed()
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            DwText(
                text = "创建",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    @Composable
    private fun SelectItem(title: String, content: String, click: () -> Unit = {}) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .click { click() }
        ) {
            // imgArrowRight is the reference for whichever icon is shown: the delete icon when a
            // value is set, or the arrow when the placeholder is shown.
            val (ltTag, ltContent, imgArrowRight) = createRefs()

            DwText(
                text = title,
                modifier = Modifier.constrainAs(ltTag) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 16.dp)
                },
                fontSize = 14.sp,
                color = cl_999999
            )

            DwText(
                text = content,
                modifier = Modifier.constrainAs(ltContent) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // With the placeholder shown, the text ends 16dp before the arrow, and the
                    // arrow's own start is linked 8dp after the text. With a real value the text
                    // sits directly against the delete icon.
                    if (content == "请选择") {
                        end.linkTo(imgArrowRight.start, 16.dp)
                    } else {
                        end.linkTo(imgArrowRight.start, 0.dp)
                    }
                },
                fontSize = 14.sp,
                color = if (content == "请选择") cl_9AA3AB else cl_333333
            )

            // A real value gets a delete icon pinned 16dp from the row's end. It has its own click
            // handler, separate from the row's click lambda.
            if (content != "请选择") {
                Box(modifier = Modifier
                    .constrainAs(imgArrowRight) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .padding(8.dp)
                    .click {
                        // The field to clear is chosen by matching the row title, so these strings
                        // must stay identical to the titles passed in ContentLayout. Clearing
                        // chooseRouteName leaves chooseRouteId unchanged.
                        when (title) {
                            "车牌号/VIN" -> {
                                journeyPlate = ""
                            }
                            "行程线路" -> {
                                chooseRouteName = ""
                            }
                        }
                    }){
                    ResImage(
                        res = R.mipmap.icon_device_delete,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }else{
                // In the placeholder case the arrow is centred on the text's top and bottom and
                // chained between the text's end (8dp) and the row's end (16dp). The arrow's
                // padding sits inside the Box, whereas the delete icon's padding is on the Box
                // itself.
                Box(modifier = Modifier
                    .constrainAs(imgArrowRight) {
                        top.linkTo(ltContent.top)
                        bottom.linkTo(ltContent.bottom)
                        start.linkTo(ltContent.end, 8.dp)
                        end.linkTo(parent.end, 16.dp)
                    }) {
                    ResImage(
                        res = R.mipmap.icon_arrow_right,
                        modifier = Modifier
                            .padding(8.dp)
                            .size(16.dp)
                    )
                }
            }
        }
    }

    /**
     * Repeats only the plate and route checks from the button's click handler, not the network
     * check. It decides the button colour, not whether a click is allowed.
     */
    private fun isSubmitOk(): Boolean {
        if (journeyPlate.isNotEmpty()
            && chooseRouteName.isNotEmpty()
        ) {
            return true
        }
        return false
    }

}
