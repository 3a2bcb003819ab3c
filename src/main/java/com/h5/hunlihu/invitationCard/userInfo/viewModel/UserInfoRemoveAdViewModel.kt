/*
 * Pages the user's ad-removal usage history, shares ad times with another account, asks for a
 * WeChat payment and refreshes the stored user profile. Every call runs inside launchTask; results
 * reach the UI through the LiveData fields, except the payment call, which ends by sending a
 * PayReq through the Koin-injected IWXAPI.
 */
package com.h5.hunlihu.invitationCard.userInfo.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.h5.hunlihu.invitationCard.userInfo.bean.UseRemoveADHistoryBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.inject

class UserInfoRemoveAdViewModel : MyBaseViewModel() {
    private val mApi: IWXAPI by inject()

    val mUseRemoveADHistoryData = MutableLiveData<UseRemoveADHistoryBean>()
    /**
     * Only ever set to true, from the checkResult block of sendUserAdTime.
     */
    val sendAdTimeData = MutableLiveData<Boolean>()
    val mNewUserInfoData = UnPeekLiveData.Builder<getLostUseCountBean>().create()
    fun getUseHistory(page: Int) {
        val data = JsonObject(mapOf("page" to JsonPrimitive(page)))
        launchTask {
            mApiServer.getUseRemoveAdHistory(
                data
            ).checkResult {
                mUseRemoveADHistoryData.value = it
            }
        }
    }

    fun sendUserAdTime(account: String) {
        launchTask {
            mApiServer.shareAdTimesToOther(account).checkResult {
                sendAdTimeData.value = true
            }
        }
    }

    fun getWeChatPayMsg(ids: String?, appType: String) {
        // When ids is null, JsonPrimitive gives a JSON null for m_ids; the token becomes an empty
        // string when mUserInfo holds no value.
        val data = JsonObject(
            mapOf(
                "m_ids" to JsonPrimitive(ids),
                "shop_id" to JsonPrimitive("2"),
                "goods_key" to JsonPrimitive(appType),
                "token" to JsonPrimitive(mUserInfo.value?.mToken ?: "")
            )
        )
        launchTask {
            mApiServer.getWeChatKey(data)
            val req = PayReq()
            mApi.sendReq(req)
        }
    }

    fun refreshUserInfo() {
        launchTask {
            mApiServer.refreshUserInfo(JsonObject(emptyMap())).checkResult {
                //拷贝属性
                val mNewUserData = mDataManage.userInfoData.value!!
                mNewUserData.apply {
                    mUnionid = it.mUnionId//绑定的微信id
                    mNickname = it.mNickname//用户名称
                    mVipMv = it.mVipMv
                    mVipPoster = it.mVipPoster//海报会员有效时间
                    mVipInv = it.mVipInv//请帖会员有效时间
                    mAdTimes = it.mAdTimes//免广次数
                    mAccount = it.mAccount
                    mHeadimg = it.mHeadimg
                }
                // The merged user is stored before mNewUserInfoData is set, so observers of that
                // field see mDataManage already updated.
                mDataManage.putUserInfo(mNewUserData)
                mNewUserInfoData.value = it
            }
        }
    }
}
