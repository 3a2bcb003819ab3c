/*
 * Base view model that gives every screen's view model the injected user data, API client and
 * storage, plus one shared check for server responses. checkResult runs the success block on code
 * 200. Otherwise it sorts the server message into login expiry, shown action failures, silent
 * cases, a music-limit flag, or the caller's error handler, which by default posts an
 * ActionFailState.
 */
package com.h5.hunlihu.base

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.http.BaseRepose
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.DataManage
import com.hjq.toast.ToastUtils
import com.last_coffee.liubaselib.base.BaseViewModel
import com.last_coffee.liubaselib.httpUtils.ActionFailState
import com.last_coffee.liubaselib.httpUtils.ErrorState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

open class MyBaseViewModel : BaseViewModel(),KoinComponent{
    val mUserInfo by inject<MutableLiveData<UserInfo>>() //用户数据

    /**
     * Resolved from Koin right away when the view model is built, unlike the lazily injected
     * fields around it.
     */
    val mApiServer: ApiServer = get() //网络数据类
    val mDataManage: DataManage by inject() //存储数据

    val mUploadLocalMusicError = MutableLiveData<Boolean>()

    /**
     * 验证ResponseResult数据是否异常
     */
    inline fun <T> BaseRepose<T>.checkResult(
        errorResult: (Int, String) -> Unit ={code,msg-> mStateLiveData.value = ActionFailState(msg) },
        success: (T) -> Unit
    ) {
        if (code == 200) {
            success(data)
        } else {
            if(
                message == "登录信息失效"
                    || message == "ERROR TOKEN"
            ){
                // Both token messages collapse into one state with code -107, the code the base
                // screens answer with "log in again".
                mStateLiveData.value = ErrorState("登录失效",-107) //登录失效
            }else if(message == "视频创建已达上限"
                || message == "请上传完所有图片后再导出视频"
                || message == "免费用户只能创建5份作品"
                ){
                mStateLiveData.value = ActionFailState(message ?: "")
                // Only this one of the three messages also shows a toast on top of the fail state.
                if(message == "请上传完所有图片后再导出视频"){
                    ToastUtils.show("请上传完所有图片后再导出视频")
                }
            }else if(
                message == "该请柬暂时无法使用本地音乐"
                    || message == null
            ){
                // 不做提示
            }
            else if(message?.contains("上限为20首") == true){
                // Any message containing this text sets the flag instead of posting a fail state,
                // so the limit is handled only by observers of mUploadLocalMusicError.
                mUploadLocalMusicError.value = true
            }else {
                errorResult(code, message ?: "")
            }

        }
    }
}
