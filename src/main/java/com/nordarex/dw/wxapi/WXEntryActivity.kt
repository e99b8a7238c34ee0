/*
 * Receives WeChat SDK callbacks in an activity built on the Umeng WeChat callback activity.
 * onCreate and onNewIntent pass the incoming intent to IWXAPI.handleIntent, which calls back onReq
 * or onResp on this handler. Auth responses are posted on EventBus as WXMsgEvent; other responses
 * go to the superclass. The activity finishes after each response.
 */
package com.nordarex.dw.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.nordarex.module_login.event.WXMsgEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toast.makeText(this, "WX回调", Toast.LENGTH_SHORT).show();
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false)
        try {
            // Any exception here is only printed, but the same call in onNewIntent is not wrapped.
            api.handleIntent(intent,this)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Uses api, so it depends on onCreate having run first.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls see it rather than the launch intent.
        setIntent(intent)
        api.handleIntent(intent,this);
    }

    override fun onReq(baseReq: BaseReq?) {
        super.onReq(baseReq)
    }

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp != null && ConstantsAPI.COMMAND_SENDAUTH == baseResp.type) {
            //请求资源，授权,登录回调
            val code = if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) (baseResp as SendAuth.Resp).code else ""
            // The code is empty unless errCode is ERR_OK, so a failed login posts its error code
            // with "".
            EventBus.getDefault().post(WXMsgEvent(baseResp.errCode,code))
        } else {
            super.onResp(baseResp)
        }
        // Runs for every response, including ones passed to the superclass.
        finish()
    }
}
