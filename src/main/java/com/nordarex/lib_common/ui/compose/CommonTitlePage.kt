/*
 * Composables that frame a screen with a title bar. CommonTitlePage makes the status bar
 * transparent and overrides the density so sizes scale with screen width. It then builds a
 * Scaffold whose bottom bar can reserve navigation-bar space, and a Column holding an optional
 * title bar, an optional divider and a Surface for the caller's content. CommonTitleView draws the
 * 44dp bar itself, and the page passes its title, icon, colors, flags and callbacks straight
 * through to it.
 */
package com.nordarex.lib_common.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.dylanc.longan.pxToDp
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun CommonTitlePage(
    title: String,
    modifier: Modifier = Modifier,
    showBackIcon: Boolean = true,
    isHuaweiDevice: Boolean = false,
    @DrawableRes backIcon: Int = R.drawable.ic_back_black,
    backClick: (() -> Unit)? = null,
    showTitleBottomLine: Boolean = false,
    showTitleView: Boolean = true,
    titleBackground: Color = cl_EFF1F2,
    backgroundPageColor: Color = cl_EFF1F2,
    rightContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The status bar color is set directly during composition, so it is applied again on every
    // recomposition. Icons are dark when the theme is light.
    val systemUiController = rememberSystemUiController()
    val useDarkIcons = MaterialTheme.colors.isLight
    systemUiController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = useDarkIcons
    )

    val density = LocalDensity.current
    val context = LocalContext.current
    // This is the raw pixel width. For example, a 1080 px wide screen gives a density of 3.0, so
    // 360.dp equals 1080 px, while a 1440 px screen gives 4.0. The font scale is carried over, so
    // the user's text-size setting still multiplies sp values.
    val screenWidth = context.resources.displayMetrics.widthPixels
    // Scale layouts so the screen width always spans 360 units
    val newDensity = Density(screenWidth / 360f, fontScale = density.fontScale)

    // Every dp and sp inside this block, including the bottom spacer and the 44dp title bar, is
    // resolved with the width-based density instead of the device density.
    CompositionLocalProvider(LocalDensity provides newDensity) {

        Scaffold(

            topBar = {},

            bottomBar = {

                if (!isHuaweiDevice) {
                    // BarUtils reports the navigation bar height in pixels, and pxToDp turns it
                    // into a dp value for the spacer. When isHuaweiDevice is true, no spacer is
                    // added and the bottom bar has no height.
                    val height =
                        pxToDp(BarUtils.getNavBarHeight().toFloat())
                    Spacer(
                        Modifier.height(height.dp)
                            .background(cl_EFF1F2)
                            .fillMaxWidth()
                    )
                }

            }

        ) {
            // The caller's modifier comes first. The background is applied before the Scaffold's
            // inner padding, so the padded strip above the bottom bar is also painted with
            // backgroundPageColor.
            Column(
                modifier = modifier
                    .background(backgroundPageColor)
                    .padding(it)
            ) {
                if (showTitleView) {
                    CommonTitleView(
                        title,
                        backIcon,
                        titleBackground,
                        showBackIcon,
                        rightContent,
                        backClick
                    )
                }
                if (showTitleBottomLine) {
                    Divider()
                }
                // The title bar and divider are measured first, so fillMaxSize gives the content
                // all the remaining height below them.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = backgroundPageColor
                ) {
                    content()
                }
            }
        }
    }

}


@Composable
fun CommonTitleView(
    name: String,
    @DrawableRes backIcon: Int = R.drawable.ic_back_black,
    titleBackground: Color = cl_EFF1F2,
    showBackIcon: Boolean = true,
    rightContent: (@Composable () -> Unit)? = null,
    backClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .background(titleBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        ConstraintLayout(

            modifier = Modifier
                .fillMaxWidth()
                .background(titleBackground)
                .height(44.dp)

        ) {

            // The title is linked to both parent edges, so it is centered on the full bar width no
            // matter what sits in the back-icon or right slots.
            val (backIconView, titleView, rightRef) = createRefs()

            Row(
                modifier = Modifier.constrainAs(titleView) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = name,
                    color = cl_ff000000,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 17.sp,
                    maxLines = 1
                )
            }

            // The icon is vertically aligned with the title row and placed 16dp from the start. A
            // tap invokes backClick only when it is non-null, so with no callback the tap does
            // nothing.
            if (showBackIcon) {

                ImageCompose(
                    backIcon,
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(backIconView) {
                            top.linkTo(titleView.top)
                            bottom.linkTo(titleView.bottom)
                            start.linkTo(parent.start, 16.dp)
                        }.click {
                            backClick?.invoke()
                        }
                )
            }
            // This Surface is composed even when rightContent is null, so the right slot then
            // holds an empty Surface pinned 16dp from the end.
            Surface(
                modifier = Modifier
                    .background(titleBackground)
                    .constrainAs(rightRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 16.dp)
                    }
            ) {
                rightContent?.invoke()
            }
        }
    }
}
