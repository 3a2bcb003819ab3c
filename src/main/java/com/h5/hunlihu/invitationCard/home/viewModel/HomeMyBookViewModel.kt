/*
 * View model for the home list of invitation cards and posters: each public method builds a JSON
 * request body from its arguments, runs the matching mApiServer call inside launchTask, and hands
 * a successful reply to a handler that is passed to checkResult. Results reach the screen through
 * the LiveData fields declared at the top. Calls that only need the server to act pass an empty
 * success block, so nothing is published for them. mLastShowIds is set by sendBookToOther and
 * cleared by removeAdSingle. isFinish decides whether createMv starts any work. downBook is the
 * only method that loops, polling until a download link is ready or its retries run out.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import androidx.lifecycle.MutableLiveData

import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.http.BaseRepose
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.openapi.IWXAPI

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

import org.koin.core.component.inject

class HomeMyBookViewModel: MyBaseViewModel() {

    private val mApi: IWXAPI by inject()

    val mBookListData = MutableLiveData<MyBookListBean>()

    val mPosBookListData = MutableLiveData<PosterMyBookListBean>()

    //加载
    val mBookListAddData = MutableLiveData<MyBookListBean.Row>()

    //分享结果
    val mSendResult = MutableLiveData<String>()

    //更新积分。。。
    val mLastUserInfoData = MutableLiveData<getLostUseCountBean>()

    //删除结果
    val mDeleteResult = UnPeekLiveData.Builder<Boolean>().create()

    //new更新积分。。。
    val mNewUserInfoData = UnPeekLiveData.Builder<getLostUseCountBean>().create()

    //老式更新积分。。。
    val mNewLostCountData = MutableLiveData<String>()

    //复制邀请卡结果
    val mCreateResultData = MutableLiveData<BaseRepose<JsonElement>>()

    //上传图片结果
    val mUploadResult = UnPeekLiveData.Builder<String>().create()

    //获取下载链接
    val mDownBookData = UnPeekLiveData.Builder<String>().create()

    //获取海报路径
    val downPosData = MutableLiveData<String>()

    val mSetInvPrivateData = MutableLiveData<String>()

    //生成中的状态
    private val BOOK_CEATING = "creating"

    //是否结束生成mv
    var isFinish = true

    //请求分享的ids
    var mLastShowIds = ""

    //视频信息
    val mMyVideoInfo = MutableLiveData<getVideoEditInformation>()

    //后台定制微信分享数据
    val mInvTemplateWXShare = MutableLiveData<JsonElement>()

    //获取海报下载链接
    fun downPos(ids: String,type: Int,picType: String = "png") {

        //type 为 1 时 mask 传 "1"，否则传 "0"
        val map = if (type == 1) {
            JsonObject(
                mapOf(
                    "p_ids" to JsonPrimitive(ids),
                    "scale" to JsonPrimitive("1"),
                    "ends" to JsonPrimitive(picType),
                    "mask" to JsonPrimitive("1")
                )
            )
        } else {
            JsonObject(
                mapOf(
                    "p_ids" to JsonPrimitive(ids),
                    "scale" to JsonPrimitive("1"),
                    "ends" to JsonPrimitive(picType),
                    "mask" to JsonPrimitive("0")
                )
            )
        }

        // The request runs inside launchTask, and checkResult hands the reply to the handler built
        // by downPosCallback() only when the call succeeds.
        launchTask {
            val repose = mApiServer.downPos(map)

            repose.checkResult(success = downPosCallback())
        }

    }

    //获取海报列表
    fun getPosBookList(page: Int) {

        // The page size is fixed at 20 rows per request, and the caller supplies only the page
        // number.
        val map = JsonObject(
            mapOf(
                "page" to JsonPrimitive(page),
                "rows" to JsonPrimitive(20)
            )
        )

        launchTask {
            val repose = mApiServer.getMyPosterBookList(map)

            repose.checkResult(success = getPosBookListCallback())
        }

    }

    //从服务器获取视频信息
    fun getMvInfo(mid: String) {

        val map = JsonObject(
            mapOf(
                "m_ids" to JsonPrimitive(mid)
            )
        )

        launchTask {
            val repose = mApiServer.getMvInfo(map)
            repose.checkResult(success = getMvInfoCallback())
        }

    }

    //从后台定制微信分享的数据
    fun getInvTemplateWXShare(ids: String) {

        val map = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids)
            )
        )

        launchTask {
            val repose = mApiServer.getInvYlShare(map)
            repose.checkResult(success = getInvTemplateWXShareCallback())
        }
    }

    //获取列表
    fun getBookList(page: Int) {
        launchTask {
            getBookListTask(page)
        }
    }

    /**
     * The branch is chosen from the global MyApplication.mIsWhoUI; a value other than "inv" or
     * "pos" launches nothing, but mLastShowIds is still cleared.
     */
    fun removeAdSingle(ids: String) {
        // This logs the incoming ids next to the ids saved by sendBookToOther, so the two can be
        // compared when debugging.
        Logger.d("传参数：$ids,存储ids：$mLastShowIds")

        if (MyApplication.mIsWhoUI == "inv") {
            launchTask {
                removeAdSingleInv(ids)
            }
        } else if (MyApplication.mIsWhoUI == "pos") {
            launchTask {
                removeAdSinglePos(ids)
            }
        }

        // This runs right after the task is launched, not after it finishes, so the saved ids are
        // gone before the request completes.
        mLastShowIds = ""
    }

    //复制海报
    fun copyPosBook(ids: String) {
        launchTask {
            copyPosBookTask(ids)
        }
    }

    //复制邀请卡
    fun copyBook(ids: String) {
        launchTask {
            copyBookTask(ids)
        }
    }

    //转发给其他账号
    fun sendBookToOther(account: String,showIds: String,popUp: BasePopupView) {
        // The ids are saved before the task starts so that a later removeAdSingle call can log
        // them.
        mLastShowIds = showIds

        launchTask {
            sendBookToOtherTask(showIds,account,popUp)
        }

    }

    //删除海报
    fun deletePosBook(ids: String) {
        launchTask {
            deletePosBookTask(ids)
        }
    }

    //删除邀请卡
    fun deleteBook(ids: String) {
        launchTask {
            deleteBookTask(ids)
        }
    }

    //修改海报标题
    fun savePosTitle(ids: String,newTitle: String) {

        val map = JsonObject(
            mapOf(
                "p_ids" to JsonPrimitive(ids),
                "p_title" to JsonPrimitive(newTitle)
            )
        )

        launchTask {
            val repose = mApiServer.savePosTitle(map)
            // The empty success block means the reply is ignored and no LiveData changes when the
            // title is saved.
            repose.checkResult { }
        }

    }

    //获取积分
    fun getLastUserInfo() {
        // Without loaded user info nothing is requested; this method and refreshUserInfo send the
        // same empty body to refreshUserInfo and differ only in the success handler.
        if (mDataManage.userInfoData.value == null) return
        launchTask {

            val map = JsonObject(mapOf())

            val repose = mApiServer.refreshUserInfo(map)

            repose.checkResult(success = getLastUserInfoCallback())

        }

    }

    //刷新用户信息
    fun refreshUserInfo() {
        if (mDataManage.userInfoData.value == null) return
        launchTask {

            val map = JsonObject(mapOf())

            val repose = mApiServer.refreshUserInfo(map)

            repose.checkResult(success = refreshUserInfoCallback())

        }
    }

    //更新分享标题和内容
    fun updateShareContent(msg: String,book: MyBookListBean.Row) {

        // msg is expected as "title||content", and only the first two pieces are used, so
        // "a||b||c" sends title "a" and content "b".
        val contentS = msg.split("||")

        // No request is sent when both the title and the content equal the book's current values.
        if (contentS[0] == book.mSTitle && contentS[1] == book.mSContent) return

        val map = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(book.mShowIdS),
                "s_content" to JsonPrimitive(contentS[1]),
                "s_title" to JsonPrimitive(contentS[0])
            )
        )

        launchTask {
            val repose = mApiServer.updateTitleAndContent(map)

            repose.checkResult { }
        }
    }

    //设置隐私
    fun setInvProp(ids: String,pass: String) {

        // The pass argument is sent as s_password for the card given by ids.
        val map = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids),
                "s_password" to JsonPrimitive(pass)
            )
        )

        launchTask {
            val repose = mApiServer.setInvProp(map)

            repose.checkResult(success = setInvPropCallback())
        }
    }

    //轮询获取下载链接
    fun downBook(ids: String) {

        val map = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids)
            )
        )

        launchTask {

            var repose = mApiServer.downBookPolling(map)

            // A reply whose code is not 200 ends the task without posting anything to
            // mDownBookData.
            if (repose.code != 200) return@launchTask

            // When the first reply's status is not "creating", its link is posted at once and no
            // polling happens.
            if (repose.data?.jsonObject?.get("status")?.jsonPrimitive!!.content != BOOK_CEATING) {
                mDownBookData.setValue(repose.data?.jsonObject?.get("link")?.jsonPrimitive!!.content)
                return@launchTask
            }

            // count limits the retries to 5, spaced 5000 ms apart, so there are at most 6 requests
            // and about 25 s of waiting. For example, if the third reply is ready, count is 2 when
            // its link is posted.
            var count = 0

            while (true) {
                if (repose.data?.jsonObject?.get("status")?.jsonPrimitive!!.content != BOOK_CEATING) {
                    val href = repose.data?.jsonObject?.get("link")?.jsonPrimitive!!.content
                    Logger.e("下载链接为:${href}")
                    mDownBookData.setValue(href)
                    Logger.e("循环完成了")
                    break
                } else {
                    if (count < 5) {
                        count++
                        delay(5000)
                        repose = mApiServer.downBookPolling(map)
                    } else {
                        Logger.e("循环完成了")
                        break
                    }
                }
            }

        }

    }

    //通知后台网页生成
    private fun notificationWebView(ids: String) {

        launchTask {
            mApiServer.notificationWebCreate(ids)
        }

    }

    //上传图片
    fun uploadImage(fileUrl: String,ids: String) {

        // The file is read from the given path; asRequestBody streams its bytes only when the
        // request is written, not at this line.
        val file = File(fileUrl)

        val requestBody = file.asRequestBody("multipart/form-data".toMediaType())

        launchTask {
            // The upload always sends "inv" as its second argument along with the ids and the file
            // body.
            val repose = mApiServer.uploadImageToServer(ids,"inv",requestBody)

            repose.checkResult(success = uploadImageCallback())
        }

    }

    //制作小视频
    fun createMv(ids: String) {

        // While isFinish is false, a call returns immediately, so a second request cannot start
        // while the flag says generation is still running.
        if (!isFinish) {
            return
        } else {
            launchTask {
                createMvTask(ids)
            }
        }

    }

}
