package com.nordarex.module_serve.ui.activity

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_serve.R
import com.nordarex.module_serve.vm.RecordChargingDetailViewModel

class RecordChargingDetialActivity : MVVMComposeActivity<RecordChargingDetailViewModel>() {
    /**
     * Renders one label/value line, with the label at the start and the value in bold at the end.
     * The 13dp top padding spaces consecutive items.
     */
    @Composable
    fun CommonItem(
        title: String,
        content: String
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 13.dp)
        ) {
            val (titleRef, contentRef) = createRefs()
            Text(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // Both texts link their bottom to the parent bottom, so a title and
                        // content of different heights share a bottom edge. The title sits 16dp
                        // from the start, and the content sits 16dp from the end.
                        start.linkTo(parent.start, 16.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = title,
                fontSize = 14.sp,
                color = colorResource(id = R.color.color_333333),
            )

            Text(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        end.linkTo(parent.end, 16.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = content,
                fontSize = 14.sp,
                color = colorResource(id = R.color.color_333333),
                fontWeight = FontWeight.Bold,
            )
        }
    }

    /**
     * Uses the same layout as CommonItem, with the label and amount written in place rather than
     * passed in.
     */
    @Composable
    fun TotalChargeItem() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 13.dp)
        ) {
            val (titleRef, contentRef) = createRefs()
            Text(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        start.linkTo(parent.start, 16.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = "总费用",
                fontSize = 14.sp,
                color = colorResource(id = R.color.color_333333),
            )

            // This bold amount is end-aligned 16dp from the parent end, mirroring the label's
            // start inset.
            Text(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        end.linkTo(parent.end, 16.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = "￥-9.82",
                fontSize = 14.sp,
                color = colorResource(id = R.color.color_333333),
                fontWeight = FontWeight.Bold,
            )
        }
    }

    @Composable
    fun Divider() {
        // This call resolves to the material Divider, not to this member. The member takes no
        // parameters, so a call with arguments cannot bind to it. If a same-named overload with
        // matching parameters were added here, it would take over this call and recurse.
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = cl_DEDEDE
        )
    }


    /**
     * Lays out the whole detail page in one ConstraintLayout that fills the screen. Every element
     * is positioned by links to the parent or to the element above it.
     */
    @Composable
    fun ContentLayout() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // A ConstraintLayout scope's createRefs() destructures to at most 16 references, and
            // this list uses 11. More than 16 elements would need a second createRefs() call. Each
            // ref must be passed to exactly one constrainAs.
            val (contentRef, backgroundRef, deductLargeRef, stationNameRef,
                Item1Ref, Item2Ref, divider1Ref, Item3Ref, Item4Ref, divider2Ref,
                totalChargeItemRef,) = createRefs()
            // ConstraintLayout draws children in declaration order. The 180dp green band must stay
            // first so the status and amount texts paint on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .constrainAs(backgroundRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(Color(0xFF009308))
            )
            // Linking both start and end to the parent centers the status text horizontally, 20dp
            // below the top.
            Text(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, 20.dp)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = "已完成",
                fontSize = 14.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
            // This is centered the same way and placed 8dp under the status text, so the header
            // stays a centered column inside the green band.
            Text(
                modifier = Modifier
                    .constrainAs(deductLargeRef) {
                        start.linkTo(parent.start)
                        top.linkTo(contentRef.bottom, 8.dp)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = "￥-1.83",
                fontSize = 30.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,)
            Text(
                modifier = Modifier
                    .constrainAs(stationNameRef) {
                        // With both start (16dp inset) and end linked, the name is centered in the
                        // span from 16dp to the parent end, not start-aligned. Dropping the end
                        // link would pin it to the 16dp start margin.
                        top.linkTo(deductLargeRef.bottom, 51.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = "玖玖五七零一充电站",
                fontSize = 16.sp,
                color = colorResource(id = R.color.color_333333),
                fontWeight = FontWeight.Bold,

                )
            Row(modifier = Modifier
                .constrainAs(Item1Ref) {
                    top.linkTo(stationNameRef.bottom, 11.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "开始时间",
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_666666),

                    )
                // A weight of 1 with fill = true makes the Spacer take all width left after both
                // texts. This pushes the value text to the row end whatever the label length.
                Spacer(modifier = Modifier.weight(1.0f,true))
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "2023-04-03 20:04:38",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.color_333333),

                )
            }
            // This also resolves to the material Divider for the same reason, since the member
            // Divider() has no parameters.
            Divider(modifier = Modifier
                .height(1.dp)
                .padding(horizontal = 16.dp)
                .constrainAs(divider1Ref) {
                    top.linkTo(Item1Ref.bottom, 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .fillMaxHeight(), color = Color.Gray, thickness = 1.dp, startIndent = 0.dp
            )
            Row(
                modifier = Modifier
                    .constrainAs(Item2Ref) {
                        // The rows form a top-to-bottom chain, each linked to the bottom of the
                        // one above. Inserting or removing a row means relinking the next row's
                        // top, or two rows will overlap.
                        top.linkTo(divider1Ref.bottom, 13.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "结束时间",
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_666666),
                )
                Spacer(modifier = Modifier.weight(1.0f,true))
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "2023-04-03 21:28:28",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.color_333333),
                )
            }
            Row(
                modifier = Modifier
                    .constrainAs(Item3Ref) {
                        top.linkTo(Item2Ref.bottom, 13.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "充电电量",
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_666666),

                )

                Spacer(modifier = Modifier.weight(1.0f,true))
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "0.11 度",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.color_333333),
                )
            }

            Row(
                modifier = Modifier
                    .constrainAs(Item4Ref) {
                        top.linkTo(Item3Ref.bottom, 13.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "充电时长",
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_666666),
                )
                Spacer(modifier = Modifier.weight(1.0f,true))
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = "01小时 23分 50秒",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.color_333333),
                )
            }

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(divider2Ref) {
                        // The gap above this divider is 32.5dp, larger than the 13dp gaps between
                        // rows, which sets the total line apart from the detail rows.
                        top.linkTo(Item4Ref.bottom, 32.5f.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = Color.Gray,
                thickness = 1.dp,
                startIndent = 0.dp
            )

            // TotalChargeItem takes no Modifier parameter, so constrainAs has to be applied to
            // this wrapping Box.
            Box(
                modifier = Modifier
                    .constrainAs(totalChargeItemRef) {
                        top.linkTo(divider2Ref.bottom, 14.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                TotalChargeItem()
            }
        }
    }

    /**
     * The page body is set with Compose rather than a layout resource. CommonTitlePage supplies
     * the title bar, and its back action is routed to onBackClick.
     */
    override fun initView() {
        setContent {
            CommonTitlePage(title = "记录详情", isHuaweiDevice = ConfigUtils.isHuaweiDevice(), backClick = this::onBackClick) {
                ContentLayout()
            }
        }
    }

    private fun onBackClick() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
