/*
 * Shows a bottom-anchored dialog where the user picks one of two identities, coded 1 for teacher
 * and 2 for student, and passes the pick to a callback. The companion show sets the fields and
 * window behaviour, then shows the dialog on the top activity's fragment manager. onCreateView
 * hosts the Compose layout, whose selection starts from def. Only the confirm button calls block.
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IdentityDialog : BaseDialogHelper() {
    var block: ((Int) -> Unit) = {}
    /**
     * Initial selection: 1 marks the teacher row and 2 the student row. Any other value marks
     * neither until a row is tapped.
     */
    var def = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = ComposeView(requireActivity())
        view.setContent {
            IdentityDialogLayout()
        }
        return view
    }

    companion object {
        /**
         * The activity returned by ActivityUtils.getTopActivity() must be a FragmentActivity, otherwise this cast throws.
         */
        fun show(default: Int, result: (Int) -> Unit) {
            IdentityDialog().apply {
                // Both fields are set before show(), so the composition built in onCreateView
                // already sees the caller's default and callback.
                this.def = default
                this.block = result
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setAnimations(R.style.dialog_anim_bottom)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    @Composable
    @Preview
    fun IdentityDialogLayout() {
        // remember seeds the state from def only on first composition. For example, show(2, …)
        // opens with the student row marked.
        var selected by remember { mutableStateOf(def) }

        val scope: CoroutineScope
        scope = rememberCoroutineScope()

        // The first padding sits outside the clip and white background, leaving a 16dp margin
        // around the card. The trailing bottom padding falls inside it, giving 20dp of white below
        // the buttons.
        ConstraintLayout(
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(color = Color.White)
                .padding(bottom = 20.dp),
        ) {

            // The first reference is discarded and never constrained.
            val (_, teacher, student, _cancel, _sure) = createRefs()

            //列表
            DialogItem(Modifier.constrainAs(teacher) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }, R.mipmap.ic_dialog_d_v_1, R.string.teacher, selected == 1) {
                selected = 1
            }

            DialogItem(Modifier.constrainAs(student) {
                top.linkTo(teacher.bottom, margin = 8.dp)
                start.linkTo(parent.start)
            }, R.mipmap.ic_dialog_d_v_2, R.string.student, selected == 2) {
                selected = 2
            }


            //取消
            DialogButton(Modifier.constrainAs(_cancel) {
                // The buttons link to each other's edges, forming a horizontal chain. With
                // fillToConstraints they share the row width.
                top.linkTo(student.bottom, margin = 20.dp)
                start.linkTo(parent.start)
                end.linkTo(_sure.start)
                width = Dimension.fillToConstraints
            }, R.string.cancel, 4) {
                // Dismisses without calling block, so the caller gets no result on cancel.
                dismissAllowingStateLoss()
            }

            //确定
            DialogButton(Modifier.constrainAs(_sure) {
                top.linkTo(student.bottom, margin = 20.dp)
                start.linkTo(_cancel.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }, R.string.determine, 5) {
                scope.launch {
                    dismissAllowingStateLoss()
                    // selected holds the last tapped row, so that value is what the caller
                    // receives.
                    block(selected)
                }
            }

        }
    }

}
