/*
 * Holds four stateless composable lambdas, each typed with an AnimatedVisibilityScope receiver so
 * it can be passed as content to an AnimatedVisibility call. Two draw a status label row that
 * starts with commonDivider, one draws an arrow icon, and one draws a small tinted badge holding a
 * single character. Keeping them as vals in an object means every caller reuses the same lambda
 * instances.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_1A0066FF
import com.nordarex.lib_common.ui.compose.cl_31424F
import com.nordarex.lib_common.ui.compose.cl_FF352C

internal object ComposableSingletons {

	/**
	 * The Row wraps its width to its content and fills the parent's height, so
	 * Alignment.CenterVertically centres the label within the host's full height.
	 */
	val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
		Row(
			modifier = Modifier
				.wrapContentWidth()
				.fillMaxHeight(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			// Called first so that, with Arrangement.Start, its output sits to the left of the
			// label.
			commonDivider()
			DwText(
				"已停机",
				color = cl_FF352C,
				fontSize = 10.sp,
				fontWeight = FontWeight.Medium
			)
		}
	}

	/**
	 * Same layout as lambda1; only the text "未实名" and the cl_31424F colour differ, so layout
	 * changes should be made to both.
	 */
	val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
		Row(
			modifier = Modifier
				.wrapContentWidth()
				.fillMaxHeight(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			commonDivider()
			DwText(
				"未实名",
				color = cl_31424F,
				fontSize = 10.sp,
				fontWeight = FontWeight.Medium
			)
		}
	}

	/**
	 * Given a fixed 12 by 24 dp size rather than one taken from the drawable.
	 */
	val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
		ImageCompose(
			id = R.drawable.ic_arrow_right,
			modifier = Modifier.size(12.dp, 24.dp),
		)
	}

	/**
	 * clip comes before background, so the cl_1A0066FF fill is cut to the 2 dp rounded corners; if
	 * the order were reversed, the fill would keep square corners.
	 */
	val lambda4: @Composable AnimatedVisibilityScope.() -> Unit = {
		Box(
			modifier = Modifier
				.clip(RoundedCornerShape(2.dp))
				.size(18.dp)
				.background(color = cl_1A0066FF),
			contentAlignment = Alignment.Center,
		) {
			// contentAlignment centres this single character inside the 18 dp square.
			DwText(
				text = "我",
				color = cl_0A59F7,
				fontSize = 10.sp,
				fontWeight = FontWeight.Medium
			)
		}
	}

}
