package com.h5.hunlihu.invitationCard.setting.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.h5.hunlihu.base.MyBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 设置主界面: binds and unbinds the user's WeChat account, and times the taps on the version
 * label.
 */
class SettingMainViewModel : MyBaseViewModel() {

    //版本号连点的计时结束时发true
    val mClearClick = MutableLiveData<Boolean>()

    //绑定微信成功
    val mBindResult = MutableLiveData<String>()

    //解绑微信成功
    val mUnBindResult = MutableLiveData<String>()

    private var mClickTimeJob: Job? = null

    /**
     * Starts the window in which taps on the version label count; once it has passed, mClearClick
     * gets true and the count starts again.
     */
    fun startTime() {
        mClickTimeJob?.cancel()
        mClickTimeJob = viewModelScope.launch {
            delay(CLICK_TIME)
            mClearClick.value = true
        }
    }

    /**
     * 绑定微信: code is the WeChat auth code from mWechatCodeData.
     */
    fun bindWechat(code: String) {
        launchTask {
            val result = mApiServer.bindWeChat(JsonObject(mapOf("code" to JsonPrimitive(code))))
            result.checkResult {
                // The row shows the stored user's nickname: the bound account's WeChat fields go into it first.
                mApiServer.refreshUserInfo(JsonObject(emptyMap())).checkResult { info ->
                    mDataManage.putUserInfo(mDataManage.userInfoData.value!!.apply {
                        mNickname = info.mNickname; mUnionid = info.mUnionId; mHeadimg = info.mHeadimg
                    })
                }
                mBindResult.value = it
            }
        }
    }

    /**
     * 解绑微信
     */
    fun unBindWechat() {
        launchTask {
            val result = mApiServer.unBindWeChat()
            result.checkResult {
                mUnBindResult.value = it
            }
        }
    }

    companion object {
        //版本号连点计数的时间(毫秒)
        const val CLICK_TIME = 3000L
    }
}
