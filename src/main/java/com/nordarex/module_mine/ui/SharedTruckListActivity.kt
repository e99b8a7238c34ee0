/*
 * Shows who a vehicle, identified by the "vin" intent extra, has been shared with, and lets the
 * user open the sharing screen or revoke a share. Each onResume asks the view model for the list;
 * the sharedList observer stores the result in vehicleSharedList and fills the adapter. The add
 * button and the header both read that stored value, so they act on the latest response. Header
 * pictures and text come from intent extras; only the share count comes from the response.
 */
package com.nordarex.module_mine.ui

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.ktx.getViewId
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.visible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_mine.R
import com.nordarex.module_mine.databinding.ActivitySharedTruckListBinding
import com.nordarex.module_mine.entity.VehicleSharedList
import com.nordarex.module_mine.ui.adapter.VehicleSharedAdapter
import com.nordarex.module_mine.ui.vm.SharedTruckListViewModel
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_mine/SharedTruckListActivity")
class SharedTruckListActivity: MVVMActivity<ActivitySharedTruckListBinding, SharedTruckListViewModel>() {

    private var mVin: String? = null
    private var mSharedNum: Int = 0

    private lateinit var vehicleSharedAdapter: VehicleSharedAdapter

    /**
     * Null until the first sharedList emission; reassigned on every emission, including null ones.
     */
    private var vehicleSharedList: VehicleSharedList? = null

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.root)
        mVin = intent.getStringExtra("vin")
        mSharedNum = intent.getIntExtra("sharedNum", 0)
        mBinding.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.commonTitleBar.tvTitle.text = "分享"
        mBinding.btnAdd.setOnClickListener {
            // Before any response arrives this falls back to 0, so tapping the button shows the
            // toast rather than opening ShareCar.
            val availableCount = vehicleSharedList?.shareInfo?.availableCount ?: 0
            if (availableCount > 0) {
                "/module_mine/ShareCar".jump {
                    withString("vin", mVin)
                }
            } else {
                ToastHelper.show("暂无可分享车辆")
            }
        }
        mBinding.rvList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        vehicleSharedAdapter = VehicleSharedAdapter(R.layout.item_vehicle_shared)
        mBinding.rvList.adapter = vehicleSharedAdapter
        // 列表底部留出空白
        val view = FrameLayout(this)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(85f)
        );
        // The adapter is created here, and refreshTopView calls it, so refreshTopView relies on
        // this having run first.
        vehicleSharedAdapter.addFooterView(view)
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
        mViewModel.sharedList.observe(this){
            vehicleSharedList = it
            // A null response and a response with an empty sharedList both take the else branch,
            // e.g. sharedList of size 0 after the last share is revoked.
            if (it != null && it.sharedList.size != 0) {

                // 如果有分享的车辆, 设置列表视图
                setSharedListView(it)
                refreshTopView()
            } else {
                // 没有分享的车辆时, 刷新顶部并显示空视图
                refreshTopView()
                Log.d(
                    "SharedTruckListUi",
                    "initObserve-vehicleSharedList.sharedList: ${vehicleSharedList?.sharedList}"
                )
                // Hands the adapter the received, possibly empty or null, list so rows from an
                // earlier response are replaced before the empty layout is set.
                vehicleSharedAdapter.setNewInstance(vehicleSharedList?.sharedList?.toMutableList())
                vehicleSharedAdapter.setEmptyView(R.layout.empty_share_vehicle)
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs against the cached response before the new request returns, so on the first resume
        // the header stays hidden until data arrives.
        refreshTopView()
        mVin?.let {
            // Re-requesting on every resume brings back shares added on the ShareCar screen; with
            // no "vin" extra nothing is requested.
            mViewModel.shareListByVin(it, DKHelper.mobileId)
        }
    }

    private fun refreshTopView() {
        Log.d("SharedTruckListUi", "refreshTopView-vehicleSharedList?.sharedList?.size: ${vehicleSharedList?.sharedList?.size}")
        // The header is hidden both before any response and when the list is empty; only a
        // non-empty list shows it.
        if (vehicleSharedList == null || vehicleSharedList?.sharedList?.size == 0) {
            Log.d("SharedTruckListUi", "refreshTopView: vehicleSharedList?.sharedList?.size == 0")
            vehicleSharedAdapter.setEmptyView(R.layout.empty_share_vehicle)
            setTopViewVisible(false)
            return
        }
        setTopViewVisible(true)
    }

    private fun setTopViewVisible(flag: Boolean) {
        if (flag) {
            // Picture, name and plate come from intent extras on each call, so they stay the same
            // across responses.
            Glide.with(this).load(intent.getStringExtra("vehiclePic")).into(mBinding.ivVehiclePic)
            mBinding.ivVehiclePic.visible()
            mBinding.tvVehicleName.visible()
            mBinding.tvVehiclePlateNumber.visible()
            mBinding.tvSharedNum.visible()
            mBinding.tvVehicleName.text = intent.getStringExtra("vehicleName")
            mBinding.tvVehiclePlateNumber.text = intent.getStringExtra("plateNumber")
            mBinding.tvSharedNum.text = "已分享${vehicleSharedList?.shareInfo?.shareCount} 人"
        } else {
            mBinding.tvVehicleName.gone()
            mBinding.tvVehiclePlateNumber.gone()
            mBinding.ivVehiclePic.gone()
            mBinding.tvSharedNum.gone()
        }
    }

    private fun setSharedListView(vehicleSharedList: VehicleSharedList) {
        refreshTopView()
        vehicleSharedAdapter.setNewInstance(vehicleSharedList.sharedList.toMutableList())
        vehicleSharedAdapter.setOnItemClickListener { adapter, view, position ->

        }
        // Registers the revoke button so its taps reach the child click listener below instead of
        // being ignored.
        vehicleSharedAdapter.addChildClickViewIds(R.id.btn_callback_share)
        vehicleSharedAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.getViewId()) {
                R.id.btn_callback_share -> {
                    if (mVin != null) {
                        BottomTwoBtDialog.show("确定是否撤回该车辆的分享", "取消", "确定") {
                            // The position indexes the list passed into this call, which is the
                            // same content just given to the adapter. On success the list is
                            // fetched again, and the observer then rebinds the rows and header.
                            mViewModel.cancelShare(mVin!!, vehicleSharedList.sharedList[position].id) { result ->
                                if (result) {
                                    ToastHelper.show("撤回成功")
                                    mVin?.let { it1 ->
                                        mViewModel.shareListByVin(it1, DKHelper.mobileId)
                                    }
                                } else {
                                    ToastHelper.show("撤回失败")
                                }
                            }
                        }
                    }
                }
            }
        }
        // Tells the adapter to redraw all rows after its data and listeners are replaced.
        vehicleSharedAdapter.notifyDataSetChanged()
    }


}
