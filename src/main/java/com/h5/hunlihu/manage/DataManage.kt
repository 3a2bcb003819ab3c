/*
 * Keeps the current user in an injected LiveData and mirrors each change made through putUserInfo
 * into MMKV under the key "UserInfo", so observers and the stored copy hold the same user.
 */
package com.h5.hunlihu.manage

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.login.bean.UserInfo
import com.orhanobut.logger.Logger
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.mmkv.MMKV
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 管理全局的数据
 */
class DataManage : KoinComponent {

    private val mUserInfo: MutableLiveData<UserInfo> by inject()

    /**
     * 更新当前用户并保存到MMKV，传入null时退出客服并清除保存的用户
     */
    fun putUserInfo(userInfo: UserInfo?) {
        // The temporary user is cleared on every call, whether the new user is null or not.
        MyApplication.mTemplateUserInfo = null
        mUserInfo.value = userInfo
        if (userInfo == null) {
            Unicorn.logout()
            MMKV.defaultMMKV().remove("UserInfo")
            Logger.e("User删除成功")
        } else {
            MMKV.defaultMMKV().encode("UserInfo", userInfo)
            Logger.e("当前的User已保存")
        }

    }

    /**
     * The JVM name is changed because this getter would otherwise clash with getUserInfoData
     * below; both return the same injected instance.
     */
    @get:JvmName("userInfoData")
    val userInfoData: MutableLiveData<UserInfo> get() = mUserInfo

    fun getUserInfoData(): MutableLiveData<UserInfo> {
        return mUserInfo
    }

}
