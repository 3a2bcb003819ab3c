/*
 * Backs a web-view screen by sending requests to mApiServer inside launchTask and handing the
 * replies to the screen. Most public methods build a JsonObject from their arguments, and their
 * checkResult blocks post the reply to one of the LiveData fields for observers.
 * mDataManage.userInfoData is state shared with the rest of the app: toKtPay reads its token, and
 * refreshUserInfo writes fresh profile fields back through putUserInfo. toKtPay instead passes a
 * server-signed order to the injected IWXAPI to open WeChat payment.
 */
package com.h5.hunlihu.webViewModule

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.WeChatPayBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

import java.io.File

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

import org.koin.core.component.inject

class WebViewViewModel : MyBaseViewModel() {


    /**
     * Resolved lazily through Koin on first use, and used only by toKtPay.
     */
    private val mApi: IWXAPI by inject()

    /**
     * Receives the upload reply as plain text from uploadImage.
     */
    val mUploadResult = UnPeekLiveData.Builder<String>().create()

    val mNewUserInfoData = UnPeekLiveData.Builder<getLostUseCountBean>().create()

    /**
     * Despite its name, this field is filled by removeAdSingle with the removeAdToBook reply.
     */
    val mNewLostCountData = MutableLiveData<String>()

    val mRemovePosAdToBook = MutableLiveData<String>()

    val downPosData = MutableLiveData<String>()

    val mInvTemplateWXShare = MutableLiveData<JsonElement>()

    val mInvYlShareInfo = MutableLiveData<JsonElement>()

    //根据id获取银两分享内容
    fun getInvYlShare(ids: String) {
        val param = JsonObject(mapOf("ids" to JsonPrimitive(ids)))
        launchTask {
            mApiServer.getInvYlShare(param).checkResult {
                mInvYlShareInfo.value = it
            }
        }
    }


    fun toKtPay(num: String) {
        // Needs stored user info; if it is null, the !! throws on the caller's thread before any
        // request starts.
        var mUserTokenStore = mDataManage.userInfoData.value!!

        val param = JsonObject(
            mapOf(
                "goods_key" to JsonPrimitive("segt"),
                "shop_id" to JsonPrimitive("2"),
                "token" to JsonPrimitive(mUserTokenStore.mToken),
                "num" to JsonPrimitive(num)
            )
        )
        launchTask {
            val weChatKeyClass = mApiServer.getWeChatKey(param)
            Log.e("weChatKey----", weChatKeyClass.toString())
            // Each of the six WeChatPayBean casts throws if data holds another type. sendReq only
            // hands the request to WeChat, so the payment outcome never reaches this method.
            if (weChatKeyClass != null) {
                val request = PayReq()
                request.appId = (weChatKeyClass.data as WeChatPayBean).mAppid
                request.partnerId = (weChatKeyClass.data as WeChatPayBean).mPartnerid
                request.prepayId = (weChatKeyClass.data as WeChatPayBean).mPrepayid
                // This is the fixed package value that WeChat app payment expects alongside the
                // server's signature.
                request.packageValue = "Sign=WXPay"
                request.nonceStr = (weChatKeyClass.data as WeChatPayBean).mNoncestr
                request.timeStamp = (weChatKeyClass.data as WeChatPayBean).mTimestamp
                request.sign = (weChatKeyClass.data as WeChatPayBean).mSign
                mApi.sendReq(request)
            }
        }

    }

    fun getInvTemplateWXShare(ids: String) {
        val param = JsonObject(mapOf("template_ids" to JsonPrimitive(ids)))
        launchTask {
            mApiServer.getInvTemplateWXShare(param).checkResult {
                mInvTemplateWXShare.value = it

            }
        }
    }

