/*
 * Supplies reusable Compose pieces: a tappable settings-style row, a single-line input with a
 * hint, a length cap and a delete icon, an empty-list message, three vehicle upgrade cards,
 * share-car rows and titles, and a small remembered-state demo. Each composable takes its text,
 * flags and callbacks as parameters. Each places its children with ConstraintLayout refs or with
 * Rows and Columns, so all spacing comes from the link margins and spacers written here. The
 * composables never call one another. Their state is either remembered (the input's delete-icon
 * flag and the demo value) or held on the passed entities: two of the cards flip isSelect on tap
 * before they run the caller's callback.
 */
package com.nordarex.module_mine.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.helper.DateFormatYMDHM
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_ECECEC
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.entity.OTAAppointEntity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.nordarex.lib_common.ui.compose.cl_99000000
import androidx.compose.ui.text.style.TextAlign
import com.nordarex.module_mine.entity.OTAUpgradeEntity
import android.util.Log
import androidx.compose.runtime.MutableState
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.module_mine.entity.OTAUpgradingEntity

@Preview
@Composable
fun MinItemView(
    @DrawableRes id: Int = R.mipmap.ic_min_car,
    desc: String = "",
    subTile: String = "",
    subDin: Boolean = false,
    showRed: Boolean = false,
    showBottomLine: Boolean = true,
    click: () -> Unit = {}
) {
    // Order matters here: click comes after padding, so it is applied to the area inside the 16dp
    // horizontal padding, not to the full row width.
    ConstraintLayout(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(horizontal = 16.dp)
            .click { click() }
    ) {
        // Refs are created for every child, including the two composed only on a flag; red and
        // line are linked only when showRed or showBottomLine is true.
        val (icon, title, img, line, subRef, red) = createRefs()
        // The icon is centered vertically by linking both its top and bottom to the parent. The
        // title and the red dot take their vertical position from it.
        ImageCompose(id = id, modifier = Modifier
            .size(24.dp)
            .constrainAs(icon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        // The title is centered on the icon's vertical span and starts 8dp past the icon's end, so
        // with the 24dp icon the text begins 32dp inside the padding.
        DwText(
            text = desc,
            color = cl_041825,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(icon.end, 8.dp)
                top.linkTo(icon.top)
                bottom.linkTo(icon.bottom)
            })

        // Equal 4dp margins on the top and bottom links keep the dot centered on the title. The
        // start link puts it 4dp after the title's end, so the dot follows the text length.
        if (showRed)
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(cl_FF2F2F)
                    .constrainAs(red) {
                        start.linkTo(title.end, 4.dp)
                        top.linkTo(title.top, 4.dp)
                        bottom.linkTo(title.bottom, 4.dp)
                    }
            )

        // subTile is anchored to the arrow's start rather than to the parent end, so it sits
        // directly left of the arrow and is centered on it; subDin is passed through as isDin.
        DwText(
            text = subTile,
            color = cl_939494,
            fontSize = 15.sp,
            isDin = subDin,
            modifier = Modifier.constrainAs(subRef) {
                end.linkTo(img.start)
                top.linkTo(img.top)
                bottom.linkTo(img.bottom)
            })

        // The arrow is 12dp wide and 24dp tall and pinned to the parent end, which lies inside the
        // 16dp padding, so it sits 16dp in from the row's right edge.
        ImageCompose(
            id = com.nordarex.lib_common.R.drawable.ic_arrow_right,
            modifier = Modifier
                .size(12.dp, 24.dp)
                .constrainAs(img) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        if (showBottomLine)
            // Linking both top and bottom to parent.bottom centers the 0.5dp line on the row's
            // bottom edge. It runs from 4dp after the icon to the arrow's end, so it never passes
            // under the icon.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(line) {
                        start.linkTo(icon.end, 4.dp)
                        end.linkTo(img.end)
                        top.linkTo(parent.bottom)
                        bottom.linkTo(parent.bottom)
                    },
                color = cl_DEDEDE,
                thickness = 0.5.dp
            )
    }

}

