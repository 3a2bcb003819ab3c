/*
 * View model for a contact image URL and for refreshing the cached user profile. Both requests run
 * inside launchTask against mApiServer, and their results go through checkResult, which passes a
 * payload to the given block.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import kotlinx.serialization.json.JsonObject

class UserInfoViewModel : MyBaseViewModel() {


    fun receiveBook(ids: String) {

    }

    /**
     * Receives the payload that getImageUrl's checkResult block passes.
     */
    val mUrl = MutableLiveData<String>()

    val mSeeUrl = MutableLiveData<String>()

    /**
     * 获取客服图片
     */
    fun getImageUrl() {

        launchTask {
            val result = mApiServer.getKeFuImageUrl()
            result.checkResult {
                mUrl.value = it
            }

        }

    }

    /**
     * 更新用户信息
     */
    fun refreshUserInfo() {

        launchTask {
            // The request body is an empty JSON object.
            val result = mApiServer.refreshUserInfo(JsonObject(mapOf()))
            result.checkResult {

                // The !! throws NullPointerException when userInfoData holds null. Otherwise only
                // the listed fields are overwritten on the stored object, and putUserInfo then
                // saves it.
                val value = (mDataManage.userInfoData.value)!!
                value.mVipInv = it.mVipInv
                value.mVipMv = it.mVipMv
                value.mVipPoster = it.mVipPoster
                value.mAdTimes = it.mAdTimes
                value.mNickname = it.mNickname
                value.mUnionid = it.mUnionId
                value.mAccount = it.mAccount
                value.mHeadimg = it.mHeadimg
                value.t_p = it.t_p
                mDataManage.putUserInfo(value)
            }


        }
    }
}
