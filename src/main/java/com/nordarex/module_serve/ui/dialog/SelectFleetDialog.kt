package com.nordarex.module_serve.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_0041826_8
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.vm.FleetViewModel
import kotlin.jvm.internal.Ref

/**
 * 选择车队弹窗
 */
class SelectFleetDialog : BaseDialogHelper() {

    @Composable
    private fun ItemCarDetailLayout() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height((353 + 20).dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 43.dp)
                .background(Color.Transparent)
                .clip(RoundedCornerShape(16.dp))
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()) {
                items(mViewModel?.belongEntListEntity?.size ?: 0) {
                    ListItem(
                        mViewModel?.belongEntListEntity?.get(it)?.entName,
                        mViewModel?.belongEntListEntity?.get(it)?.tenantId?.toString(),
                        it
                    )
                }
            }
        }
    }

    @Composable
    private fun ListItem(itemFleetName: String?, itemFtenantId: String?, index: Int) {
        // A missing name shows as "null", which a tap reports as a name that could not be fetched.
        var fleetName = itemFleetName ?: "null"
        var tenantId = itemFtenantId
        // Only when both the name and the tenant id are empty or the text "null" (any case) does
        // the row fall back to "null" and "0". If only one is missing, both values pass through
        // unchanged.
        if ((TextUtils.isEmpty(fleetName) || "null".equals(fleetName,true))
            &&(TextUtils.isEmpty(tenantId)|| "null".equals(tenantId,true))){
            fleetName = "null"
            tenantId = "0"
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .click(SelectFleetDialogListItemClick(Ref.ObjectRef<String?>().apply { element = fleetName },
                    Ref.ObjectRef<String?>().apply { element = tenantId }, this)),
            horizontalAlignment = Alignment.CenterHorizontally) {

            SpacerH(12)

            DwText(
                text = fleetName,
                fontSize = 16.sp,
                maxLines = 1,
                color = if (Constans.curFleetName==fleetName) cl_0A59F7 else cl_041826,
                overflow = TextOverflow.Ellipsis
            )

            SpacerH(13)
            // The divider is hidden on the last row. With size 3, index 2 gives 3 == 3, so there
            // is no divider.
            androidx.compose.animation.AnimatedVisibility(visible = mViewModel!!.belongEntListEntity!!.size != (index + 1)) {
                //分割线
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(0.5.dp)
                        .background(cl_0041826_8)
                )
            }
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance. It is true from show() until dismissal, so
         * a second show() opens no second dialog.
         */
        private var show: Boolean = false
        internal var mViewModel: FleetViewModel? = null
        internal var block:()->Unit={}
        fun show(
            viewModel: FleetViewModel,
            canceledBack: Boolean = true,
            canceledOnTouchOutside: Boolean = false,
            block: () -> Unit = {},
        ) {

            // These are assigned before the duplicate check, so an already open dialog uses the
            // newest view model and callback.
            this.mViewModel = viewModel
            this.block = block

            //去除重复show
            if (show) return
            val dialog=SelectFleetDialog()
            dialog.apply {
                setCanceledBack(canceledBack)
                setCanceledOnTouchOutside(canceledOnTouchOutside)

                //custom
                setGravity(Gravity.BOTTOM)
                setDimEnabled(true)
            }
            dialog.show((com.blankj.utilcode.util.ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
            show = true
            // The fetch starts after the dialog is shown, and the list reads belongEntListEntity
            // whenever it composes.
            mViewModel!!.getBelongEnt()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also covers dismissal by back or outside touch, letting the next show() open a
        // fresh dialog.
        show=false
    }

    /**
     * Be called to have the fragment instantiate its user interface view. This is optional, and
     * non-graphical fragments can return null (which is the default implementation). This will be
     * called between [.onCreate] and [.onActivityCreated].
     *
     *
     * If you return a View from here, you will later be called in [.onDestroyView] when
     * the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views
     * in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should
     * be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     * saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?  =ComposeView(requireActivity()).apply {
        setContent {
            ItemCarDetailLayout()
        }
    }

}
