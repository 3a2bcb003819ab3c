/*
 * Asks the API for fresh user data and merges selected fields into the user info already held by
 * the data manager, then stores it again. It also fetches an image URL into mUrl, as the home view
 * model does.
 */
package com.h5.hunlihu.createVideo.homeMain.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import kotlinx.serialization.json.JsonObject

class VideoUserInfoCenterViewModel : MyBaseViewModel() {
    val mUrl = MutableLiveData<String>()

    fun refreshUserInfo() {
        launchTask {
            mApiServer.refreshUserInfo(JsonObject(HashMap())).checkResult {
                //请求到数据啦
                val userInfo = mDataManage.userInfoData.value!!.apply {
                    mNickname = it.mNickname
                    mUnionid = it.mUnionId
                    mVipInv = it.mVipInv
                    mVipMv = it.mVipMv
                    mVipPoster = it.mVipPoster
                    mAdTimes = it.mAdTimes
                    mAccount = it.mAccount
                    mHeadimg = it.mHeadimg
                }
                // Hands the merged object back to the data manager.
                mDataManage.putUserInfo(userInfo)

            }
        }
    }


    fun getImageUrl() {
        launchTask {
            mApiServer.getKeFuImageUrl().checkResult {
                //请求到数据啦
                mUrl.value = it

            }
        }
    }
}
