/*
 * Shows a bottom-sheet dialog that lists one production domain and five test domains as tappable
 * rows, each with a check icon. show() builds the dialog, sets its cancel, gravity and animation
 * options, and attaches it to the top activity. onCreateView hosts IdentityDialogLayout through
 * ComposeViewBindLife. Tapping a row writes the chosen constant into HTTPUrlMannage.urlDomain and
 * into local Compose state, which moves the selected icon to that row.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.cl_D8D8D8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_https.constans.HTTPUrlMannage

class ChnageDomainDialog : BaseDialogHelper() {
    @Composable
    @Preview
    fun IdentityDialogLayout() {
        // Seeded once from HTTPUrlMannage.urlDomain on first composition. If that value matches
        // none of the constants below, every row starts unchecked. If two constants were equal,
        // both of their rows would show as checked.
        var domain = remember{mutableStateOf(HTTPUrlMannage.urlDomain)}
        val reloadScope = rememberCoroutineScope()
        // The outer padding comes before the clip, so the 16dp margins stay outside the rounded
        // white card. The later bottom padding of 20dp lies inside the card.
        val modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(bottom = 20.dp)

        Column(modifier = modifier) {

            Divider(color = cl_D8D8D8, thickness = 0.5.dp, modifier = Modifier

            )
            // Each handler sets the shared domain first and then the local state. The state write
            // recomposes this column, so the check icon moves to the tapped row.
            itemDomain("正式环境",domain.value == HTTPUrlMannage.PING_DOMAIN){
                HTTPUrlMannage.urlDomain = HTTPUrlMannage.PING_DOMAIN
                domain.value = HTTPUrlMannage.PING_DOMAIN
            }
            itemDomain("测试环境1",domain.value == HTTPUrlMannage.TEST_DOMAIN){
                HTTPUrlMannage.urlDomain = HTTPUrlMannage.TEST_DOMAIN
                domain.value = HTTPUrlMannage.TEST_DOMAIN
            }
            itemDomain("测试环境2",domain.value == HTTPUrlMannage.TEST1_DOMAIN){
                HTTPUrlMannage.urlDomain = HTTPUrlMannage.TEST1_DOMAIN
                domain.value = HTTPUrlMannage.TEST1_DOMAIN
            }
            itemDomain("测试环境3",domain.value == HTTPUrlMannage.TEST2_DOMAIN){
                HTTPUrlMannage.urlDomain = HTTPUrlMannage.TEST2_DOMAIN
                domain.value = HTTPUrlMannage.TEST2_DOMAIN
            }

            itemDomain("测试环境4",domain.value == HTTPUrlMannage.TEST3_DOMAIN){
                HTTPUrlMannage.urlDomain = HTTPUrlMannage.TEST3_DOMAIN
                domain.value = HTTPUrlMannage.TEST3_DOMAIN
            }
            itemDomain("测试环境5",domain.value == HTTPUrlMannage.TEST4_DOMAIN){
                HTTPUrlMannage.urlDomain = HTTPUrlMannage.TEST4_DOMAIN
                domain.value = HTTPUrlMannage.TEST4_DOMAIN
            }


        }
    }

    /**
     * Draws one full-width row, 48dp high, with the label on the left and the selected or
     * unselected icon on the right, and the whole row is the tap target. showLine is never passed
     * by the caller, so every row, including the last, ends with a divider.
     */
    @Composable
    fun itemDomain(string: String, isSelect: Boolean = false, showLine: Boolean = true, click : ()->Unit) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .click {
                        click.invoke()
                    }
                    .height(48.dp), horizontalArrangement = Arrangement.SpaceBetween,

                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = string)
                ImageCompose(
                    if (isSelect) R.mipmap.ic_clause_sel else R.mipmap.ic_clause_unsel
                )
            }
            if (showLine) {
                Divider(color = cl_D8D8D8, thickness = 0.5.dp)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeViewBindLife(this) {
            IdentityDialogLayout()
        }
    }

    companion object {
        fun show() {
            val dialog = ChnageDomainDialog()
            // Both the back press and a touch outside the dialog dismiss it. It is anchored to the
            // bottom and slides in using dialog_anim_bottom.
            dialog.setCanceledBack(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimations(R.style.dialog_anim_bottom)
            // The top activity must be a FragmentActivity. Otherwise, or if there is no top
            // activity, this cast throws before the dialog is shown.
            val activity = ActivityUtils.getTopActivity() as FragmentActivity
            dialog.show(activity.supportFragmentManager)
        }
    }
}
