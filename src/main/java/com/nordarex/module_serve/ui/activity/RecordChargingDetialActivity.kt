/*
 * Shows one charging record, read from the shared Constans.recordChargingDetailData, as a Compose
 * screen whose title bar carries a back action and an edit action. initView installs the page, and
 * its body is ContentLayout, which hands layout to ConstraintLayoutContent. CommonItem,
 * TotalChargeItem and Divider are the row pieces for label-and-value lines. Editing passes the
 * record to RecordChargingActivity and closes this screen. Deleting goes through
 * DeleteRecordDialogLambda. The shared record must be set before this screen is composed.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.vm.RecordChargingDetailViewModel

class RecordChargingDetialActivity : MVVMComposeActivity<RecordChargingDetailViewModel>() {
    /**
     * One label-and-value row: the title is pinned 16dp from the left edge and the content 16dp
     * from the right, with both bottoms linked to the parent's bottom so the two texts sit on one
     * line. The content is drawn bold to set it apart from its label.
     */
    @Composable
    fun CommonItem(
        title: String,
        content: String
    ) {
        // Top padding of 13dp is the only space between stacked rows; the row's height wraps the
        // taller of the two texts.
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
     * Same layout as CommonItem, but with a fixed label and the value taken from the shared
     * record's totalFee. For example, a totalFee of 12.5 is shown as the yuan sign followed by
     * 12.5.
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

            Text(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        end.linkTo(parent.end, 16.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                text = "￥" + Constans.recordChargingDetailData!!.totalFee,
                fontSize = 14.sp,
                color = colorResource(id = R.color.color_333333),
                fontWeight = FontWeight.Bold,
            )
        }
    }

    /**
     * Calling Divider with modifier and color arguments resolves to the material Divider, not to
     * this function, so the call does not recurse.
     */
    @Composable
    fun Divider() {
        // The line is 0.5dp high and is inset 16dp on each side, which matches the margins of the
        // rows.
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = cl_DEDEDE
        )
    }


    /**
     * Lays out the record the list or the search opened this screen with
     * (Constans.recordChargingDetailData) in one ConstraintLayout that fills the screen: its
     * details at the top and the delete bar at the bottom (ConstraintLayoutContent).
     */
    @Composable
    fun ContentLayout() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // The remembered Unit state, the ConstraintLayoutScope, an empty lambda and this
            // activity are passed to ConstraintLayoutContent. The value it returns is then invoked
            // straight away inside this layout.
            ConstraintLayoutContent(remember { mutableStateOf(Unit) }, this, {}, this@RecordChargingDetialActivity)()
        }
    }

    /** Asks before deleting; DeleteRecordDialogLambda deletes the record and closes this screen. */
    fun showDeleteDialog() = DeleteRecordDialogLambda(this)()

    /**
     * Opens the record form on this record (it fills itself from Constans.recordChargingDetailData
     * and clears it when it closes, so this screen closes too).
     */
    private fun onEditClick() {
        // The fromWhere extra tells the form that it was opened from this detail screen.
        startActivity(Intent(this, RecordChargingActivity::class.java)
            .putExtra(Constans.fromWhere, Constans.fromRecordChargingDetailActivity))
        finish()
    }

    /**
     * The screen is built only from Compose content here; no XML layout is inflated.
     */
    override fun initView() {
        setContent {
            // The right slot holds the clickable edit text, and the back click only finishes this
            // activity.
            CommonTitlePage(title = "记录详情", isHuaweiDevice = ConfigUtils.isHuaweiDevice(), backClick = this::onBackClick, rightContent = {
                DwText(text = "编辑", color = cl_041826, fontSize = 14.sp, modifier = Modifier.padding(end = 16.dp).click { onEditClick() })
            }) {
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