/**
 * Controlled input: it displays text and keeps no copy of its own, so the caller must write each
 * value from onValueChange back into text, or typing shows nothing. A delete icon appears while
 * the content is non-empty.
 */
@Composable
fun MyTextField(
    hintText: String = "",
    text: String = "",//内容文字
    isError: Boolean = false,
    errorText: String = "",
    modifier: Modifier = Modifier,
    delClick: () -> Unit,
    onValueChange: (String) -> Unit,
    textFieldPadding: Int = 34,
    textFieldEnabled: Boolean = true,
    maxLength: Int = 12,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {

    // Seeded from text and reset whenever text changes from outside; edits typed into the field
    // also update it.
    var showDel by remember(text) {
        // Example: text "abc" gives true, so the delete icon shows on the first composition, while
        // "" gives false.
        mutableStateOf(text.isNotEmpty())
    }

    // The caller's modifier goes to the ConstraintLayout, so outer size and spacing are set from
    // outside; the inner horizontal offset comes from textFieldPadding.
    ConstraintLayout(modifier) {
        val (mInputText, mDel, mDivider, mErrorText) = createRefs()
        // The field is 54dp tall, padded horizontally by textFieldPadding dp (34 by default) and
        // pinned to the top. The delete icon and the divider are placed relative to it.
        BasicTextField(
            modifier = Modifier
                .background(Color.Transparent)
                .fillMaxWidth()
                .padding(horizontal = textFieldPadding.dp)
                .height(54.dp)
                .constrainAs(mInputText){
                    top.linkTo(parent.top)
                },
            value = text,
            onValueChange = {
                if (it.length <= maxLength) {
                    // Only values whose length is at most maxLength reach the caller. With
                    // maxLength 12, typing the 12th character passes, but a 13th, or a paste that
                    // would make 15, is ignored as a whole, so the field keeps its previous text.
                    onValueChange.invoke(it)
                    // Set here as well, so the icon reacts within this same edit; a rejected edit
                    // leaves it unchanged.
                    showDel = it.isNotEmpty()
                }
            },
            enabled = textFieldEnabled,
            singleLine = false,
            maxLines = 1,
            keyboardOptions = keyboardOptions,
            decorationBox = { innerTextField ->
                // Shows the hint while the field is empty
                Box(contentAlignment = Alignment.CenterStart) {
                    // The check uses text, the caller's value, so the hint disappears as soon as
                    // the caller accepts the first character.
                    if (text.isEmpty()) {
                        Text(text = hintText)
                    }
                    // The editable text is drawn after the hint, so it sits on top of the hint in
                    // the same start-aligned, vertically centered box.
                    innerTextField()
                }
            }
        )

        // The icon is composed only while showDel is true, so mDel is linked only then.
        if (showDel){
            ImageCompose(
                id = R.mipmap.ic_min_del,
                modifier = Modifier
                    .click {
                        // delClick changes neither text nor showDel here. The icon hides once the
                        // caller passes an empty text, because the remembered flag is then
                        // re-created as false.
                        delClick.invoke()
                    }
                    .constrainAs(mDel){
                        // Pinning the icon 34dp from the end matches the default textFieldPadding.
                        // Links to the input's top and bottom center it on the 54dp field.
                        end.linkTo(parent.end,34.dp)
                        top.linkTo(mInputText.top)
                        bottom.linkTo(mInputText.bottom)
                    }
            )
        }

        // The divider sits directly under the input. Its horizontal padding is always 34dp,
        // whatever textFieldPadding is.
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 34.dp)
                .constrainAs(mDivider){
                    top.linkTo(mInputText.bottom)
                },
            startIndent = 0.dp,
            color = cl_c4c4c4,
            thickness = 0.5.dp
        )
    }

}

