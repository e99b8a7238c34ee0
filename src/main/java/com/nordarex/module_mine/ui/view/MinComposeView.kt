/*
 * Stateless Compose building blocks for this module's screens: an animated on/off switch, a bullet
 * text line, a card for a failed pending upgrade, two 48dp setting rows and a selectable
 * permission row. Callers pass in the current values and callbacks, and the composables only
 * report taps back. The switch keeps no checked state of its own, so it redraws only when the
 * caller passes a new value. The card and the rows place their children with ConstraintLayout
 * references, linking each child's edges to the parent or to sibling references. toUpgradeDetail
 * is the only non-UI helper; it hands one upgrade's content list to a dialog.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.*
import com.nordarex.lib_common.ui.compose.*
import com.nordarex.module_mine.entity.OTAHandleEntity
import com.nordarex.module_mine.ui.dialog.OTAUpdataContentDialog
import androidx.compose.foundation.shape.CircleShape
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_99000000
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.clickDefendFast
import com.nordarex.module_mine.R
import androidx.compose.ui.draw.alpha
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_66041825
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import kotlin.Unit

@Composable
fun IOSSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The transition follows the checked argument. When the caller passes a new value, the thumb
    // offset and the track colour both animate toward it together. A tap only calls
    // onCheckedChange, so the switch stays where it is unless the caller updates checked.
    val transition = updateTransition(targetState = checked)
    // The thumb offset is derived from the track size: the 44dp track minus 2dp padding on each
    // side leaves 40dp inside, and the thumb is 22dp wide, so 40 − 22 = 18dp puts it flush against
    // the end when on.
    val thumbTranslation by transition.animateDp(
        transitionSpec = {
            if (targetState) {
                // Both branches use the same spring, so switching on and off move alike. The
                // damping ratio below 1 lets the thumb overshoot a little before it settles.
                spring(dampingRatio = 0.6f, stiffness = 300f)
            } else {
                spring(dampingRatio = 0.6f, stiffness = 300f)
            }
        },
        label = ""
    ) { state ->
        if (state) 18.dp else 0.dp
    }
    // The track colour runs on the same transition and spring stiffness as the thumb, so the
    // colour change stays in step with the thumb's travel.
    val backgroundColor by transition.animateColor(
        transitionSpec = {
            if (targetState) {
                spring(stiffness = 300f)
            } else {
                spring(stiffness = 300f)
            }
        },
        label = ""
    ) { state ->
        if (state) cl_0a59f7 else Color(0x26000000)
    }

    // The outer box is the tap target and passes the negation of the current value. Its 2dp
    // padding adds a margin around the 44x26dp track, giving 48x30dp in all.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .clickable { onCheckedChange(!checked) }
            .padding(2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The track is 26dp tall with 2dp padding, which leaves exactly 22dp for the thumb's
        // height.
        Box(
            modifier = Modifier
                .size(width = 44.dp, height = 26.dp)
                .clip(MaterialTheme.shapes.large)
                .background(backgroundColor)
                .padding(2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The offset moves only the drawn thumb along x inside the track's padded area; it
            // does not change the space the layout gives the thumb.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .offset(x = thumbTranslation, y = 0.dp)
                    .clip(MaterialTheme.shapes.large)
                    .background(Color.White, shape = MaterialTheme.shapes.small)
            )
        }
    }
}

@Composable
@Preview
fun InputDescItem(str: String = ""){
    // Top alignment keeps the bullet level with the first line when str wraps onto several lines.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        DwText(text = "•", color = cl_CBCBCB, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(4.dp))
        DwText(text = str, color = cl_939494, fontSize = 12.sp)
    }
}

//打开升级内容对话框
internal fun toUpgradeDetail(data: OTAHandleEntity.Handle) {
    // toMutableList builds a new list from the entry's content, and that copy is what the dialog
    // receives.
    OTAUpdataContentDialog.show(data.content.toMutableList())
}

// Pending-upgrade list item: a card with the vehicle, the upgrade details,
// the failure state and an action button.

@Composable
@Preview
fun PendingItem(
    data: OTAHandleEntity.Handle = OTAHandleEntity.Handle(),
    click: () -> Unit = {},
) {
    // The rounded background is applied before the padding, so it also covers the 14dp vertical
    // padding. There is no horizontal padding, so children linked to the parent's start and end
    // touch the card's side edges.
    ConstraintLayout(
        modifier = Modifier
            .background(cl_F5F7F8, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp),
    ) {
        // The seventh reference is created but not attached to any child.
        val (vehicleRow, moreRow, upgradeVersionRow, divider, publishTimeRow, failLayout, spareRef, action) = createRefs()
        Row(
            Modifier.constrainAs(vehicleRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            DwText(data.vehicleName, cl_041826, fontSize = 14.sp)
            Spacer(Modifier.size(4.dp))
            DwText("(${data.plateNumber})", cl_4a4a4a, fontSize = 14.sp)
        }

        // Linking both top and bottom to vehicleRow centres this row vertically on the vehicle
        // line. A tap here opens the upgrade detail dialog and does not call the click parameter.
        Row(
            Modifier
                .click { toUpgradeDetail(data) }
                .constrainAs(moreRow) {
                    top.linkTo(vehicleRow.top)
                    bottom.linkTo(vehicleRow.bottom)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DwText("升级详情", cl_31424E, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            ImageCompose(
                com.nordarex.lib_common.R.drawable.ic_arrow_right,
                modifier = Modifier.size(24.dp),
            )
        }

        Row(
            Modifier.constrainAs(upgradeVersionRow) {
                // Each detail line is linked to the bottom of the one above it, so the card's
                // height grows with its content from top to bottom.
                top.linkTo(vehicleRow.bottom, 10.dp)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DwText("升级版本", cl_939494, fontSize = 12.sp)
            SpacerW(8)
            DwText(data.upgradeVersion, cl_939494, fontSize = 12.sp)
        }

        Row(
            Modifier.constrainAs(publishTimeRow) {
                top.linkTo(upgradeVersionRow.bottom, 4.dp)
                start.linkTo(vehicleRow.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DwText("发布时间", cl_939494, fontSize = 12.sp)
            SpacerW(8)
            DwText(DateFormatYMD(data.publishDate), cl_939494, fontSize = 12.sp)
        }

        // Only the top is linked; fillMaxWidth gives the divider the card's full width.
        Divider(
            Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    top.linkTo(publishTimeRow.bottom, 10.dp)
                },
            color = cl_ECECEC,
        )

        // The label and the tap both depend on operateType. Only operateType 1 calls click; any
        // other value shows the other label, and a tap on it does nothing. The button is placed
        // before failLayout in code, but references are resolved as a group, so it still lines up
        // with failLayout's top at the card's end.
        BoxText(
            if (data.operateType == 1) "重新预约" else "联系我们",
            cl_0a59f7,
            fontSize = 12.sp,
            modifier = Modifier
                .size(80.dp, 28.dp)
                .click { if (data.operateType == 1) click() }
                .background(cl_E7E8EA, RoundedCornerShape(14.dp))
                .constrainAs(action) {
                    top.linkTo(failLayout.top)
                    end.linkTo(parent.end)
                },
        )

        // The failure block starts directly under the divider and lines up with the vehicle name's
        // start.
        Column(
            Modifier.constrainAs(failLayout) {
                top.linkTo(divider.bottom)
                start.linkTo(vehicleRow.start)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BoxText(
                "升级失败",
                cl_FF2F2F,
                10.sp,
                Modifier
                    .size(60.dp, 18.dp)
                    .background(cl_1AFF2F2F, RoundedCornerShape(9.dp))
            )
            Spacer(Modifier.height(14.dp))
            // When failMsg is null or empty, both the message and its 10dp spacer are skipped. The
            // booking time then sits 14dp below the failure badge instead of 14dp + text + 10dp.
            if (!data.failMsg.isNullOrEmpty()) {
                DwText(data.failMsg, cl_041826, fontSize = 12.sp)
                Spacer(Modifier.height(10.dp))
            }
            // The booking-time value is formatted by DateFormatYMDHM and drawn in the same colour
            // as the label.
            Row(content = {
                DwText("预约升级时间：", cl_041826, fontSize = 12.sp)
                Spacer(Modifier.width(8.dp))
                DwText(DateFormatYMDHM(data.upgradeTime), cl_041826, fontSize = 12.sp)
            },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start)
        }
    }
}

@Preview
@Composable
fun SettingItemSwitchView(
    title: String = "", open: Boolean = false, subTitle: String = "", subDin: Boolean = false,
    showRed: Boolean = false,
    showLine: Boolean = true,
    subTitleColor:Color=cl_99000000,
    tipclick: () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {}) {
    // The row has a fixed height of 48dp, applied after the 16dp horizontal padding. Every child
    // that links to both parent top and parent bottom is centred vertically in that height.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(horizontal = 16.dp)
            .click { }
            .height(48.dp)
    ) {
        val (rTitle, rSubTitle, rDividerRef, rSwitch, rRed, rtip) = createRefs()
        DwText(
            title,
            cl_041825,
            Modifier.constrainAs(rTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            fontSize = 15.sp
        )
        // The red dot is added only when showRed is true. It attaches to the title's end at the
        // title's top edge.
        if (showRed) {
            Box(
                Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(cl_FF2F2F)
                    .constrainAs(rRed) {
                        start.linkTo(rTitle.end)
                        top.linkTo(rTitle.top)
                    }
            )
        }
        // The tip icon is always shown and is centred on the title's height. Taps on it go to
        // tipclick through clickDefendFast, not to the switch.
        ImageCompose(R.mipmap.ic_min_tips_orange,
            Modifier
                .constrainAs(rtip) {
                    start.linkTo(rTitle.end)
                    top.linkTo(rTitle.top)
                    bottom.linkTo(rTitle.bottom)
                }
                .clickDefendFast {
                    tipclick()
                })
        // open and onCheckedChange are passed straight through. Because the switch shows only what
        // it is given, the caller must update open for a toggle to show.
        IOSSwitch(open, onCheckedChange, Modifier.constrainAs(rSwitch) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        })
        // The subtitle's end is linked to the switch's start, so longer text grows leftward away
        // from the switch. isDin passes subDin through to DwText.
        DwText(
            subTitle, subTitleColor,
            Modifier.constrainAs(rSubTitle) {
                end.linkTo(rSwitch.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            fontSize = 14.sp, isDin = subDin
        )
        // The optional divider spans from the parent's start to its end along the row's bottom
        // edge, 0.5dp thick.
        if (showLine) {
            Divider(
                color = cl_DEDEDE, modifier = Modifier.constrainAs(rDividerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                thickness = 0.5f.dp
            )
        }
    }
}

// A composable setting row: a title, a subtitle, an optional red dot,
// an arrow and an optional divider, laid out with constraints.
@Preview
@Composable
fun SettingItemView(
    title: String = "",
    subTitle: String = "",
    subDin: Boolean = false,
    showRed: Boolean = false,
    showLine: Boolean = true,
    subTitleColor: Color = cl_99000000,
    block: () -> Unit = {}
) {
    // The whole row is the tap target for block. Other children attach no click handler of their
    // own.
    val modifier = Modifier
        .fillMaxWidth()
        .background(color = Color.Transparent)
        .padding(horizontal = 16.dp)
        .click {
            block()
        }
        .height(48.dp)
    ConstraintLayout(
        modifier = modifier
    ) {
        val (refTitle, refSubTitle, refDivider, refArrow, refRed) = createRefs()
        DwText(
            text = title,
            color = cl_041825,
            modifier = Modifier.constrainAs(refTitle) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            },
            fontSize = 15.sp
        )

        if (showRed) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(cl_FF2F2F)
                    .constrainAs(refRed) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // Unlike the switch row, the dot here is centred vertically on the row and
                        // sits 12dp after the title's end.
                        start.linkTo(refTitle.end, margin = 12.dp)
                    }
            )
        }

        // The arrow is fixed at the end and centred vertically; the subtitle is positioned
        // relative to it.
        ImageCompose(
            id = com.nordarex.lib_common.R.drawable.ic_arrow_right,
            modifier = Modifier
                .size(
                    width = 12.dp,
                    height = 24.dp
                )
                .constrainAs(refArrow) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        DwText(
            text = subTitle,
            color = subTitleColor,
            modifier = Modifier
                .constrainAs(refSubTitle) {
                    // The subtitle ends 4dp before the arrow, so it stays right-aligned whatever
                    // its length.
                    end.linkTo(refArrow.start, 4.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            fontSize = 14.sp,
            isDin = subDin
        )

        if (showLine) {
            Divider(
                color = cl_DEDEDE,
                modifier = Modifier
                    .constrainAs(refDivider) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                thickness = .5.dp
            )
        }
    }
}

@Composable
fun ShareCarPermissionItem(title: String,
                           isSel: Boolean = false,
                           showBottomLine: Boolean = true,
                           showActivation: Boolean = false,
                           activedClick: (() -> Unit)? = null,
                           itemClick: (() -> Unit)? = null) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .click { itemClick?.invoke() }
        .background(Color.Transparent)
    ) {
        // The local reference named bottom hides the constrain scope's bottom anchor inside the
        // constrainAs blocks below. That is why those blocks write this.bottom to reach the
        // anchor.
        val (tv, iv, icSel, bottom, btnTv) = createRefs()
        // When showActivation is true, the title is drawn in the dimmer cl_66041825 next to the
        // activation button.
        DwText(text = title,
            color = if (showActivation) cl_66041825 else cl_041825,
            fontSize = 15.sp,
            modifier = Modifier.constrainAs(tv) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top)
                this.bottom.linkTo(parent.bottom)
            })
        ImageCompose(
            modifier = Modifier
                .size(16.dp)
                .click { }
                .constrainAs(iv) {
                    start.linkTo(tv.end)
                    top.linkTo(tv.top)
                    this.bottom.linkTo(tv.bottom)
                },
            id = R.mipmap.ic_min_tips_orange
        )
        // The activation button appears only when showActivation is true. It sits just before the
        // selection icon, and its tap calls activedClick only when that is non-null.
        if (showActivation) {
            BoxText(text = "激活",
                textColor = cl_0a59f7,
                fontSize = 12.sp,
                modifier = Modifier
                    .size(width = 56.dp, height = 28.dp)
                    .background(cl_E7E8EA, RoundedCornerShape(24.dp))
                    .click { activedClick?.invoke() }
                    .constrainAs(btnTv) {
                        end.linkTo(icSel.start)
                        top.linkTo(parent.top)
                        this.bottom.linkTo(parent.bottom)
                    })
        }
        // The selection icon reflects isSel. The same itemClick null check decides both its alpha
        // and whether a row tap does anything: a null itemClick dims the icon to 0.4 and the row
        // ignores taps.
        ImageCompose(id = if (isSel)  R.mipmap.ic_check else R.mipmap.ic_unsel,
            modifier = Modifier
                .alpha(if (itemClick == null) 0.4f else 1f)
                .size(24.dp)
                .constrainAs(icSel) {
                    end.linkTo(parent.end, 16.dp)
                    top.linkTo(parent.top)
                    this.bottom.linkTo(parent.bottom)
                })

        if (showBottomLine) {
            // The 16dp horizontal padding insets the line from both side edges even though it is
            // set to fill the width.
            Divider(color = cl_DEDEDE,
                thickness = 0.5.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .constrainAs(bottom) {
                        start.linkTo(parent.start)
                        this.bottom.linkTo(parent.bottom)
                    })
        }
    }
}
