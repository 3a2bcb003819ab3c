/*
 * ViewModel for the VIP centre screen that loads the video price and a customer-service image URL
 * into LiveData, refreshes the stored user info, and starts WeChat payment. All four methods run
 * their request inside launchTask; every method except startPay hands the response to a
 * checkResult callback before updating state.
 */
package com.h5.hunlihu.createVideo.VIPCenter.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoPriceBean
import com.h5.hunlihu.login.bean.UserInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyVipCenterViewModel() : MyBaseViewModel(), KoinComponent{
    val mUrl = MutableLiveData<String>()
    val mGetPriceData = MutableLiveData<getVideoPriceBean>()
    fun getPrice() {
        launchTask {
            checkResult(mApiServer.getMVPrice()){
                mGetPriceData.value = it
            }
        }
    }
    /**
     * Resolved lazily by Koin on first use, which happens in startPay.
     */
    private val mApi: IWXAPI by inject()
    fun startPay(appid: String,token: String) {
        launchTask {
            val mWxPayBean = mApiServer.getWeChatKey(null,token, appid)
            val req = PayReq()
            req.appId = mWxPayBean.mAppid
            req.partnerId = mWxPayBean.mPartnerid
            req.prepayId = mWxPayBean.mPrepayid
            // Fixed package value that the WeChat app-pay SDK expects.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = mWxPayBean.mNoncestr
            req.timeStamp = mWxPayBean.mTimestamp
            req.sign = mWxPayBean.mSign
            mApi.sendReq(req)
        }
    }
    //刷新用户信息
    fun refreshUserInfo() {
        launchTask {
            checkResult(mApiServer.refreshUserInfo()){
                // The double-bang throws if no user info is stored yet. Only the six fields below
                // are overwritten; all others keep their stored values.
                var info = mDataManage.getUserInfoData().value!! as UserInfo
                info.mAppVip = it.mAppVip
                info.mAdTimes = it.mAdTimes
                info.mAccount = it.mAccount
                info.mMerCode = it.mMerCode
                info.mWxHeadimgurl = it.mWxHeadimgurl
                info.mRMAdTime = it.mRMAdTime
                mDataManage.putUserInfo(info)
            }
        }
    }
    //获取客服图片url
    fun getImageUrl() {
        launchTask {
            checkResult(mApiServer.getKeFuImageUrl()){
                mUrl.value = it
            }
        }
    }
}
