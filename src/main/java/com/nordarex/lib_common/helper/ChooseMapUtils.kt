package com.nordarex.lib_common.helper

import android.app.Activity
import android.util.Log
import com.baidu.mapapi.model.LatLng
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_base.utils.toast
import com.xuexiang.xui.XUI
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet

class ChooseMapUtils {

    companion object {

        /***
         *
         * 选择已安装的地图App进行导航
         *
         */
        @JvmStatic
        fun navigateLatLng(activity: Activity, myLatLng: LatLng, toLatLng: LatLng) {
            // The early return happens only when all three checks fail, so a single installed app
            // is enough to show the sheet.
            if (!MapNavigator.isTencentMapInstalled(activity) && !MapNavigator.isBaiduMapInstalled(
                    activity
                ) && !MapNavigator.isAmapInstalled(
                    activity
                )
            ) {
                ToastHelper.show("请至少安装百度地图、高德地图、腾讯地图中的一款")
                return
            }
            // Applies the XUI theme to this activity before any XUI bottom sheet is built from it.
            XUI.initTheme(activity)
            val builder = BottomSheet.BottomListSheetBuilder(activity)
            builder.setTitle("选择地图")
            // These labels also act as keys, because the click listener compares against these
            // exact strings. Renaming one here means its when branch must change too.
            if (MapNavigator.isBaiduMapInstalled(activity)) {
                builder.addItem("百度地图")
            }
            if (MapNavigator.isAmapInstalled(activity)) {
                builder.addItem("高德地图")
            }
            if (MapNavigator.isTencentMapInstalled(activity)) {
                builder.addItem("腾讯地图")
            }
            if (MapNavigator.isTencentMapInstalled(activity) || MapNavigator.isBaiduMapInstalled(
                    activity
                ) || MapNavigator.isAmapInstalled(
                    activity
                )
            ) {
                builder.addItem("取消")
            }
            builder.setIsCenter(true)

            // Only the item text is used, and a label with no branch does nothing. Cancel
            // dismisses the sheet itself, while the map branches hand off to MapNavigator.
            builder.setOnSheetItemClickListener { dialog, _, _, text ->
                when (text) {
                    "取消" -> {
                        dialog.dismiss()
                        return@setOnSheetItemClickListener
                    }

                    "腾讯地图" -> {
                        // myLatLng goes in as the origin labelled my location, and toLatLng as the
                        // destination labelled vehicle location.
                        if (MapNavigator.isTencentMapInstalled(activity)) {//可执行操作
                            MapNavigator.openTencentMap(
                                activity,
                                myLatLng.latitude,
                                myLatLng.longitude,
                                "我的位置",
                                toLatLng.latitude,
                                toLatLng.longitude,
                                "车辆位置"
                            )
                        } else {
                            toDowloadMap("腾讯地图")
                        }
                    }

                    "百度地图" -> {
                        if (MapNavigator.isBaiduMapInstalled(activity)) {//可执行操作
                            MapNavigator.openBaiduMap(
                                activity,
                                myLatLng.latitude,
                                myLatLng.longitude,
                                "我的位置",
                                toLatLng.latitude,
                                toLatLng.longitude,
                                "车辆位置"
                            )
                        } else {
                            toDowloadMap("百度地图")
                        }
                    }

                    "高德地图" -> {
                        Log.e("aaa","myLatLng=="+myLatLng.latitude+"   "+myLatLng.longitude+"   toLatLng==="+toLatLng.latitude)
                        // Amap uses openGaoDeNavi with the same origin and destination order as
                        // the other two apps.
                        if (MapNavigator.isAmapInstalled(activity)) {//可执行操作
                            MapNavigator.openGaoDeNavi(
                                activity,
                                myLatLng.latitude,
                                myLatLng.longitude,
                                "我的位置",
                                toLatLng.latitude,
                                toLatLng.longitude,
                                "车辆位置"
                            )
                        } else {
                            toDowloadMap("高德地图")
                        }
                    }
                }
            }.build().show()
        }

        /**
         * Maps a label to its install-this-app toast, and any other name shows nothing.
         */
        private fun toDowloadMap(mapName: String) {
            when (mapName) {
                "腾讯地图" -> {
                    toast("请先安装腾讯地图App")
                }

                "百度地图" -> {
                    toast("请先安装百度地图App")
                }

                "高德地图" -> {
                    toast("请先安装高德地图App")
                }
            }
        }
    }
}
