/*
 * Bottom-sheet popup that lets the user pay for one goods key by WeChat or Alipay. Each button
 * takes the request body from payJsonObject and fetches signed payment parameters from ApiServer
 * on the IO dispatcher of the caller's lifecycle scope. It then hands those parameters to the
 * matching payment SDK. The dialog dismisses itself right after launching, so the payment
 * coroutine keeps running after the popup closes. Only the Alipay path reports an outcome here, by
 * posting "成功" or "失败" to the pay result on PreLoginChoiceJump's view model.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.alipay.sdk.app.PayTask
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogPayTypeBinding
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.invitationCard.home.bean.WeChatPayBean
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * id is optional and, when non-empty, is sent under a key chosen by MyApplication.mIsWhoUI; payAd
 * is always sent as goods_key.
 */
class ChoicePayTypeDialog(
    context: Context,
    var lifecycleCoroutineScope: LifecycleCoroutineScope,
    var id: String?,
    var payAd: String
) :
    BottomPopupView(context), KoinComponent {

    /**
     * mApi is injected lazily through Koin, while mApiServer is resolved as soon as the dialog is
     * constructed.
     */
    private val mApi: IWXAPI by inject()
    val mApiServer= get<ApiServer>()
    val mDataManage: DataManage by inject()
    /**
     * The binding is lazy because popupImplView holds the inflated layout only once the popup is
     * created; its first use is in onCreate.
     */
    private val bind: DialogPayTypeBinding by lazy {
        DialogPayTypeBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_type
    }

    override fun onCreate() {
        super.onCreate()

        bind.imageView4.setClick {
            dismiss()
        }
        bind.tvWechatPay.setClick {
            // The coroutine runs in the lifecycle scope rather than the popup's, so dismiss() on
            // the next step does not cancel the request.
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val weChatKey = mApiServer.getWeChatKey(payJsonObject)
                Log.e("weChatKey----", weChatKey.toString())
                // A null response sends nothing. Each field casts data to WeChatPayBean, so any
                // other payload type throws inside this coroutine.
                if (weChatKey!=null){
                    val req = PayReq()
                    req.appId =(weChatKey.data as WeChatPayBean).mAppid
                    req.partnerId = (weChatKey.data as WeChatPayBean).mPartnerid //商家id  微信支付分配的商户号
                    req.prepayId =(weChatKey.data as WeChatPayBean).mPrepayid //预支付交易会话id
                    req.packageValue = "Sign=WXPay"//扩展字段  暂定填写"Sign=WXPay."
                    req.nonceStr = (weChatKey.data as WeChatPayBean).mNoncestr
                    req.timeStamp = (weChatKey.data as WeChatPayBean).mTimestamp //时间戳  可以由 paySign签名生成的时间戳
                    req.sign = (weChatKey.data as WeChatPayBean).mSign
                    mApi.sendReq(req)
                }
            }
            dismiss()
        }
        bind.tvAliPay.setClick {
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val aliPayKey = mApiServer.getAliPayKey(payJsonObject)
                aliPayKey?.let {
                    val alipay =
                        PayTask(context as AppCompatActivity)
                    // The "data" field must be present, or !! throws, and must be a JSON
                    // primitive; its string content is the signed order string passed to payV2.
                    val str = it.jsonObject["data"]!!
                    val signParam = str.jsonPrimitive.content
                    // A blank order string ends the flow without posting any result.
                    if (signParam.isNullOrBlank()) {
                        return@let
                    }
                    // payV2 waits for the Alipay flow to finish, which is why this runs on
                    // Dispatchers.IO; true asks the SDK to show its loading state.
                    val result = alipay.payV2(signParam, true)

                    // resultStatus "9000" means the payment succeeded
                    if (result["resultStatus"] != "9000") {
                        // Any status other than "9000", including a cancelled payment, is posted
                        // as failure.
                        PreLoginChoiceJump.mMyAndroidViewModel.mPayResult.postValue("失败")
                        return@let

                    }
                    // Success is posted only after a 600 ms pause.
                    delay(600)
                    Logger.e("支付---30成功--通知来了")
                    PreLoginChoiceJump.mMyAndroidViewModel.mPayResult.postValue("成功")
                }

            }
            dismiss()

        }



    }

    /**
     * Recomputed on every access, so it always carries the current token; it throws if
     * userInfoData has no value yet.
     */
    private val payJsonObject: JsonObject
        get() {
            var mHashMap = JsonObject(
                mapOf(
                    "goods_key" to payAd.let { payAd -> JsonPrimitive(payAd) },
                    "shop_id" to JsonPrimitive("2"),
                    "token" to mDataManage.userInfoData.value!!.mToken.let { token -> JsonPrimitive(token) }
                )
            )
            // For example, with mIsWhoUI "pos" and id "12" the body gains "p_ids":"12". A null or
            // empty id, or any other mode, keeps only the three base fields.
            if (id?.isNotEmpty() == true) {
                if (MyApplication.mIsWhoUI == "mv"){
                    mHashMap = JsonObject(
                        mapOf(
                            "goods_key" to payAd.let { payAd -> JsonPrimitive(payAd) },
                            "shop_id" to JsonPrimitive("2"),
                            "token" to mDataManage.userInfoData.value!!.mToken.let { token -> JsonPrimitive(token) },
                            "m_ids" to id.let { id -> JsonPrimitive(id) }
                        )
                    )
                }
                else if (MyApplication.mIsWhoUI == "pos"){
                    mHashMap = JsonObject(
                        mapOf(
                            "goods_key" to payAd.let { payAd -> JsonPrimitive(payAd) },
                            "shop_id" to JsonPrimitive("2"),
                            "token" to mDataManage.userInfoData.value!!.mToken.let { token -> JsonPrimitive(token) },
                            "p_ids" to id.let { id -> JsonPrimitive(id) }
                        )
                    )
                }
                else if (MyApplication.mIsWhoUI == "inv"){
                    mHashMap = JsonObject(
                        mapOf(
                            "goods_key" to payAd.let { payAd -> JsonPrimitive(payAd) },
                            "shop_id" to JsonPrimitive("2"),
                            "token" to mDataManage.userInfoData.value!!.mToken.let { token -> JsonPrimitive(token) },
                            "ids" to id.let { id -> JsonPrimitive(id) }
                        )
                    )
                }
            }
            return mHashMap
        }
}
