/*
 * Receives the payment result WeChat sends back as an intent and publishes it through the injected
 * MyAndroidViewModel. Both onCreate and onNewIntent pass the intent to IWXAPI.handleIntent with
 * this activity as handler, which calls onResp; onResp writes "成功" or "失败" to mPayResult, then
 * closes the activity.
 */
package com.h5.hunlihu.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.http.ApiServer
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 微信支付回调
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler, KoinComponent {

    private val mApi: IWXAPI by inject()
    private val mApiServer: ApiServer by inject()
    /**
     * Holds the payment source, type and result that this activity logs and writes.
     */
    private val mMyAndroidViewModel: MyAndroidViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApi.handleIntent(intent, this)

    }


    override fun onResp(resp: BaseResp) {
        Log.d("WeChatPay", "onPayFinish, errCode = " + resp.errCode)
        // Responses of any other type skip the result update but still reach finish.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    Log.d("WeChatPay", "支付成功")
                    Logger.i("支付成功后的回调信息：从哪里支付的:${mMyAndroidViewModel.mPayFrom?.value},支付的种类：${mMyAndroidViewModel.mPayType}")
                    // This scope is not tied to the activity, so the write lands about 600 ms
                    // after finish has run.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(600)
                        Logger.e("支付---30成功--通知来了")
                        mMyAndroidViewModel.mPayResult.value = "成功"

                    }
                }

                in -1 downTo -5 -> {
                    Logger.i("支付成功后的回调信息：从哪里支付的:${mMyAndroidViewModel.mPayFrom?.value},支付的种类：${mMyAndroidViewModel.mPayType}")
                    Log.d("WeChatPay", "用户取消支付")
                    mMyAndroidViewModel.mPayResult.value = "失败"
                }
            }
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Makes this.intent the new intent, so handleIntent reads the latest result instead of the
        // one from onCreate.
        setIntent(intent)
        mApi.handleIntent(this.intent, this)
    }


}
