/*
 * Shows the user's vehicles in one RecyclerView, switching between an owner list and a driver
 * list. The tab buttons and onResume only ask the view model for data. The vehicleList and
 * ownerVehicleList observers then build a fresh adapter, attach it and record currentRole.
 * onResume uses that role to choose which list to reload, and item taps pass it on to the detail
 * screen. Both adapters are lateinit and exist only after their observer has fired, so the
 * list-filling methods must run from those observers.
 */
package com.nordarex.module_mine.ui

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.DriverInfo
import com.nordarex.module_mine.entity.OwnerVehicleList
import com.nordarex.module_mine.ui.adapter.DriverVehicleAdapter
import com.nordarex.module_mine.ui.adapter.OwnerVehicleAdapter
import com.nordarex.module_mine.ui.dialog.IdentityDialog
import com.nordarex.module_mine.ui.vm.MyTruckListViewModel
import com.nordarex.module_mine.databinding.ActivityMyTruckListBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_mine/MyTruckListActivity")
class MyTruckListActivity : MVVMActivity<ActivityMyTruckListBinding, MyTruckListViewModel>()  {
   companion object {
       /**
        * Roles travel as plain ints: they are read from the "currentRole" extra, compared with the
        * dialog's choice and sent to the detail screen.
        */
       const val Role_Owner=1
       const val Role_Driver=2
   }



    /**
     * Replaced by a new instance on every emission of the matching LiveData, so reading either one
     * before its first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var driverVehicleAdapter: DriverVehicleAdapter
    private lateinit var ownerVehicleAdapter: OwnerVehicleAdapter


    //Role_Owner车主   Role_Driver司机
    private var currentRole=Role_Owner

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.root)
        mBinding.commonTitleBar.ivBack.setOnClickListener { finish() }
        // With no "currentRole" extra the screen starts on the owner list; a caller passing 2
        // opens the driver list on first resume.
        currentRole=intent.getIntExtra("currentRole", Role_Owner)

        //RecyclerView.VERTICAL(主要是针对LayoutManager来说的),垂直排序方向延展,RecyclerView.HORIZONTAL ，水平排序方向延展。
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mBinding.rvList.layoutManager = layoutManager

        mBinding.commonTitleBar.tvTitle.text = "我的车辆"
        // A tab tap only requests data; the role and adapter change when the response reaches
        // initObserve.
        mBinding.btnOwner.setOnClickListener {
             refreshOwnerTab()
        }
        mBinding.btnDriver.setOnClickListener{
             refreshDriverTab()
        }

    }

    /**
     * The tapped tab gets the first color and the other tab the second, then the owner list is
     * requested; both cvLeft and cvRight are hidden either way. refreshDriverTab mirrors this with
     * the tabs swapped.
     */
    private fun refreshOwnerTab() {
        mBinding.btnOwner.setTextColor(Color.parseColor("#041825"))
        mBinding.btnDriver.setTextColor(Color.parseColor("#939494"))
        getOwnersData()
        mBinding.cvLeft.gone()
        mBinding.cvRight.gone()
    }
    private fun refreshDriverTab() {
        mBinding.btnDriver.setTextColor(Color.parseColor("#041825"))
        mBinding.btnOwner.setTextColor(Color.parseColor("#939494"))
        getDriversData()
        mBinding.cvRight.gone()
        mBinding.cvLeft.gone()
    }

