package com.nordarex.module_serve.ui.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.ui.compose.DwIcon
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.DwText_WC11to
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_0281E3
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_I_F1F2F3
import com.nordarex.module_serve.R

/**
 * Shows a large value with its unit to the right and a caption underneath. All texts share one
 * color and only the value is set in medium weight.
 */
@Composable
private fun CarGroupListItemInfo(
    modifier: Modifier = Modifier,
    info: String = "",
    unit: String = "",
    title: String = ""
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bottom alignment lines the small unit up with the foot of the 19sp value. The unit's 3dp
        // bottom padding then lifts it slightly above that edge.
        Row(verticalAlignment = Alignment.Bottom) {
            DwText(
                text = info,
                color = cl_041825,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium
            )
            SpacerW(1)
            DwText(
                text = unit,
                color = cl_041825,
                modifier = Modifier.padding(bottom = 3.dp),
                fontSize = 12.sp
            )
        }
        SpacerH(2)
        DwText(
            text = title,
            color = cl_041825,
            fontSize = 12.sp
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun CarGroupListItemInfoPreview() {
    CarGroupListItemInfo(
        info = "12",
        unit = "个",
        title = "45错分",
    )
}

/**
 * A full-width selectable card for one car: a checkbox, then the car icon, number and driver, then
 * the two trip steps, then the match type. Every parameter has a sample default so the preview can
 * call it with no arguments.
 */
@Composable
fun CarListItem(
    modifier: Modifier = Modifier,
    carNumber: String = "京AC12345",
    isXApi: Boolean = false,
    @DrawableRes carType: Int = R.drawable.serve_car_toy_ic,
    @StringRes matchType: Int = R.string.care_car_match_type_2,
    driver: String = "张三",
    firstDuration: String = "--",
    firstDistance: String = "--",
    secondDuration: String = "19",
    secondDistance: String = "2.3",
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // fillMaxWidth is chained after the caller's modifier, so the card always spans the available
    // width whatever modifier is passed.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = CardDefaults.shape,
        colors = CardDefaults.cardColors(containerColor = cl_I_F1F2F3),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection is hoisted. The box only changes when the caller answers onCheckedChange
            // by passing a new isChecked.
            Checkbox(
                modifier = Modifier,
                checked = isChecked,
                onCheckedChange = onCheckedChange
            )
            SpacerW()
            // Both content columns take weight(1f), so they split equally whatever width remains
            // after the checkbox, spacer and match-type box. contentPadding is applied inside that
            // share: the default of 8dp on each side leaves each column 16dp narrower than its
            // weighted slot.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DwIcon(
                    painter = painterResource(id = carType),
                    tint = cl_0281E3,
                )
                SpacerH()
                DwText(
                    text = carNumber,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
                SpacerH(2)
                DwText(
                    text = driver,
                    color = cl_041825,
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(contentPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // When isXApi is true the two step rows are not built at all. The column shows
                // only the driver text, in the accent color, in place of the first and second
                // duration and distance values.
                if(isXApi) {
                    DwText_WC11to(
                        text = driver,
                        color = cl_0281E3,
                    )
                } else {
                    // Each ConstraintLayout is one step row: a step label, its duration value and
                    // unit, then its distance value and unit.
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val (stepText, stepImg, text) = createRefs()
                        DwText_WC11to(
                            modifier = Modifier.constrainAs(stepText) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                            text = stringResource(id = R.string.care_car_first_step),
                            color = cl_0281E3,
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = firstDuration,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_duration),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = firstDistance,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_distance),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                    }
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val (stepText, stepImg, text) = createRefs()
                        DwText_WC11to(
                            modifier = Modifier.constrainAs(stepText) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                            text = stringResource(id = R.string.care_car_second_step),
                            color = cl_0281E3,
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = secondDuration,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_duration),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = secondDistance,
                            color = cl_041825,
                            fontWeight = FontWeight.Medium,
                            fontSize = 11.sp
                        )
                        DwText_WC11to(
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .constrainAs(text) {
                                    start.linkTo(stepText.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            text = stringResource(id = R.string.care_car_distance),
                            color = cl_041825,
                            fontSize = 11.sp
                        )
                    }
                }
            }
            Box(modifier = Modifier) {
                // matchType is a string resource id resolved at composition. An id that does not
                // exist makes stringResource throw Resources.NotFoundException.
                DwText_WC11to(text = stringResource(id = matchType), color = cl_041825)
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun CarListItemPreview1() {
    // Renders only the default sample values, including the non-isXApi layout with both step rows.
    CarListItem()
}
