/*
 * Loads pages of remove-ad order history into LiveData and refreshes the stored user profile from
 * the server. Both requests run inside launchTask and act only on the success branch of
 * checkResult.
 */
package com.h5.hunlihu.createVideo.VIPCenter.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoRemoveAdBean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class VideoUserInfoRemoveAdUseHistoryViewModel : MyBaseViewModel() {
    /**
     * 订单列表
     */
    val mOrderQueryList: MutableLiveData<getVideoRemoveAdBean> = MutableLiveData<getVideoRemoveAdBean>()

    /**
     * Sends the body as a JSON object such as {"page": 2}. Each success replaces the LiveData
     * value, so observers receive only the latest page.
     */
    fun getOrderList(page: Int) {
        val map = mapOf("page" to JsonPrimitive(page))
        val type = JsonObject(map)
        launchTask {
            val result = mApiServer.getVideoOrderHistoryList(type)
            result.checkResult(
                success = {
                    val value = it
                    mOrderQueryList.value = value
                })
        }
    }


    fun refreshUserInfo() {
        launchTask {
            val map = HashMap<String, JsonPrimitive>()
            // The request body is an empty JSON object.
            val parasm = JsonObject(map)
            val result = mApiServer.refreshUserInfo(parasm)
            // On success, copies the returned profile fields onto the cached user object and
            // stores it again with putUserInfo. userInfoData must already hold a value.
            result.checkResult(
                success = {
                    val value = it
                    val userInfo = mDataManage.userInfoData.value!!
                    userInfo.mNickname = value.mNickname
                    userInfo.mUnionid = value.mUnionId
                    userInfo.mVipInv = value.mVipInv
                    userInfo.mVipMv = value.mVipMv
                    userInfo.mVipPoster = value.mVipPoster
                    userInfo.mAdTimes = value.mAdTimes
                    userInfo.mAccount = value.mAccount
                    userInfo.mHeadimg = value.mHeadimg
                    mDataManage.putUserInfo(userInfo)
                })
        }
    }
}