    fun uploadImage(fileUrl: String, ids: String) {
        // OkHttp reads the file only when the request body is written, so a missing path fails
        // during the call rather than here.
        val asRequestBody = File(fileUrl).asRequestBody("multipart/form-data".toMediaType())
        launchTask {
            mApiServer.uploadImageToServer(ids, "inv", asRequestBody).checkResult {
                // jsonPrimitive throws if the reply data is a JSON object or array rather than a
                // single value.
                mUploadResult.value = it.jsonPrimitive.content
            }
        }
    }

    fun updateShareContent(msg: String, book: MyBookListBean.Row) {
        // msg must have the form "title||content". For example, "Hi||Join us" gives ["Hi", "Join
        // us"]. Any text after a second "||" is ignored, and a msg without "||" makes split[1]
        // throw.
        val split = msg.split("||")
        // A request is sent only when the title or content differs from what the book already
        // holds. The reply is ignored.
        if (split[0] != book.mSTitle || split[1] != book.mSContent) {

            val shareInfo = JsonObject(
                mapOf(
                    "ids" to JsonPrimitive(book.mShowIdS),
                    "s_content" to JsonPrimitive(split[1]),
                    "s_title" to JsonPrimitive(split[0])
                )
            )
            launchTask {
                mApiServer.updateTitleAndContent(shareInfo).checkResult {

                }
            }
        }

    }

    private fun notificationWebView(ids: String) {
        launchTask {
            mApiServer.notificationWebCreate(ids)
        }
    }

    fun refreshUserInfo(needToFragment: Boolean = true) {
        // If the user is not logged in, no request is sent and nothing is posted.
        if (mDataManage.userInfoData.value != null) {
            launchTask {
                val jsonObject = JsonObject(emptyMap())
                mApiServer.refreshUserInfo(jsonObject).checkResult {
                    mNewUserInfoData.value = it
                    // The value is read again inside the callback because it may have changed
                    // while the request was in flight. Only these six fields are copied before the
                    // whole object is saved.
                    val mUserTokenStore =
                        mDataManage.userInfoData.value
                    mUserTokenStore!!.mUnionid = it.mUnionId
                    mUserTokenStore.mNickname = it.mNickname
                    mUserTokenStore.mVipInv = it.mVipInv
                    mUserTokenStore.mAdTimes = it.mAdTimes
                    mUserTokenStore.mAccount = it.mAccount
                    mUserTokenStore.mHeadimg = it.mHeadimg

                    mDataManage.putUserInfo(
                        mUserTokenStore
                    )

                }
            }
        }
    }

    fun removePosAdSingle(ids: String) {
        val jsonObject = JsonObject(mapOf("p_ids" to JsonPrimitive(ids)))
        launchTask {
            mApiServer.removePosAdToBook(jsonObject).checkResult {
                mRemovePosAdToBook.value = it
            }
        }
    }

    fun removeAdSingle(ids: String) {
        val jsonObject = JsonObject(mapOf("ids" to JsonPrimitive(ids)))

        launchTask {
            mApiServer.removeAdToBook(jsonObject).checkResult {
                mNewLostCountData.value = it
            }
        }
    }

    fun downPos(ids: String, type: Int, picType: String = "png") {
        // type 1 asks for mask "1", and any other value asks for "0".
        val mask = if (type == 1) "1" else "0"
        val jsonObject = JsonObject(
            mapOf(
                "p_ids" to JsonPrimitive(ids),
                "scale" to JsonPrimitive("1"),
                "ends" to JsonPrimitive(picType),
                "mask" to JsonPrimitive(mask)
            )
        )
        Log.e("下载 海报参数---", jsonObject.toString())
        launchTask {
            Log.e("下载 海报","下载 海报")
            mApiServer.downPos(jsonObject).checkResult {
                // Only a "finish" status publishes the link, so any other status leaves
                // downPosData unchanged. A missing "status" or "link" key throws through the !!.
                if (it.jsonObject["status"]!!.jsonPrimitive.content == "finish") {
                    downPosData.value = it.jsonObject["link"]!!.jsonPrimitive.content
                }
            }
        }
    }

}
