/*
 * Activity the WeChat SDK opens with its results. onCreate and onNewIntent hand the intent to the
 * Koin-injected IWXAPI, which calls back onReq or onResp. onResp passes on only a successful
 * SendAuth response with a non-blank code, through mWechatCodeData.postValue. Every callback path
 * ends with finish().
 */
package com.h5.hunlihu.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.h5.hunlihu.MyAndroidViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 微信登录、分享回调
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler, KoinComponent {

    private val mApi: IWXAPI by inject()
    private val mMyAndroidViewModel: MyAndroidViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApi.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        Log.d("WeChatEntry", "onResp, type = ${resp.type}, errCode = ${resp.errCode}")
        // 登录授权成功时把code交给登录页(mWechatCodeData的观察者去换取登录信息)
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrBlank()) {
            mMyAndroidViewModel.mWechatCodeData.postValue(resp.code)
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored first, so handleIntent reads it rather than the one the
        // activity was created with.
        setIntent(intent)
        mApi.handleIntent(this.intent, this)
    }
}
