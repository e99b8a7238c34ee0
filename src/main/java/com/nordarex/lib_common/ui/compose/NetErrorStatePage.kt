/*
 * Shows a full-screen network-error state: an image and two lines of text stacked near the top,
 * and a rounded refresh button near the bottom, positioned with a ConstraintLayout. The button
 * runs the caller's btClick only when NetworkUtils reports a connection; otherwise it shows a
 * toast. NetErrorStatePage wraps NetErrorState and adds a full-size background.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.R

@Preview
@Composable
fun NetErrorState(
    modifier: Modifier = Modifier.fillMaxSize(),
    btClick: () -> Unit = {}
) {
    ConstraintLayout(modifier = modifier) {
        // The column is anchored only at its top, so fillMaxWidth with CenterHorizontally centers
        // its content, while the button is centered by linking both its start and end.
        val (text, button) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(text) {
                    top.linkTo(parent.top, 150.dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ImageCompose(
                id = R.mipmap.ic_no_network,
                modifier = Modifier.size(
                    200.dp,
                    180.dp,
                )
            )
            Spacer(Modifier.size(12.dp))
            Text(
                "网络请求失败",
                color = cl_041825,
                fontSize = 14.sp,
            )
            Spacer(Modifier.size(12.dp))
            Text(
                "请检查您的网络设置，刷新一下吧",
                color = cl_939494,
                fontSize = 12.sp,
            )
        }
        // Modifier order matters: size fixes 180x48 first, clip then rounds it with a 24dp radius
        // (half the height, giving fully round ends), and background comes after clip so the fill
        // follows that shape.
        BoxText(
            text = "刷新",
            Color.White,
            16.sp,
            modifier = Modifier
                .click({
                    // Only retry when the network is reachable, otherwise tell the user
                    if (NetworkUtils.isConnected())
                        btClick()
                    else
                        ToastHelper.show("网络异常，请检查网络设置")
                })
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom, 44.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(180.dp, 48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(cl_0958f6),
        )
    }
}

/**
 * Preview works for both functions because every parameter has a default.
 */
@Preview
@Composable
fun NetErrorStatePage(
    btClick: () -> Unit = {}
) {
    // fillMaxSize is repeated because passing a modifier replaces the default one rather than
    // adding to it.
    NetErrorState(modifier = Modifier
        .fillMaxSize()
        .background(cl_EFF1F2),
        btClick = btClick)
}
