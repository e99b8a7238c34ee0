/*
 * Compose images from two sources: a resource id drawn directly, or a URL fetched as a bitmap
 * through Glide and held in compose state. For a URL, a DisposableEffect keyed on url starts the
 * load into a CustomTarget. The target's callbacks write the bitmap and failed states, and those
 * writes recompose the Image. On disposal the target is cleared, so a load for an old url can no
 * longer write. The painter is the loaded bitmap first, then one of the fallback painters.
 */
package com.nordarex.lib_base.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A drawable or mipmap resource drawn as an Image.
 */
@Composable
fun ImageCompose(
    @DrawableRes id: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null
) {
    // 0 is "no image" to callers whose icon parameter defaults to it (AirConditionerActivity's
    // items): only the space is kept.
    if (id == 0) {
        Box(modifier)
        return
    }
    Image(
        painter = painterResource(id = id),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

/**
 * An image loaded from url through Glide. defaultImage shows until it arrives, errorImage when it
 * can't be loaded; with neither, nothing is drawn meanwhile.
 */
@Composable
fun ImageLoadCompose(
    url: String?,
    modifier: Modifier = Modifier,
    defaultImage: Painter? = null,
    errorImage: Painter? = null,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null
) {
    val context = LocalContext.current
    // Keyed on url, so a new url starts with no bitmap and no failure and the previous picture is
    // not drawn while the next one loads.
    var bitmap by remember(url) { mutableStateOf<Bitmap?>(null) }
    var failed by remember(url) { mutableStateOf(false) }
    DisposableEffect(url) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                failed = true
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Glide calls this when the request is cleared, as in onDispose, and the bitmap
                // may then be recycled, so it is no longer drawn.
                bitmap = null
            }
        }
        if (url.isNullOrEmpty()) {
            failed = true
        } else {
            // The application context does not tie the request to a screen's lifecycle, so only
            // the clear in onDispose stops it.
            Glide.with(context.applicationContext).asBitmap().load(url).into(target)
        }
        onDispose { Glide.with(context.applicationContext).clear(target) }
    }
    // A loaded bitmap wins. On failure with errorImage null, defaultImage is used. With no bitmap
    // and both painters null, painter is null, and nothing is composed, not even the modifier's
    // space.
    val painter = bitmap?.let { BitmapPainter(it.asImageBitmap()) }
        ?: if (failed) errorImage ?: defaultImage else defaultImage
    if (painter != null) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
