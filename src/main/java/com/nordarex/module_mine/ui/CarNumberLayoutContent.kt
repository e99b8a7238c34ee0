/*
 * Renders a licence-plate confirmation screen in Jetpack Compose from the plate string held by a
 * CarNumberActivity. The composable splits that string into a one-character province prefix and
 * the remainder, shows them joined with a Submit button, and switches to showing the activity's
 * plate as stored, with a Re-enter button, once Submit is pressed. A single remembered flag,
 * nonShow, chooses which of the two layouts is composed. Both layouts share one pair of constraint
 * references, so the number sits at the top and the button row below it. Re-enter rebuilds the
 * remainder from the activity's current plate value.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * Holds only the activity reference; calling an instance like a function composes the screen from
 * that activity's carNumber.
 */
class CarNumberLayoutContent(
    private val activity: CarNumberActivity
) {
    @Composable
    operator fun invoke() {
        // 车牌号码去掉首字（省份简称）后的部分
        var textVal by remember {
            // remember has no key, so this initial split runs once when the composable enters
            // composition; later recompositions keep the value, and only the Re-enter button
            // reassigns it.
            mutableStateOf(
                if (!activity.carNumber.isNullOrEmpty()){
                    // Strips the first character, so "京A12345" starts the state as "A12345"; the
                    // !! relies on the null-or-empty check just above.
                    activity.carNumber!!.removePrefix(activity.carNumber!!.first().toString())
                }else "" )
        }

        // 车牌首字（省份简称），默认"京"
        var provincePrefix by remember {
           mutableStateOf(
                when{
                    // Takes the first character of a non-empty plate, for example "京" from
                    // "京A12345"; a null or empty plate falls back to the default, and nothing in
                    // this composable reassigns it afterwards.
                    !activity.carNumber.isNullOrEmpty() -> activity.carNumber?.first().toString()
                    else -> "京"
                }
            )
        }


        // Recomputed only when textVal changes; an empty remainder, as with a null, empty or
        // one-character plate such as "京", leaves Submit disabled.
        val isClick by remember { derivedStateOf { textVal.isNotEmpty() } }
        // When true, the screen shows provincePrefix + textVal with Submit. When false, it shows
        // activity.carNumber with Re-enter.
        var nonShow by remember {
            mutableStateOf(true)
        }
        val scope = rememberCoroutineScope()
        ConstraintLayout {
            // Both branches bind these same two references, so either layout puts the text at the
            // top with 20dp side margins and the right-aligned button row 60dp beneath it.
            val (number, buttons) = createRefs()

            // 车牌号码
            if(nonShow){
                // With prefix "京" and remainder "A12345" this shows "京A12345".
                Text(
                    modifier = Modifier.constrainAs(number) {
                        top.linkTo(parent.top, margin = 20.dp)
                        absoluteLeft.linkTo(parent.absoluteLeft, margin = 20.dp)
                        absoluteRight.linkTo(parent.absoluteRight, margin = 20.dp)
                        width = Dimension.fillToConstraints
                    },
                    style = TextStyle(fontSize = 28.sp, letterSpacing =1.sp),
                    text = provincePrefix + textVal,
                    color = Color(0xFF333333)
                )
                Row(
                    Modifier
                        .constrainAs(buttons) {
                            top.linkTo(number.bottom, margin = 60.dp)
                            absoluteRight.linkTo(parent.absoluteRight, margin = 20.dp)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Pressing Submit only sets nonShow to false; it writes nothing back to the
                    // activity.
                    Button(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 10.dp,
                                end = 16.dp
                            ),
                        shape = RoundedCornerShape(24.dp),
                        contentPadding = PaddingValues(
                            start = 20.dp,
                            top = 6.dp,
                            end = 20.dp,
                            bottom = 6.dp
                        ),
                        enabled = isClick,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF1c87fd),
                            contentColor = Color.White
                        ),
                        onClick = {
                            nonShow = false
                        }
                    ) {
                        Text(text = "提交", fontSize = 14.sp)
                    }
                }
            }else{
                // When the activity's plate is null, no number text is composed in this layout and
                // only the Re-enter row appears.
                activity.carNumber?.let {
                    Text(
                        modifier = Modifier.constrainAs(number) {
                            top.linkTo(parent.top, margin = 20.dp)
                            absoluteLeft.linkTo(parent.absoluteLeft, margin = 20.dp)
                            absoluteRight.linkTo(parent.absoluteRight, margin = 20.dp)
                            width = Dimension.fillToConstraints
                        },
                        style = TextStyle(fontSize = 28.sp, letterSpacing =1.sp),
                        text = it,
                        color = Color(0xFF333333)
                    )
                }
                Row(
                    Modifier
                        .constrainAs(buttons) {
                            top.linkTo(number.bottom, margin = 60.dp)
                            absoluteRight.linkTo(parent.absoluteRight, margin = 20.dp)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Re-enter rebuilds textVal with drop(1), which for a non-empty plate gives
                    // the same remainder as the initial removePrefix, then returns to the first
                    // layout; provincePrefix keeps its earlier value.
                    Button(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 10.dp,
                                end = 16.dp
                            ),
                        shape = RoundedCornerShape(10.dp),
                        contentPadding = PaddingValues(
                            start = 20.dp,
                            top = 6.dp,
                            end = 20.dp,
                            bottom = 6.dp
                        ),
                        enabled = true,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF1c87fd),
                            contentColor = Color.White
                        ),
                        onClick = {
                            textVal = activity.carNumber?.drop(1) ?: ""
                            nonShow = true
                        }
                    ) {
                        Text(text = "重新输入", fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