    /**
     * Called only from the vehicleList observer, after driverVehicleAdapter has been assigned. The
     * click handler indexes the list passed in here, so a click position must match the adapter's
     * data.
     */
    private fun setDriversListView(  vehicleList:MutableList<DriverInfo> ) {
        driverVehicleAdapter.setNewInstance(vehicleList)
        driverVehicleAdapter.setOnItemClickListener { adapter, _, position ->
            val vehicleInfo = vehicleList[position]
            jumpToVehicleDetailActivity(vehicleInfo.vin, currentRole)
        }
        driverVehicleAdapter.notifyDataSetChanged()
    }
    private fun setOwnersListView(  vehicleList:OwnerVehicleList ) {
        // The adapter gets a mutable copy, while the click handler reads the original vehicleList
        // at the same position.
        ownerVehicleAdapter.setNewInstance(vehicleList.vehicleList.toMutableList())
        ownerVehicleAdapter.setOnItemClickListener { adapter, _, position ->
            val vehicleInfo = vehicleList.vehicleList[position]
            jumpToVehicleDetailActivity(vehicleInfo.vin, currentRole)
        }
        ownerVehicleAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        // Runs on the first show and on every return from the detail or share screens, reloading
        // the list for the last role whose data arrived.
        if(currentRole==Role_Owner) refreshOwnerTab() else refreshDriverTab()

        super.onResume()
    }




    private fun getDriversData() {
        mViewModel.getVehicleList()
    }

    private fun getOwnersData() {
        mViewModel.getOwnerVehicleList()
    }

    /**
     * The role is sent under the key "Role_Owner" whatever its value; a driver-list tap sends 2
     * under that key.
     */
    private fun jumpToVehicleDetailActivity(vin: String, currentRole: Int) {
        "/module_mine/VehicleDetailActivity".jump {
            withString("vin", vin)
            withInt("Role_Owner", currentRole) //Role_Owner  Role_Driver
        }
    }

    private fun showBottomDialog(default:Int) {
        // The callback receives the chosen role, and any value other than Role_Owner is handled as
        // driver.
        IdentityDialog.show(default){
            if (it==Role_Owner){
                getOwnersData()
                toast("切换到车主身份")
            }else{
                getDriversData()
                toast("切换到司机身份")
            }
        }

    }


    override fun initRequestData() {
    }


    override fun initObserve() {

        // Every emission builds a fresh DriverVehicleAdapter, attaches it to the list and sets
        // currentRole to Role_Driver, so later item clicks pass the driver role to the detail
        // screen.
        mViewModel.vehicleList.observe(this) {
            currentRole=Role_Driver
            driverVehicleAdapter=DriverVehicleAdapter(this,R.layout.item_driver_vehicle)
            mBinding.rvList.adapter=driverVehicleAdapter
            // A null or empty result clears the list and shows the empty-driver layout instead of
            // a blank page.
            if (it != null && it.size > 0) {
                setDriversListView(it)
            } else {
                driverVehicleAdapter.setList(null)
                driverVehicleAdapter.notifyDataSetChanged()
                driverVehicleAdapter.setEmptyView(R.layout.empty_driver_vehicle)
            }
        }

        // The owner's vehicles: a tap opens the detail as owner, a tap on the share count opens
        // the vehicle's share list.
        mViewModel.ownerVehicleList.observe(this) {
            currentRole=Role_Owner
            ownerVehicleAdapter=OwnerVehicleAdapter(R.layout.item_owner_vehicle)
            mBinding.rvList.adapter=ownerVehicleAdapter
            if (it != null && it.vehicleList.isNotEmpty()) {
                setOwnersListView(it)
                ownerVehicleAdapter.addChildClickViewIds(R.id.tv_share_num)
                // position indexes the same it.vehicleList that setOwnersListView gave the
                // adapter, and the share list opens with that vehicle's vin, share count, picture,
                // name and plate.
                ownerVehicleAdapter.setOnItemChildClickListener { _, _, position ->
                    val vehicle = it.vehicleList[position]
                    "/module_mine/SharedTruckListActivity".jump {
                        withString("vin", vehicle.vin)
                        withInt("sharedNum", vehicle.hasSharedCount)
                        withString("vehiclePic", vehicle.picUrl)
                        withString("vehicleName", vehicle.vehicleName)
                        withString("plateNumber", vehicle.plateNumber)
                    }
                }
            } else {
                // The owner adapter is new and was never filled, so only the empty layout is
                // needed here, unlike the driver branch.
                ownerVehicleAdapter.setEmptyView(R.layout.empty_owner_vehicle)
            }
        }


    }


}
