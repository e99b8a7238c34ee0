/*
 * Builds a pull-to-refresh paged list in Compose: RefreshList reads the load states of a
 * LazyPagingItems, shows a full-page error with retry when the initial refresh fails, and
 * otherwise wraps a LazyColumn in SwipeRefresh. Callers add rows through itemContent, and
 * RefreshList appends one footer item chosen by the append load state: the spinning LoadingItem,
 * the retry ErrorItem, or NoMoreItem once paging ends. Both error paths call
 * lazyPagingItems.retry(). A pull calls either refresh() or the caller's block, depending on
 * whether a refresh is already loading.
 */
package com.nordarex.lib_common.ui.compose

import android.util.Log
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.nordarex.lib_common.R

@Composable
fun ErrorContent(retry: () -> Unit) {
    NetErrorStatePage(retry)
}

@Composable
fun ErrorItem(retry: () -> Unit) {
    // Footer shown when loading the next page fails; a tap calls retry, and the button has 100dp
    // of padding below it.
    Button(
        onClick = { retry() },
        modifier = Modifier.padding(bottom = 100.dp),
        content = {})
}

@Composable
fun LoadingItem() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(140.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The rotation runs linearly from 0 to 360 over 3000 ms and then restarts, so the icon
            // turns 120 degrees per second.
            val infiniteTransition = rememberInfiniteTransition(label = "")
            val rotation = infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 3000, easing = LinearEasing)
                ), label = ""
            )
            val image = ImageBitmap.imageResource(R.mipmap.ic_refresh_loading)
            // The bitmap is drawn at its own pixel size from the canvas's top-left corner, while
            // the rotation pivots around the center of the 32dp canvas.
            Canvas(modifier = Modifier.size(32.dp)) {
                withTransform({
                    rotate(rotation.value, pivot = center)
                }
                ) {
                    drawImage(image)
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Text("加载中…", color = cl_939494, fontSize = 14.sp)
        }
    }
}

@Preview
@Composable
fun NoMoreItem() {
    // The paddings stack: the outer one gives 24dp above and 24dp below, and the inner one adds
    // 160dp more, so the text has 184dp of space beneath it.
    Text(
        "到底了～",
        Modifier
            .padding(top = 24.dp, bottom = 24.dp)
            .fillMaxWidth()
            .padding(bottom = 160.dp),
        color = cl_939494,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}


@Composable
fun <T : Any> RefreshList(
    lazyPagingItems: LazyPagingItems<T>,
    listState: LazyListState = rememberLazyListState(),
    refreshState: MySwipeRefreshState = rememberSwipeRefreshState(),
    backgroundColor: Color = Color.White,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    headerIndicator: @Composable () -> Unit = {
        MsgRefreshHeader(refreshState)
    },
    itemContent: LazyListScope.() -> Unit,
    isShowBottonShadow: Boolean = true,
    block: () -> Unit
) {
    // This value is computed on each recomposition, and the onRefresh lambda below reads this
    // snapshot of it.
    val isRefreshing = lazyPagingItems.loadState.refresh is LoadState.Loading
    //初始化信息
    if (lazyPagingItems.loadState.refresh is LoadState.Error) {
        ErrorContent {
            lazyPagingItems.retry()
        }
        return
    }

    SwipeRefresh(
        isRefreshing = isRefreshing,
        refreshState = refreshState,
        headerIndicator = headerIndicator,
        onRefresh = {
            if (isRefreshing) {
                Log.d("RefreshList", "RefreshList: 11")
                block()
            } else {
                Log.d("RefreshList", "RefreshList: 22")
                lazyPagingItems.refresh()
            }
        },
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
                contentPadding = contentPadding,
            reverseLayout = false,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                itemContent()

                if (!isRefreshing) {
                    item {
                        when (lazyPagingItems.loadState.append) {
                            is LoadState.Loading -> {
                                LoadingItem()
                            }
                            is LoadState.Error -> {
                                ErrorItem {
                                    lazyPagingItems.retry()
                                }
                            }
                            is LoadState.NotLoading -> {
                                // The end marker needs the end of paging, more than five items and
                                // the flag all at once; with exactly 5 items nothing is drawn, and
                                // with 6 it appears.
                                if (lazyPagingItems.loadState.append.endOfPaginationReached && lazyPagingItems.itemCount > 5 && isShowBottonShadow) {
                                    NoMoreItem()
                                }
                            }
                        }
                    }
                }
            })
    }

}
