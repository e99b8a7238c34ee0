/*
 * Shared Compose helpers for screens: click modifiers, drawable backgrounds, list and paging
 * scaffolds, a spinning loader, DIN-font text, bottom fade shadows, spacers and tappable span
 * text. CommonLazyColumn is the base list that CommonLazyColumnDatas and CommonRefreshPage fill.
 * It lays ShadowVerticalView over the list's bottom edge, and CommonPagingPage adds the same
 * shadow over RefreshList. clickDefendFast runs on top of click, which turns off the ripple, while
 * clickState keeps a visible indication. BoxText passes its text to DwText, so both default to the
 * DIN font family.
 */
package com.nordarex.lib_common.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.compose.LazyPagingItems
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_common.R

// Ignores clicks arriving within [millis] of the last handled one.
@Composable
fun Modifier.clickDefendFast(millis: Long = 800, onClick: () -> Unit): Modifier {
    // Remembered so the timestamp survives recomposition; starting at 0 means the first click
    // always passes, because the current time minus 0 exceeds any realistic window.
    var timeStamp by remember { mutableStateOf(0L) }
    return click {
        // The comparison is strict, so with the default 800 a click exactly 800 ms later is still
        // dropped. The timestamp is taken after onClick returns, so the window begins once the
        // handler has finished.
        if (System.currentTimeMillis() - timeStamp > millis) {
            onClick()
            timeStamp = System.currentTimeMillis()
        }
    }
}

@Composable
fun Modifier.clickState(cornerRadius: Float = 5f, click: () -> Unit): Modifier {
    // A fresh CompositionLocal is created on every call and never provided, so current always
    // yields its default factory value: DefaultDebugIndication with its corner radius set from
    // cornerRadius converted from dp to px.
    val indication = staticCompositionLocalOf<Indication> {
        DefaultDebugIndication.apply {
            setCornerRadius(SizeUtils.dp2px(cornerRadius))
        }
    }.current
    // Remembered so pressed and hover states persist across recompositions instead of resetting.
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = { click() }
    )
}

@Composable
fun Modifier.setBackground(@DrawableRes backIcon: Int): Modifier =
    drawBehind {
        // The bitmap is loaded inside drawBehind, so it is fetched on each draw pass; drawImage
        // places it at the top-left at its natural pixel size, with no scaling to the element's
        // bounds.
        val bitmap = ImageUtils.getBitmap(backIcon)
        drawImage(bitmap.asImageBitmap())
    }

@Composable
fun CommonLazyColumn(
    content: LazyListScope.() -> Unit
) = ConstraintLayout(modifier = Modifier.fillMaxSize()) {
    // The only reference is used to pin the shadow to the bottom of the layout.
    val (refShadow) = createRefs()
    // The list fills the whole layout without constraints; the shadow is composed after it, so it
    // draws over the last visible rows.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        content()
    }
    ShadowVerticalView(modifier = Modifier
        .fillMaxWidth()
        .constrainAs(refShadow) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        })
}

// Fades in a continuously rotating loading icon while visible.
@Composable
fun AnimLoading(visible: Boolean, @DrawableRes id: Int, size: Int) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Animates from 0 to 360 every 1500 ms and restarts; linear easing keeps the speed steady
        // across the jump from 360 back to 0.
        val rotateAnim = rememberInfiniteTransition()
        val angle by rotateAnim.animateFloat(
            0f, 360f,
            infiniteRepeatable(
                animation = tween(durationMillis = 1500, easing = LinearEasing)
            )
        )
        val bitmap = ImageBitmap.imageResource(id)
        // The canvas is a square of size dp and rotate pivots on its centre, while the bitmap is
        // drawn from the top-left at its pixel size, so the image spins about its own centre only
        // when both sizes match.
        Canvas(modifier = Modifier.size(size.dp)) {
            rotate(angle) {
                drawImage(bitmap)
            }
        }
    }
}

@Composable
fun CommonTheme(
    content: @Composable () -> Unit,
) {
    // Only typography is overridden; colours and shapes keep the Material defaults.
    MaterialTheme(
        typography = Typography,
        content = content
    )
}

@Composable
fun <T> CommonLazyColumnDatas(
    datas: List<T>,
    foodContent: (@Composable LazyItemScope.() -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(T) -> Unit
) {
    // The footer item always follows the data rows, even when foodContent is null; the item is
    // then empty.
    CommonLazyColumn {
        items(datas) {
            itemContent(it)
        }
        item {
            foodContent?.invoke(this)
        }
    }
}

@Composable
fun <T : Any> CommonPagingPage(
    lazyPagingItems: LazyPagingItems<T>,
    emptyDataContent: @Composable BoxScope.() -> Unit,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    backgroundColor: Color = cl_eff1f2,
    itemContent: @Composable LazyItemScope.(T, Int) -> Unit,
    isShowBottonShadow: Boolean = true,
    block: () -> Unit
) = Box(modifier = Modifier.fillMaxSize()) {
    // Whenever itemCount is 0 the empty content is shown, which also covers the time before the
    // paging library delivers its first page.
    if (lazyPagingItems.itemCount == 0) {
        emptyDataContent()
    } else {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (refShadow) = createRefs()
            RefreshList(
                lazyPagingItems = lazyPagingItems,
                backgroundColor = backgroundColor,
                verticalArrangement = verticalArrangement,
                itemContent = {
                    items(lazyPagingItems.itemCount) { index ->
                        lazyPagingItems[index]?.let { itemContent(it, index) }
                    }
                },
                isShowBottonShadow = isShowBottonShadow,
                block = { block() }
            )
            // With the flag off no shadow is composed, and the constrained reference simply goes
            // unused.
            if (isShowBottonShadow) {
                ShadowVerticalView(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(refShadow) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    })
            }
        }
    }
}

