/*
 * Holds the page and service path strings, grouped by feature into nested objects, that other
 * modules pass around to name a destination. Each value is a const String of the form
 * "/group/name", so the compiler copies it into every caller, and editing one here reaches only
 * code compiled against the new value. The first segment is the group, and it does not always
 * match the name of the nested object that holds it. Nothing here is computed or kept at runtime,
 * so the order of declarations has no effect.
 */
package com.nordarex.lib_common.constant

object RouteUrl {

    //=======================================main===========================================================
    //登录相关

    object Login {
        //登录注册模块

        const val DLoginImpl: String = "/login/DLoginImpl"

        /**
         * These login pages share the "/module_login" group, while DLoginImpl above sits under
         * "/login".
         */
        const val SetPwdActivity: String = "/module_login/SetPwdActivity" //设置密码

        const val PwdLoginActivity: String = "/module_login/PwdLoginActivity" //密码登录

        const val MsgLoginActivity: String = "/module_login/MsgLoginActivity" //短信登录

        const val ForgetPwdActivity: String = "/module_login/ForgetPwdActivity" //忘记密码

        const val VerifyCodeActivity: String = "/module_login/VerifyCodeActivity" //验证码

        const val SetPwdSuccessActivity: String = "/module_login/SetPwdSuccessActivity" //设置密码成功

        const val UnRegisterSuccessActivity: String = "/module_login/UnRegisterSuccessActivity" //"提交成功！

        const val UnRegisterResultActivity: String = "/module_login/UnRegisterResultActivity" //注销结果
    }

    /**
     * Every car key path in this object uses the "/module_truck" group.
     */
    object Truck {
        //车钥匙模块

        const val TruckFragment: String = "/module_truck/TruckFragment"

        const val SecurePwd: String = "/module_truck/SecurePwd" //绑定车钥匙安全码

        const val ConfirmLoginTruckActivity: String =
            "/module_truck/ConfirmLoginTruckActivity" //确认登录车辆接口

        /**
         * This is the only constant here whose type is inferred, and it is still a const String.
         */
        const val CarLocation = "/module_truck/CarLocation"

        const val ScanQRCodeActivity: String =
            "/module_truck/ScanQRCodeActivity" //新增车钥匙（车平台生成二维码）

    }

    /**
     * Although it is kept in its own object, this path uses the "/module_serve" group, the same as
     * the Serve object below.
     */
    object VideoMonitoring {
        //重构车辆实时监控


        const val VideoMonitoringActivity: String =
            "/module_serve/VideoMonitoringActivity"

    }

    //=======================================service===========================================================

    object Service {
        //服务模块

        const val Degrade: String = "/service/Degrade"
    }

    /**
     * The bottom-tab host activity is under "/module_main".
     */
    object Main {
        //底部tab

        const val MainActivity: String = "/module_main/MainActivity" //首页

    }

    /**
     * Every path in Mine uses the "/module_mine" group, whether the target is a fragment, an
     * activity or a page named without a suffix.
     */
    object Mine {
        //我的

        const val MineFragment: String = "/module_mine/MineFragment" //我的

        const val MyTruckListActivity: String = "/module_mine/MyTruckListActivity" //我的车辆

        const val Setting: String = "/module_mine/Setting" //设置

        const val MapsActivity: String = "/module_mine/MapsActivity"

        const val ShareCar: String = "/module_mine/ShareCar" //发起共享

        /**
         * The line break only splits the declaration, and the string stays
         * "/module_mine/VehicleDetailActivity".
         */
        const val VehicleDetailActivity: String =
            "/module_mine/VehicleDetailActivity" //车辆详情  无指定服务的详情
        const val SharedTruckListActivity: String =
            "/module_mine/SharedTruckListActivity"//共享车辆

    }

    /**
     * The message tab has just one route.
     */
    object Msg {
        //消息

        const val MsgFragment: String = "/module_msg/MsgFragment" //消息
    }

    //=======================================服务===========================================================

    object Serve {
        //服务
        const val ServeFragment: String = "/module_serve/ServeFragment" //服务


        /**
         * Charging, station, charger, price and order pages all share "/module_serve" with the
         * monitoring pages that follow.
         */
        const val ChargingActivity: String = "/module_serve/ChargingActivity" //充电流程页面


        //以下是重构车辆实时监控模块的页面路由
        const val MapMonitorActivity: String = "/module_serve/MapMonitorActivity" //车辆地图实时监控
        const val FleetFragment: String = "/module_serve/FleetFragment" //车队页面

        const val ChargingStationDetailActivity: String =
            "/module_serve/ChargingStationDetailActivity" //充电站详情

        const val ChargerDetailActivity: String =
            "/module_serve/ChargerDetailActivity" //充电桩详情页面

        const val ChargingPriceActivity: String = "/module_serve/ChargingPriceActivity" //价格组成

        const val SwapStationDetailActivity: String = "/module_serve/SwapStationDetailActivity"

        const val ScanQRCodeResultActivity: String = "/module_serve/ScanQRCodeResultActivity"

        const val TerminalDetailActivity: String = "/module_serve/TerminalDetailActivity" //云终端详情

        const val ServiceOrderDetailActivity: String =
            "/module_serve/ServiceOrderDetailActivity" //服务订单详情


    }

    /**
     * The WebView page is under the library group "/lib_webview" rather than a "module_" group.
     */
    object WebView {
        //WebView


        const val CommonWebViewActivity: String =
            "/lib_webview/CommonWebViewActivity" //登入通用WebView
    }

    object Common {
        /**
         * The crash screen is grouped under "/common".
         */
        const val ErrorActivity: String = "/common/ErrorActivity"//崩溃界面

    }

    object Mall {


        /**
         * The mall tab fragment uses the "/module_mall" group.
         */
        const val MallFragment: String = "/module_mall/MallFragment"//商城


    }


}
