/*
 * Backs VIP purchase: each method runs its server call inside launchTask and publishes the
 * outcome. Price and image-url results go to LiveData through checkResult, the payment key becomes
 * a PayReq sent to WeChat, and refreshed user data is merged into the stored user info.
 */
package com.h5.hunlihu.invitationCard.buyVip.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoPriceBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BuyVipViewModel : MyBaseViewModel(), KoinComponent {

    /**
     * Resolved lazily by Koin on first use.
     */
    private val mApi: IWXAPI by inject()
    val mUrl = MutableLiveData<String>()
    val mGetPriceData = MutableLiveData<getVideoPriceBean>()

    fun getImageUrl() {
        launchTask {
            checkResult(mApiServer.getKeFuImageUrl()) {
                mUrl.value = it
            }
        }
    }

    fun getWeChatPayMsg(app: String) {
        launchTask {
            // An empty token is sent when no user info is loaded.
            val bean = mApiServer.getWeChatKey(
                null,
                mUserInfo.value?.mToken ?: "",
                app
            )
            val req = PayReq()
            req.appId = bean.mAppid
            req.partnerId = bean.mPartnerid
            req.prepayId = bean.mPrepayid
            // Constant package value used for WeChat app payments.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = bean.mNoncestr
            req.timeStamp = bean.mTimestamp
            req.sign = bean.mSign
            mApi.sendReq(req)
        }
    }

    fun refreshUserInfo() {
        launchTask {
            checkResult(mApiServer.refreshUserInfo()) {
                // Throws if no user info is stored; only the listed fields change before the
                // object is saved again.
                mDataManage.userInfoData.value!!.apply {
                    mAppVip = it.mAppVip
                    mAdTimes = it.mAdTimes
                    mAccount = it.mAccount
                    mMerCode = it.mMerCode
                    mWxHeadimgurl = it.mWxHeadimgurl
                    mRMAdTime = it.mRMAdTime
                    mDataManage.putUserInfo(this)
                }
            }
        }
    }

    //卡券信息
    fun getPrice(){
        launchTask{
            checkResult(mApiServer.getCardPrice()){
                mGetPriceData.value = it
            }
        }
    }
}
