/*
 * Shows a loading indicator as a dialog fragment whose body is a Compose view: a 126dp dark
 * rounded square with a continuously spinning icon above one line of text. The companion object
 * keeps at most one instance in a static field. show creates, configures and displays that
 * instance, and dissmis dismisses it and clears the field so the next show builds a fresh one.
 */
package com.nordarex.lib_base.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.R
import com.nordarex.lib_base.utils.setOwners

class LoadingDialog : BaseDialogHelper() {
    /**
     * A plain property, not Compose state, read when the view is composed, so it must be set
     * before the view is created (show assigns it inside apply); later changes are not observed.
     */
    var content = "加载中，请稍等"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = requireActivity()
        activity.setOwners()
        return ComposeView(activity).apply {
            setContent {
                ConstraintLayout(
                    Modifier
                        .size(126.dp)
                        .background(Color(0xFF333333), RoundedCornerShape(16.dp))
                ) {
                    val (img, text) = createRefs()
                    // Transition value is never read; the visible rotation comes from the Animatable below
                    val infiniteTransition = rememberInfiniteTransition()
                    val zRotation by infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1500, easing = LinearEasing)
                        )
                    )
                    val imageBitmap = ImageBitmap.imageResource(R.drawable.ic_loading)
                    // remember keeps the same Animatable across recompositions, so the angle is
                    // not reset to 0 each time the content recomposes.
                    val zRotationAnimation1 = remember {
                        Animatable(0f)
                    }
                    // The key is the constant true, so the effect starts once when the content
                    // enters composition and is cancelled when it leaves; with an infinite spec
                    // animateTo never finishes. The angle runs linearly from 0 to 360 in 1500 ms
                    // and then restarts (e.g. 90 degrees after 375 ms), and 360 and 0 look the
                    // same, so the spin shows no jump.
                    LaunchedEffect(true){
                        zRotationAnimation1.animateTo(
                            targetValue = 360f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(1500, easing = LinearEasing)
                            ),
                        )
                    }
                    Surface(modifier = Modifier
                        .size(36.dp)
                        .constrainAs(img) {
                            // The icon's top sits 26dp below the box's top and the text's bottom
                            // sits 26dp above the box's bottom. Linking both start and end to the
                            // parent centres each of them horizontally.
                            top.linkTo(parent.top, margin = 26.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .graphicsLayer {
                            // The value is read inside the graphicsLayer block, so each animation
                            // frame updates only the layer's rotation.
                            rotationZ = zRotationAnimation1.value
                        },
                        color = Color.Transparent
                    ) {
                        Image(bitmap = imageBitmap, contentDescription = null)
                    }
                    Text(
                        text = content, modifier = Modifier
                            .constrainAs(text) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom, margin = 26.dp)
                            },
                        color = Color.White
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Holds the single instance shared by show and dissmis.
         */
        private var loadDialog: LoadingDialog? = null
        fun dissmis(context: FragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity) {
            try {
                loadDialog?.dismiss()
                loadDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
                // The field is cleared on failure as well, so a failed dismiss does not block
                // later show calls.
                loadDialog = null
            }
        }

        fun show(
            context: FragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity,
            text: String = "加载中，请稍等"
        ) {
            // A finishing activity gets no dialog.
            if (context is Activity && context.isFinishing) {
                return
            }
            // A second show while one is attached does nothing, and the first message stays. A
            // held instance that is not added is replaced, and its reference is dropped.
            if (loadDialog != null && loadDialog!!.isAdded) {
                return
            }
            loadDialog = LoadingDialog().apply {
                setCanceledBack(false)
                setDimEnabled(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.CENTER)
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT.toFloat())
                content = text
            }
            // Displays through the activity's support fragment manager.
            loadDialog?.show(context.supportFragmentManager)
        }
    }
}