@Composable
fun <T> CommonRefreshPage(
    datas: List<T>,
    isRefreshing: Boolean,
    onRefresh: (suspend () -> Unit)? = null,
    emptContent: (@Composable () -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(T) -> Unit
) {
    // The same state object is given to both SwipeRefresh and the header indicator, so they share
    // one refresh state.
    val refreshState = rememberSwipeRefreshState()
    SwipeRefresh(
        isRefreshing,
        refreshState,
        headerIndicator = {
            MsgRefreshHeader(refreshState)
        },
        onRefresh = onRefresh
    ) {
        // With empty data and no emptContent, nothing is drawn inside the refresh container.
        if (datas.isEmpty()) {
            emptContent?.invoke()
        } else {
            CommonLazyColumn {
                items(datas) {
                    itemContent(it)
                }
            }
        }
    }
}

@Composable
fun Modifier.click(click: () -> Unit): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    // indication is null, so taps give no ripple or other visual feedback.
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { click() }
    )
}

@Composable
fun BoxH(
    width: Dp,
    height: Dp,
    color: Color,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier,
    Alignment.TopStart
) {
    // The inner box has a fixed width and height and sits at the top-start of the outer box, which
    // takes the caller's modifier.
    Box(
        modifier = Modifier
            .size(width, height)
            .background(color = color)
    )
}

@Composable
fun BoxText(
    text: String,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null
) = Box(modifier = modifier, contentAlignment = Alignment.Center) {
    // Only text, colour, size and weight are passed on, so the text always uses DwText's DIN
    // default.
    DwText(
        text = text,
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight
    )
}

@Composable
fun DwText(
    text: String,
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    isDin: Boolean = true
) {
    // DIN fonts replace any given font family
    val _fontFamily =
        if (isDin) {
            // Only Normal, Medium and Bold have font files behind them; any other weight is
            // resolved to the closest of these three.
            FontFamily(
                Font(R.font.dinpro, FontWeight.Normal),
                Font(R.font.dinpro_medium, FontWeight.Medium),
                Font(R.font.dinpro_bold, FontWeight.Bold)
            )
        } else fontFamily
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = _fontFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines
    )
}

@Composable
fun ShadowVerticalView(
    height: Int = 60 - SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat()),
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(
                brush = Brush.verticalGradient(
                    arrayListOf(
                        Color(0x00EFF1F2),
                        Color(0xFFEFF1F2),
                        Color(0xFFEFF1F2)
                    )
                )
            )
    )
}

@Composable
fun ShadowVerticalViewForPowerConsumptionRanking(
    modifier: Modifier = Modifier,
    height: Int = SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat()) + 50,
) =
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
                .background(
                    brush = Brush.verticalGradient(
                        arrayListOf(
                            Color(0x00EFF1F2),
                            Color(0xFFEFF1F2),
                            Color(0xFFEFF1F2),
                            Color(0xFFEFF1F2)
                        )
                    )
                )
        )
    }

@Composable
fun SpacerH(int: Int) = Spacer(
    modifier = Modifier.height(int.dp)
)

@Composable
fun SpacerW(int: Int) = Spacer(
    modifier = Modifier.width(int.dp)
)

// Each entry is annotated with its own text so a tap can be mapped back to its click handler.
@Composable
fun SpanText(
    list: List<SpanTextEntity>,
    modifier: Modifier = Modifier
) {
    // Each entry's text serves as both the annotation tag and its value, and each segment gets its
    // own SpanStyle.
    val text = buildAnnotatedString {
        list.forEach {
            withStyle(style = it.spanStyle) {
                pushStringAnnotation(it.text, it.text)
                append(it.text)
            }
        }
    }
    // The text size is fixed at 12 sp by the style, and the entries' SpanStyles are merged over
    // it.
    ClickableText(
        text = text,
        onClick = {
            list.forEach { info ->
                val ann = text.getStringAnnotations(info.text, it, it).firstOrNull()
                if (ann != null) {
                    // Entries without a click handler are skipped silently through the null-safe
                    // call.
                    info.click?.invoke()
                }
            }
        },
        modifier = modifier,
        style = TextStyle(fontSize = 12.sp)
    )
}
