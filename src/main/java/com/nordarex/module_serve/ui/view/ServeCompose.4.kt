package com.nordarex.module_serve.ui.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans

// Search bar with a back button, a plate-number text field and an optional search button.
@Composable
@Preview
fun CarGroupSearchView(
    text: String = "",
    delClick: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
    backClick: () -> Unit = {},
    searchClick: () -> Unit = {},
) {

    // animateContentSize sits before height, so width changes, such as the search button appearing
    // or disappearing, are animated.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .animateContentSize()
            .height(44.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ImageCompose(resId = com.nordarex.lib_common.R.drawable.ic_back_black,
            modifier = Modifier
                .size(24.dp)
                .click { backClick() }
        )


        // weight(1f) gives this pill all the width left after the back icon and the optional
        // search button. clip comes before background so the white fill gets the rounded corners,
        // and a 16dp radius on a 32dp height makes the ends fully round.
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .height(32.dp)
                .weight(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SpacerW(8)
            ImageCompose(resId = R.mipmap.ic_serch, modifier = Modifier.size(18.dp))
            SpacerW(4)
            MyTextField(
                label = "车牌号",
                value = text,
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp),
                onClear = delClick,
                onValueChange = onValueChange,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                onSearch = searchClick
            )
        }
        // The button is only composed while Constans.isShowSearch() is true. The keyboard's search
        // action calls searchClick whether or not the button is shown.
        if (Constans.isShowSearch()) {
            DwText(
                text = "搜索",
                textColor = cl_31424E,
                textSize = 14.sp,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .click {
                        // searchClick runs only when NetworkUtils.B() returns true. Otherwise a
                        // toast is shown and nothing else happens.
                        if (NetworkUtils.B()) {
                            searchClick()
                        } else {
                            ToastHelper.show("网络异常，请检查网络设置")
                        }
                    }
            )
        }
    }
}
