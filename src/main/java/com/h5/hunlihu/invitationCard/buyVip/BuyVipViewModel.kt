/*
 * Backs the VIP purchase screen: each public method runs a background task through launchTask,
 * calls the API server and publishes the result to an observable field for the UI. getPrice fills
 * mGetPriceData, getImageUrl fills mUrl, and refreshUserInfo merges fresh account fields into the
 * stored user record before emitting the response on mNewUserInfoData. getWeChatPayMsg builds a
 * request body from the cached token and then sends a PayReq through the injected WeChat API.
 */
package com.h5.hunlihu.invitationCard.buyVip

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoPriceBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.inject

class BuyVipViewModel : MyBaseViewModel() {
    val mUrl: MutableLiveData<String> = MutableLiveData()
    val mGetPriceData: MutableLiveData<getVideoPriceBean> = MutableLiveData()
    val mNewUserInfoData : UnPeekLiveData<getLostUseCountBean> = UnPeekLiveData.Builder<getLostUseCountBean>().create()


    /**
     * Resolved from Koin on first access, so an IWXAPI binding must be registered before a payment
     * starts.
     */
    private val mApi: IWXAPI by inject()

    fun getPrice() {
        launchTask{
            val repose = mApiServer.getCardPrice()
            repose.checkResult {
                mGetPriceData.value = it
            }
        }
    }

    fun refreshUserInfo() {
        launchTask {
            val data = mapOf<String, JsonElement>()
            val jsonObject = JsonObject(data)
            val repose = mApiServer.refreshUserInfo(jsonObject)
            repose.checkResult {
                // Needs user info to be stored already, because the !! throws when it is null.
                // Only the fields listed below are overwritten, and every other stored field keeps
                // its old value.
                val oldData = mDataManage.getUserInfoData().value!!
                oldData.mUnionid = it.mUnionId
                oldData.mNickname = it.mNickname
                oldData.mVipInv = it.mVipInv
                oldData.mVipMv = it.mVipMv
                oldData.mVipPoster = it.mVipPoster
                oldData.mAdTimes = it.mAdTimes
                oldData.mAccount = it.mAccount
                oldData.mHeadimg = it.mHeadimg
                mDataManage.putUserInfo(oldData)
                // This emits the server's response, not the merged record.
                mNewUserInfoData.value  = it
            }
        }
    }

    fun getWeChatPayMsg(app: String) {
        val mToken: String;
        // With no user info loaded, the token becomes an empty string instead of null.
        mToken = mUserInfo.value?.mToken.orEmpty()
        val data = mapOf(
            "shop_id" to JsonPrimitive("2"),
            "goods_key" to JsonPrimitive(app),
            "token" to JsonPrimitive(mToken))
        val jsonObject = JsonObject(data)
        launchTask {
            val repose = mApiServer.getWeChatKey(jsonObject)
            val request = PayReq()
            mApi.sendReq(request)
        }
    }

    fun getImageUrl() {
        launchTask {
            val repose = mApiServer.getKeFuImageUrl()
            repose.checkResult {
                mUrl.value = it
            }
        }
    }
}