// Empty-state view shown when the OTA vehicle list for the given status has no data.
@Composable
fun OTANoDataState(index: Int) {
    // The content is top-aligned 75dp down and centered horizontally, so the image and message
    // stay near the top of a tall list area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 75.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageCompose(
            R.mipmap.ic_empty_vehicle,
            Modifier.size(200.dp, 180.dp)
        )
        // Leaves a 12dp gap between the image and the message; in a Column only the height of this
        // square spacer affects the layout.
        Spacer(modifier = Modifier.size(12.dp))
        // index 0, 1 and 2 each select their own status label. Any other value, such as 3 or -1,
        // gets the else label.
        val text = when (index) {
            0 -> "待升级"
            1 -> "已预约"
            2 -> "升级中"
            else -> "待处理"
        }
        // The label is placed inside a fixed sentence; for index 1 the result is "暂无已预约的车辆".
        DwText(
            text = "暂无$text" + "的车辆",
            color = cl_041825,
            fontSize = 14.sp
        )

    }
}

/**
 * Card for one reserved OTA upgrade: a check box, the vehicle, the upgrade version,
 * its publish date and the reserved upgrade time and duration.
 */
@Composable
@Preview
fun ReserveItem(
    data: OTAAppointEntity.Appoint = OTAAppointEntity.Appoint(),
    click: () -> Unit = {}
) {
    // The rounded 16dp background comes before padding, so the 14dp vertical padding is painted in
    // the card color. There is no horizontal padding, so the check icon sits flush with the card's
    // start.
    ConstraintLayout(
        modifier = Modifier
            .background(
                color = cl_F5F7F8,
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp)
    ) {
        // Every text row below is linked to vehicleInfo.start, which keeps the column aligned just
        // after the check icon.
        val (checkFlag, vehicleInfo, checkId, tvOTADetail, vehicleVersion, divider, publishTime, upGradeTime, upGradeDuration, spare) = createRefs()
        // The icon is picked from data.isSelect.value when the card is composed: ic_check when
        // selected, otherwise ic_unsel.
        ImageCompose(
            id = if (data.isSelect.value) R.mipmap.ic_check else R.mipmap.ic_unsel,
            modifier = Modifier
                .size(24.dp)
                .click {
                    // The flag is flipped before click runs, so the callback already sees the new
                    // selection; for example, false becomes true and then click is invoked.
                    data.isSelect.value = !data.isSelect.value
                    click.invoke()
                }
                .constrainAs(checkFlag) {
                    start.linkTo(parent.start)
                    top.linkTo(vehicleInfo.top)
                    bottom.linkTo(checkId.bottom)
                }
        )
        // The detail link sits at the card's right edge, on the same top line as the vehicle name.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .click {
                    // Tapping the detail row flips the same selection flag as the check box, and
                    // calls click too.
                    data.isSelect.value = !data.isSelect.value
                    click.invoke()
                }
                .constrainAs(tvOTADetail) {
                    top.linkTo(vehicleInfo.top)
                    end.linkTo(parent.end)
                }) {
            DwText(
                text = "升级详情",
                color = cl_31424E,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
            )
            ImageCompose(
                id = com.nordarex.lib_common.R.drawable.ic_arrow_right,
                modifier = Modifier
                    .size(24.dp)
            )
        }
        // The name and the plate are shown side by side with a 4dp spacer, and the plate is
        // wrapped in parentheses: plate "X1" shows as "(X1)".
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(vehicleInfo) {
                    top.linkTo(parent.top)
                    start.linkTo(checkFlag.end)
                }
        ) {
            DwText(
                text = data.vehicleName,
                color = cl_041826,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(4.dp))
            DwText(
                text = "(${data.plateNumber})",
                color = cl_4a4a4a,
                fontSize = 14.sp
            )
        }
        // The version row and the publish row stack directly under the name with no margin. Each
        // holds a label, an 8dp spacer and the value.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(vehicleVersion) {
                    top.linkTo(vehicleInfo.bottom)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            DwText(
                text = "升级版本",
                color = cl_939494,
                fontSize = 12.sp
            )
            SpacerW(8)
            DwText(
                text = data.upgradeVersion,
                color = cl_939494,
                fontSize = 12.sp
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(publishTime) {
                    top.linkTo(vehicleVersion.bottom)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            Text(
                text = "发布时间",
                color = cl_939494,
                fontSize = 12.sp
            )
            SpacerW(8)
            // publishDate is passed through DateFormatYMD before display, and upgradeTime below
            // through DateFormatYMDHM; those helpers decide the exact text.
            DwText(
                text = DateFormatYMD(data.publishDate),
                color = cl_939494,
                fontSize = 12.sp
            )
        }

        // The divider is placed 10dp below the publish row and starts at the text column.
        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    top.linkTo(publishTime.bottom, margin = 10.dp)
                    start.linkTo(vehicleInfo.start)
                },
            color = cl_ECECEC
        )

        // The reserved-time row starts 10dp below the divider, and the duration row follows
        // directly beneath it with no margin.
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(upGradeTime) {
                    top.linkTo(divider.bottom, margin = 10.dp)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            DwText(
                text = "预约升级时间：",
                color = cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            DwText(
                text = DateFormatYMDHM(data.upgradeTime),
                color = cl_041826,
                fontSize = 12.sp
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(upGradeDuration) {
                    top.linkTo(upGradeTime.bottom)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            DwText(
                text = "预约升级时长：",
                color = cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            // upgradeDuration is shown exactly as it arrives, with no formatting.
            DwText(
                text = data.upgradeDuration,
                color = cl_041826,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Tappable 48dp row: the title is centered, subTitle sits at the end before an optional arrow, and
 * a divider is optional. click follows the size modifiers and no padding, so the whole row is the
 * tap target.
 */
@Composable
fun ShareCarItem(
    title: String,
    subTitle: String,
    showBottomLine:Boolean = true,
    showArrow:Boolean = true,
    isDinStyle:Boolean = true,
    block: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .click { block() }
            .background(Color.Transparent)
    ) {
        val (titleRef, valueRef, arrowRef, divideRef) = createRefs()
        // Links to both parent start and end center the title horizontally; the top and bottom
        // links center it vertically.
        DwText(
            text = title,
            fontSize = 15.sp,
            color = cl_041825,
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        // With isDinStyle set, the value uses a family of three dinpro font resources keyed by
        // weight (normal, medium and bold). Otherwise null is passed as fontFamily.
        val fontFamily = if (isDinStyle) {
            FontFamily(
                Font(com.nordarex.lib_common.R.font.dinpro,weight = FontWeight.Normal),
                Font(com.nordarex.lib_common.R.font.dinpro_medium,weight = FontWeight.Medium),
                Font(com.nordarex.lib_common.R.font.dinpro_bold,weight = FontWeight.Bold),
            )
        } else{
            null
        }
        DwText(
            text = subTitle,
            fontSize = 14.sp,
            color = cl_99000000,
            fontFamily = fontFamily,
            modifier = Modifier.constrainAs(valueRef) {
                // The end link depends on showArrow because arrowRef is linked only when the arrow
                // is composed; without the arrow, the value ends at the parent's edge.
                if (showArrow) {
                    end.linkTo(arrowRef.start)
                } else {
                    end.linkTo(parent.end)
                }
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        if (showArrow) {
            ImageCompose(
                id = com.nordarex.lib_common.R.drawable.ic_arrow_right,
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(arrowRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )
        }
        // The divider's top is linked to the parent's bottom, so it starts at the row's lower
        // edge, inset 16dp on each side.
        if (showBottomLine) {
            Divider(color = cl_DEDEDE, thickness = 0.5.dp,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .constrainAs(divideRef) {
                        top.linkTo(parent.bottom)
                    })
        }
    }
}

// Share car title composable: a row with the title text followed by a red asterisk, offset from the top.
@Composable
fun ShareCarTitle(
    title: String,
    paddingTop: Int = 16
){
    // paddingTop is an Int converted to dp; the default 16 gives 16dp above the title.
    Row(
        modifier = Modifier.padding(top = paddingTop.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DwText(text = title, fontSize = 14.sp, color = cl_041825, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.size(6.dp))
        // The red asterisk follows the title after a 6dp gap, at the same 14sp size.
        DwText(text = "*", fontSize = 14.sp, color = cl_FF2F2F, textAlign = TextAlign.Center)
    }
}

/**
 * Card for a vehicle with an upgrade waiting: check icon, name and plate, an upgrade-detail link,
 * the version and the publish date. Tapping the icon flips entity.isSelect and then calls click.
 */
@Composable
@Preview
fun TobeUpgradedItem(
    entity: OTAUpgradeEntity.Upgrade = OTAUpgradeEntity.Upgrade(),
    click: (() -> Unit) = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .background(cl_F5F7F8, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp),
    ) {
        // Vertical positions are offsets from tvVehicleNo: the detail link is 4dp below it, the
        // version 32dp below it, and the publish date 4dp under the version.
        val (imgCheck, tvVehicleNo, row, tvUpgradeDetail, tvUpgradeVersion, tvUpgradeTime) = createRefs()

        // Read on every composition, so the icon shows the flag as it stands when the card is
        // composed.
        val assetsId = if (entity.isSelect.value) R.mipmap.ic_check else R.mipmap.ic_unsel
        ImageCompose(
            assetsId,
            modifier = Modifier
                .size(24.dp)
                .click { entity.isSelect.value = !entity.isSelect.value; click() }
                .constrainAs(imgCheck) {
                    // The icon starts 14dp in and is 24dp wide, so it ends at 38dp. The text
                    // column starts at 45dp, which leaves a 7dp gap.
                    start.linkTo(parent.start, 14.dp)
                    top.linkTo(tvVehicleNo.top)
                    bottom.linkTo(row.bottom)
                })

        Row(modifier = Modifier
            .constrainAs(tvVehicleNo) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, 45.dp)
            },
            verticalAlignment = Alignment.Top) {
            DwText(
                text = entity.vehicleName,
                color = cl_041826,
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.size(4.dp))
            DwText(text = "(${entity.plateNumber})",
                color = cl_4a4a4a,
                fontSize = 14.sp,
                lineHeight = 15.sp)
        }

        Row(Modifier
            .click {}
            .constrainAs(tvUpgradeDetail) {
                top.linkTo(tvVehicleNo.bottom, 4.dp)
                start.linkTo(tvVehicleNo.start)
            },
            verticalAlignment = Alignment.CenterVertically) {
            DwText(text = "升级详情",
                color = cl_31424E,
                fontWeight = FontWeight.Medium,
                fontSize = 12.sp)
            ImageCompose(com.nordarex.lib_common.R.drawable.ic_arrow_right, Modifier.size(24.dp))
        }
        Row(modifier = Modifier.constrainAs(tvUpgradeVersion) {
            // The 32dp offset leaves room for the detail link placed 4dp below the name.
            top.linkTo(tvVehicleNo.bottom, 32.dp)
            start.linkTo(tvVehicleNo.start)
        },
            verticalAlignment = Alignment.CenterVertically) {
            DwText(text = "升级版本",
                color = cl_939494,
                fontSize = 12.sp)
            SpacerW(int = 8)
            // A string template prints the value's text form, so a null upgradeVersion would
            // appear as "null".
            DwText(text = "${entity.upgradeVersion}",
                color = cl_939494,
                fontSize = 12.sp)
        }
        Row(modifier = Modifier
            .constrainAs(tvUpgradeTime) {
                start.linkTo(tvVehicleNo.start)
                top.linkTo(tvUpgradeVersion.bottom, 4.dp)
            },
            verticalAlignment = Alignment.CenterVertically) {
            DwText(text = "发布时间",
                color = cl_939494,
                fontSize = 12.sp)
            SpacerW(int = 8)
            DwText(text = DateFormatYMD(entity.publishDate),
                color = cl_939494,
                fontSize = 12.sp)
        }
    }
}

//升级item
@Composable
@Preview
fun UpgradingItem(
    upgrading: OTAUpgradingEntity.Upgrading = OTAUpgradingEntity.Upgrading()
) {
    // Card for a vehicle already upgrading: name and plate, then the version and publish date on
    // one line, a divider, the reserved time and duration, and the progress next to the duration.
    // It has no selection icon and no callback.
    ConstraintLayout(
        modifier = Modifier
            .background(cl_F5F7F8, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp)
    ) {
        // Every position hangs off vehicleRef, 16dp from the start: version 11dp below it, publish
        // date 48dp right of the version, divider 10dp under it, time 8dp below the divider,
        // duration 8dp lower, progress 65dp right of the duration.
        val (vehicleRef, divider, upgradeTimeRef, roachTimeRef, progressRef, versionRef, publishRef) = createRefs()
        Row(
            modifier = Modifier
                .constrainAs(vehicleRef) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top)
                },
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                "${upgrading.vehicleName}",
                cl_041826,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(4.dp))
            DwText(
                "(${upgrading.plateNumber})",
                cl_4a4a4a,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(versionRef) {
                    start.linkTo(vehicleRef.start)
                    top.linkTo(vehicleRef.bottom, 11.dp)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            DwText(
                "升级版本",
                cl_939494,
                fontSize = 12.sp
            )
            SpacerW(int = 8)
            DwText(
                "${upgrading.upgradeVersion}",
                cl_939494,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(publishRef) {
                    // This row shares the version row's top, so both pairs sit on one line. Its
                    // horizontal position follows the width of the version text.
                    start.linkTo(versionRef.end, 48.dp)
                    top.linkTo(versionRef.top)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            DwText(
                "发布时间",
                cl_939494,
                fontSize = 12.sp
            )
            SpacerW(int = 8)
            DwText(
                "${DateFormatYMD(upgrading.publishDate)}",
                cl_939494,
                fontSize = 12.sp
            )
        }

        // The divider spans from 16dp in to the parent's end, so it starts at the same offset as
        // the text.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(publishRef.bottom, 10.dp)
                },
            color = cl_ECECEC
        )
        Row(
            modifier = Modifier
                .constrainAs(upgradeTimeRef) {
                    start.linkTo(vehicleRef.start)
                    top.linkTo(divider.bottom, 8.dp)
                },
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                "预约升级时间：",
                cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            DwText(
                "${DateFormatYMDHM(upgrading.upgradeTime)}",
                cl_041826,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(roachTimeRef) {
                    start.linkTo(vehicleRef.start)
                    top.linkTo(upgradeTimeRef.bottom, 8.dp)
                },
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                "预约升级时长：",
                cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            DwText(
                "${upgrading.upgradeDuration}",
                cl_041826,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(progressRef) {
                    start.linkTo(roachTimeRef.end, 65.dp)
                    top.linkTo(roachTimeRef.top)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "升级进度",
                fontSize = 12.sp, color = cl_041826
            )
            Spacer(modifier = Modifier.width(9.dp))
            // progress gets a percent sign appended: 45 shows "45%", while a null value would show
            // "null%".
            Text(
                text = "${upgrading.progress}%",
                fontSize = 18.sp, color = cl_0a59f7
            )
        }

    }
}

//state
@Composable
fun muMutableStateOf() {
    //同样的，声明一个remeber的age变量
    val age = muMutableStateOf(20)
    // muMutableStateOf(20) above resolves to the Int overload below, not to this function, so
    // there is no recursion. Because that state is remembered, 20 seeds it only on the first
    // composition; this write runs on every composition, so the log always reports 22.
    age.value = 22
    Log.d("jetpack", "当前的age：${age.value}")
}

/**
 * Returns a MutableState remembered at this call site with no key, so the first call fixes the
 * initial value and later values are ignored. Example: composed with 20, then recomposed with 30,
 * it returns the same state, still holding the last value written to it.
 */
@Composable
fun muMutableStateOf(value: Int): MutableState<Int> {
    return remember { mutableStateOf(value) }
}
