/*
 * Backs a recycle-bin screen that lists, restores and permanently deletes three kinds of removed
 * items: videos, posters and electronic album MVs. Each list, delete, restore, ad and refresh
 * method builds a JSON body and runs the server call inside launchTask. Its checkResult block then
 * writes the result to one of the LiveData fields the screen observes. Delete, restore and ad
 * removal choose an endpoint and id key from a tab index: 0 means videos ("ids"), 2 means posters
 * ("p_ids"). Any other index means MVs ("m_ids") for delete and restore, and nothing at all for ad
 * removal.
 */
package com.h5.hunlihu.invitationCard.userInfo.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoRecycleBinBean
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.inject

class UserInfoRecycleBinViewModel : MyBaseViewModel() {
    //json视频恢复请求结果
    val mRestoreResultData = MutableLiveData<Boolean>()

    //json视频永久删除结果
    val mDeleteResultData = MutableLiveData<Int>()

    //json 视频恢复广告结果数据
    val mNewLostCountData = MutableLiveData<String>()

    //json恢复用户信息数据
    val mNewUserInfoData = UnPeekLiveData.Builder<getLostUseCountBean>().create()

    /**
     * Injected lazily through Koin on first access, and used only by getWeChatPayMsg.
     */
    private val mApi:IWXAPI by inject()                                //微信支付api

    //json视频数据
    val mRecycleData = MutableLiveData<MyBookListBean>()
    //json海报数据
    val mPosRecycleData = MutableLiveData<PosterMyBookListBean>()
    //json电子相册数据
    val mMvRecycleData = MutableLiveData<getVideoRecycleBinBean>()


    //获取电子相册视频回收站列表
    fun getMvRecycleBinList(page:Int){
        // Only the MV list sends a row count, 50 per page; the video and poster lists send just
        // the page number.
        val body = JsonObject(mapOf(
            "page" to JsonPrimitive(page),
            "rows" to JsonPrimitive(50)
        ))
        launchTask {
            mApiServer.getDeleteMV(body).checkResult {
                mMvRecycleData.value = it
            }
        }
    }


    //获取视频回收站列表
    fun getRecycleBinList(page:Int){
        launchTask {
            val body = JsonObject(mapOf(
                "page" to JsonPrimitive(page)
            ))
            val recycleBinList = mApiServer.getDeleteBinList(body)
            recycleBinList.checkResult {
                mRecycleData.value = it
            }
        }
    }

    //获取海报回收站列表
    fun getRecyclePosList(page:Int){
        launchTask {
            val body = JsonObject(mapOf(
                "page" to JsonPrimitive(page)
            ))
            mApiServer.getDeletePosList(body).checkResult {
                mPosRecycleData.value = it
            }
        }
    }

    //永久删除视频、海报、电子相册
    fun alwaysDeleteBook(ids: String,currentTopIndex:Int,position: Int) {
        // Tabs 1, 3 or any other value besides 0 and 2 take the MV branch. For example,
        // currentTopIndex 1 with ids "7" sends {"m_ids":"7","forceDelete":"1"} to deleteVideo.
        when (currentTopIndex) {
            //视频
            0 -> {
                val body = JsonObject(mapOf("ids" to JsonPrimitive(ids)))
                launchTask {
                    mApiServer.deleteSingleBook(body).checkResult {
                        // Posts the caller's list position rather than a flag, so the observer
                        // knows which row to drop. All three branches share this LiveData, so the
                        // value alone does not say which kind of item was deleted.
                        mDeleteResultData.value = position
                    }
                }
            }
            //海报
            2->{
                val body = JsonObject(mapOf("p_ids" to JsonPrimitive(ids)))
                launchTask {
                    mApiServer.deletePosSingleBook(body).checkResult {
                        mDeleteResultData.value = position
                    }
                }
            }
            //MV
            else -> {
                //forceDelete参数为1：永久删除
                val body = JsonObject(mapOf("m_ids" to JsonPrimitive(ids),"forceDelete" to JsonPrimitive("1")))
                launchTask {
                    mApiServer.deleteVideo(body).checkResult {
                        mDeleteResultData.value = position
                    }
                }
            }
        }
    }

    //微信支付
    fun getWeChatPayMsg(ids: String?,appType:String) {
        // With no logged-in user or token, an empty string is sent as the token.
        val token = mUserInfo.value?.mToken?:""
        val shopId = "2"

        // ids may be null; kotlinx JsonPrimitive turns a null String into JsonNull, so "m_ids" is
        // then sent as JSON null.
        val body = JsonObject(mapOf("m_ids" to JsonPrimitive(ids),
            "shop_id" to JsonPrimitive(shopId),
            "goods_key" to JsonPrimitive(appType),
            "token" to JsonPrimitive(token)))

        launchTask {
            mApiServer.getWeChatKey(body)
            val req = PayReq()
            mApi.sendReq(req)
        }
    }

    //视频恢复广告
    fun removeAdSingle(ids: String,currentTopIndex:Int ) {
        // Only tabs 0 and 2 are handled; any other index sends no request and posts nothing to
        // mNewLostCountData.
        when (currentTopIndex) {
            //视频
            0 -> {
                val body = JsonObject(mapOf("ids" to JsonPrimitive(ids)))
                launchTask {
                    mApiServer.removeAdToBook(body).checkResult {
                        // Video and poster results share this LiveData, so the observer must track
                        // which tab it asked for.
                        mNewLostCountData.value = it
                    }
                }
            }
            //海报
            2 -> {
                val body = JsonObject(mapOf("p_ids" to JsonPrimitive(ids)))
                launchTask {
                    mApiServer.removePosAdToBook(body).checkResult {
                        mNewLostCountData.value = it
                    }
                }
            }
        }
    }

    //刷新用户信息
    fun refreshUserInfo(){
        launchTask {
            // Sends an empty JSON object as the request body.
            val body = JsonObject(emptyMap())
            mApiServer.refreshUserInfo(body).checkResult{
                // UnPeekLiveData does not replay its last value to observers that subscribe later,
                // so only screens already observing receive this refresh.
                mNewUserInfoData.value = it
            }
        }
    }

    //恢复视频、海报、电子相册
    fun restoreBook(ids: String,currentTopIndex:Int ) {
        // Uses the same tab mapping as alwaysDeleteBook. The MV branch calls recoverMv without a
        // forceDelete flag.
        when (currentTopIndex) {
            //视频
            0 -> {
                val body = JsonObject(mapOf("ids" to JsonPrimitive(ids)))
                launchTask {
                    mApiServer.restoreBookWithRecycle(body).checkResult {
                        // Posts true on every success; setValue notifies observers even when the
                        // value is unchanged, so repeated restores each trigger a refresh.
                        mRestoreResultData.value = true
                    }
                }
            }
            //海报
            2 -> {
                val body = JsonObject(mapOf("p_ids" to JsonPrimitive(ids)))
                launchTask {
                    mApiServer.restorePosBookWithRecycle(body).checkResult {
                        mRestoreResultData.value = true
                    }
                }
            }
            //MV
            else -> {
                val body = JsonObject(mapOf("m_ids" to JsonPrimitive(ids)))
                launchTask {
                    mApiServer.recoverMv(body).checkResult {
                        mRestoreResultData.value = true
                    }
                }

            }
        }
    }

}
