/*
 * Builds the addresses of the app's web pages by appending a path, and for some pages query
 * parameters, to the base URL that HTTPUrlMannage returns for the key h5. The plain vals are
 * computed once, when the object is first used, so each keeps the base URL current at that moment.
 * The functions rebuild the address on every call, so they pick up the base URL current at call
 * time. Arguments are inserted into the query string exactly as given.
 */
package com.nordarex.lib_common.constant

import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.constans.HTTPUrlMannage

object H5Url {
     val AboutUs: String = HTTPUrlMannage.getUrl("h5")+"/about"

     val SdkList: String = HTTPUrlMannage.getUrl("h5")+"/sdk-list"

     val UserAgreement: String = HTTPUrlMannage.getUrl("h5")+"/agreement-user"

     val PrivacyPolicy: String = HTTPUrlMannage.getUrl("h5")+"/agreement"

     val PersonalInfo: String = HTTPUrlMannage.getUrl("h5")+"/personal-info"

     val ThirdList: String = HTTPUrlMannage.getUrl("h5")+"/third-list"

    val UnRegisterAccount = "${HTTPUrlMannage.getUrl("h5")}/cancellation"

     val bluetooth_desc: String = HTTPUrlMannage.getUrl("h5")+"/bluetooth-desc"

    val orderRecord: String = HTTPUrlMannage.getUrl("h5")+"/order/record"
    val orderRecordNew: String = HTTPUrlMannage.getUrl("h5")+"/order/after-sale"
    val bluetooth_ecas: String = HTTPUrlMannage.getUrl("h5")+"/suspension-desc"

    /**
     * The userId and the Random value, an integer from 0 to 100 inclusive, are fixed at that first
     * use; getAutoExamUrl takes both as arguments instead.
     */
    val auto_exam: String = HTTPUrlMannage.getUrl("h5")+"/auto-exam?userId=${DUserManagerUtils.userId}"+"&Random="+(0..100).random()

    fun getAutoExamUrl(userID:String,randomNum:Int): String =  "${HTTPUrlMannage.getUrl("h5")}/auto-exam?userId=${userID}&Random=${randomNum}"


    /**
     * isCustomerType fills the isVirtual parameter and defaults to 0.
     */
    fun getRealStatusUrl(vin: String, brandConfig: String, modelSn: String,isCustomerType:Int=0): String =
        "${HTTPUrlMannage.getUrl("h5")}/realtime-condition?vin=${vin}&brandConfig=${brandConfig}&modelSn=${modelSn}&isVirtual=$isCustomerType"

    fun getVehicleReportUrl(vin: String): String =  "${HTTPUrlMannage.getUrl("h5")}/vehicle-report?vin=${vin}"

    fun getControlLogUrl(vin: String,isCustomerType: Int=0): String = "${HTTPUrlMannage.getUrl("h5")}/vehicle-control-record?vin=${vin}&isVirtual=$isCustomerType"

    fun getOperationalDetails(vin: String): String = "${HTTPUrlMannage.getUrl("h5")}/vehicle-manage-detail?vin=${vin}"

    fun getControlDescriptionUrl(vin: String,brandConfig: String, modelSn: String,isCustomerType: Int=0): String = "${HTTPUrlMannage.getUrl("h5")}/vehicle-control-instructions?vin=${vin}&brandConfig=${brandConfig}&modelSn=${modelSn}&isVirtual=$isCustomerType"


}
