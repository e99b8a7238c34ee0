/*
 * Shows the detail screen for one vehicle. initView reads the VIN and the role from the launching
 * intent and sets up two vertical lists. onResume asks the view model for that vehicle each time
 * the screen becomes visible, and each non-null result fills the picture and both lists. The first
 * detail group goes to the base-info list, with an adapter chosen by role, and the second group
 * goes to the config list. In the owner role, tapping the "车辆名称" or "车牌号" row opens an edit screen
 * with the current values and the VIN, and the reload in onResume shows the new value on return.
 */
package com.nordarex.module_mine.ui

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.module_mine.R
import com.nordarex.module_mine.databinding.ActivityVehicleDetailListBinding
import com.nordarex.module_mine.entity.VehicleDetailList
import com.nordarex.module_mine.ui.adapter.VehicleDetailAdapter
import com.nordarex.module_mine.ui.adapter.VehicleDetailForDriverAdapter
import com.nordarex.module_mine.ui.vm.VehicleDetailViewModel

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_mine/VehicleDetailActivity")
class VehicleDetailActivity :
    MVVMActivity<ActivityVehicleDetailListBinding, VehicleDetailViewModel>() {

    /**
     * Null when the intent has no "vin" extra; in that case initRequestData sends no request and
     * the screen stays empty.
     */
    private var mVin: String? = null
    /**
     * Falls back to Role_Owner when the extra is absent, so a caller that passes no role gets the
     * owner view with editable rows.
     */
    private var mRoleOwner: Int = 0

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding!!.commonTitleBar.root)
        mVin = intent.getStringExtra("vin")
        mRoleOwner = intent.getIntExtra("Role_Owner", MyTruckListActivity.Role_Owner)
        mBinding!!.commonTitleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding!!.commonTitleBar.tvTitle.text = "车辆详情"
        mBinding!!.rvBaseinfoList.layoutManager = LinearLayoutManager(this@VehicleDetailActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        mBinding!!.rvConfigList.layoutManager = LinearLayoutManager(this@VehicleDetailActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

    }

    override fun onResume() {
        super.onResume()
        // Loading here instead of once in initView refreshes the data after the user comes back
        // from an edit screen. mVin is already set because initView runs during creation, before
        // the first resume.
        initRequestData()
    }

    override fun initObserve() {
        mViewModel.vehicle.observe(this) {
            // Null emissions are ignored, so a failed or empty load leaves the previously shown
            // detail in place.
            it ?: return@observe
            setDetailView(it)
        }
    }

    override fun initRequestData() {
        mVin?.let { mViewModel.getVehicleDetail(it) }
    }

    /**
     * Needs detailInfoList to hold at least two groups, with index 0 as base info and index 1 as
     * configuration; fewer groups throw an index error. Each call builds new adapters, so a reload
     * replaces the rows instead of adding to them. A role that is neither owner nor driver leaves
     * the base-info list without a new adapter.
     */
    private fun setDetailView(list: VehicleDetailList) {
        Glide.with(this).load(list.picUrl).into(mBinding!!.ivVehiclePic)
        if (mRoleOwner==MyTruckListActivity.Role_Owner){
            val detailAdapter = VehicleDetailAdapter(R.layout.item_detail_vehicle)
            mBinding!!.rvBaseinfoList.adapter = detailAdapter
            detailAdapter.setNewInstance(list.detailInfoList[0].items.toMutableList())
            detailAdapter.setOnItemClickListener { adapter, view, position ->
                val key = list.detailInfoList[0].items[position].key
                if (key=="车辆名称"){
                    val intent=Intent(this,ChangeCarNameActivity::class.java)
                    // Values are found by key, so a missing row puts a null extra into the intent
                    // instead of failing.
                    intent.putExtra("CarName",list.detailInfoList[0].items.find { it.key=="车辆名称" }?.value)
                    intent.putExtra("VIN",list.detailInfoList[0].items.find { it.key=="VIN" }?.value)
                    ActivityUtils.startActivity(intent)
                }else if (key=="车牌号"){
                    val intent=Intent(this,CarNumberActivity::class.java)
                    intent.putExtra("VIN",list.detailInfoList[0].items.find { it.key=="VIN" }?.value)
                    intent.putExtra("CarNumber",list.detailInfoList[0].items.find { it.key=="车牌号" }?.value)
                    ActivityUtils.startActivity(intent)
                }
            }
        }else if (mRoleOwner==MyTruckListActivity.Role_Driver){
            val driverDetailAdapter = VehicleDetailForDriverAdapter(R.layout.item_detail_vehicle)
            mBinding!!.rvBaseinfoList.adapter = driverDetailAdapter
            driverDetailAdapter.setNewInstance(list.detailInfoList[0].items.toMutableList())
        }

        // Configuration rows use the owner adapter whatever the role, but no click listener is
        // attached to them.
        val configAdapter = VehicleDetailAdapter(R.layout.item_detail_vehicle)
        mBinding!!.rvConfigList.adapter = configAdapter
        configAdapter.setNewInstance(list.detailInfoList[1].items.toMutableList())
    }
}
