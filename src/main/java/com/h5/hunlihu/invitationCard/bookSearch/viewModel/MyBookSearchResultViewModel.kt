/*
 * Backs the screen that searches and manages the user's entry cards and posters, sending each user
 * action to the server through mApiServer. Every public method builds a JsonObject of request
 * fields and runs the call inside launchTask. The reply is handed on through the LiveData fields
 * below, which the screen observes. copyPosBook, deletePosBook and deleteBook share mDeleteResult
 * as their success signal. downBook is the one multi-step flow: it keeps polling until the
 * download file is ready or it runs out of tries.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.inject

class MyBookSearchResultViewModel : MyBaseViewModel() {
    private val mApi: IWXAPI by inject()
    /**
     * Receives one full page of entry-card search results from getBookList.
     */
    val mBookListData = MutableLiveData<MyBookListBean>()
    /**
     * Receives the new row returned by copyBook, so the caller can add it to the list without
     * reloading.
     */
    val mBookListAddData = MutableLiveData<MyBookListBean.Row>()
    /**
     * Only true is ever posted, after sendBookToOther succeeds.
     */
    val mSendResult = MutableLiveData<Boolean?>()
    /**
     * This is the single success signal for copyPosBook, deletePosBook and deleteBook, so an
     * observer cannot tell which call finished.
     */
    val mDeleteResult = UnPeekLiveData.Builder<Boolean?>().create()
    /**
     * Receives the user info payload returned by refreshUserInfo.
     */
    val mNewUserInfoData = UnPeekLiveData.Builder<getLostUseCountBean>().create()
    /**
     * Receives the raw string reply of removeAdSingle unchanged.
     */
    val mNewLostCountData = MutableLiveData<String>()
    /**
     * Receives the string content of the upload reply from uploadImage.
     */
    val mUploadResult = UnPeekLiveData.Builder<String>().create()
    /**
     * Receives the download link that downBook gets once the server reports the file is no longer
     * being created.
     */
    val mDownBookData = UnPeekLiveData.Builder<String>().create()
    val mPosBookListData = MutableLiveData<PosterMyBookListBean>()
    /**
     * Receives the poster download link, or an empty string when the reply has no link field.
     */
    val downPosData=MutableLiveData<String>()
    /**
     * Success of setInvProp is signalled by posting null, so observers must react to any value
     * rather than test it.
     */
    val mSetInvPrivateData=MutableLiveData<String?>()

    /**
     * 请求我的入场卡
     */
    fun getBookList(key: String, page: Int) {
        launchTask {
            val info = JsonObject(
                mapOf(
                    "param" to JsonPrimitive(key),
                    "page" to JsonPrimitive(page)
                )
            )
            // Sends only the search key and the page number; unlike the poster list, no rows count
            // is given.
            mApiServer.getMyVirtualBookList(info).checkResult {
                mBookListData.postValue(it)
            }
        }
    }

    /*
    请求我的海报
     */
    fun getPosBookList(key: String, page: Int) {
        // The type is fixed to "1" and rows to 20, so page 3 asks for poster items 41 to 60.
        val info = JsonObject(
            mapOf(
                "type" to JsonPrimitive("1"),
                "param" to JsonPrimitive(key),
                "page" to JsonPrimitive(page),
                "rows" to JsonPrimitive(20)
            )
        )
        launchTask {
            mApiServer.getMyPosterBookList(info).checkResult {
                mPosBookListData.postValue(it)
            }
        }

    }

    /*
    复制海报-呈现用
     */

    fun copyPosBook(ids: String) {
        launchTask {
            val info = JsonObject(
                mapOf(
                    "p_ids" to JsonPrimitive(ids)
                )
            )
            mApiServer.copyPosBook(info).checkResult {
                mDeleteResult.postValue(true)
            }
        }
    }
    /*
  删除海报-呈现用
   */
    fun deletePosBook(ids: String) {
        launchTask {
            val info = JsonObject(
                mapOf(
                    "p_ids" to JsonPrimitive(ids)
                )
            )
            mApiServer.deletePosBook(info).checkResult {
                mDeleteResult.postValue(true)
            }
        }
    }

    /**
     * 修改海报标题
     */
    fun savePosTitle(ids: String, newTitle: String) {
        val info = JsonObject(
            mapOf(
                "p_ids" to JsonPrimitive(ids),
                "p_title" to JsonPrimitive(newTitle)
            )
        )
        launchTask {
            // The success block is empty, so a title change is not reported back to the screen.
            mApiServer.savePosTitle(info).checkResult {
            }
        }
    }

    /**
     * 更换邀请函隐私密码
     */
    fun setInvProp(ids: String, pass: String) {
        val info = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids),
                "s_password" to JsonPrimitive(pass)
            )
        )
        launchTask {
            mApiServer.setInvProp(info).checkResult {
                // Posts null as the success signal.
                mSetInvPrivateData.postValue(null)
            }
        }
    }

    /**
     * 获取海报下载连接
     * type 0==无水印 1==有水印
     * picType 保存格式 png ,jpg
     */
    fun downPos(ids: String, type: Int, picType: String = "png") {
        // Only type 1 gives a watermark; any other value, such as 0 or 2, sends mask "0".
        val mask=if (type == 1) "1" else "0"
        val info = JsonObject(
            mapOf(
                "p_ids" to JsonPrimitive(ids),
                "scale" to JsonPrimitive("1"),
                "ends" to JsonPrimitive(picType),
                "mask" to JsonPrimitive(mask)
            )
        )
        launchTask {
            mApiServer.downPos(info).checkResult {
                // The reply is read as a JSON object and its "link" field is unwrapped to plain
                // text; if the field is missing, "" is posted.
                downPosData.postValue(it.jsonObject["link"]?.jsonPrimitive?.content ?: "")
            }
        }
    }

    /**
     * 撤销应用广告
     */
    fun removeAdSingle(ids: String) {
        val removeAdInfo = JsonObject(mapOf(
            "ids" to JsonPrimitive(ids)
        ))
        launchTask {
            mApiServer.removeAdToBook(removeAdInfo).checkResult {
                // The reply is posted as it is, without parsing.
                mNewLostCountData.postValue(it)
            }
        }
    }

    /**
     * 复制入场卡
     */
    fun copyBook(ids: String) {
        launchTask {
            val info = JsonObject(
                mapOf(
                    "ids" to JsonPrimitive(ids)
                )
            )
            mApiServer.copyBook(info).checkResult {
                // The copied row from the reply is posted whole.
                mBookListAddData.postValue(it)
            }
        }
    }

    /**
     * 发送入场卡使用权
     */
    fun sendBookToOther(account: String, showIds: String) {
        launchTask {
            val info = JsonObject(
                mapOf(
                    "ids" to JsonPrimitive(showIds),
                    "account" to JsonPrimitive(account)
                )
            )
            mApiServer.sendBookToOther(info).checkResult {
                mSendResult.postValue(true)
            }
        }
    }

    /**
     * 删除入场卡
     */
    fun deleteBook(ids: String) {
        launchTask {
            val info = JsonObject(
                mapOf(
                    "ids" to JsonPrimitive(ids)
                )
            )
            mApiServer.deleteBook(info).checkResult {
                mDeleteResult.postValue(true)
            }
        }
    }

    /**
     * 发送触发请求用户信息
     */
    fun refreshUserInfo() {
        launchTask {
            val info = JsonObject(
                mapOf()
            )
            mApiServer.refreshUserInfo(info).checkResult {
                mNewUserInfoData.postValue(it)
            }
        }
    }

    /*
    入场卡的修改分享内容
     */

    fun updateShareContent(msg: String, book: MyBookListBean.Row) {
        // msg must hold title and content joined by "||". For example "Hi||Come" gives title "Hi"
        // and content "Come", while "a||b||c" ignores "c". A msg with no "||" has no list[1] and
        // throws.
        val list = msg.split("||")
        // The update is sent only when the title or the content differs from what the book already
        // holds.
        if (list[0] != book.mSTitle || list[1] != book.mSContent) {
            val shareInfo = JsonObject(
                mapOf(
                    "ids" to JsonPrimitive(book.mShowIdS),
                    "s_content" to JsonPrimitive(list[1]),
                    "s_title" to JsonPrimitive(list[0])
                )
            )
            launchTask {
                mApiServer.updateTitleAndContent(shareInfo).checkResult {

                }
            }
        }
    }

    /**
     * Status value for a download still being generated; any other status is taken as ready, with
     * a "link" field in the data.
     */
    private val BOOK_CEATING = "createing"
    private var isFinish = true

    /**
     * 请求下载数据
     */
    fun downBook(ids: String) {

        val info = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids)
            )
        )
        launchTask {
            // The first request is checked for code 200; on any other code, nothing is posted and
            // no polling starts.
            val repose = mApiServer.downBookPolling(info)
            if (repose.code != 200) {
                return@launchTask
            }

            // Here the data, its "status" field and later its "link" field are assumed present;
            // the !! operators throw if any is missing.
            val status = repose.data!!.jsonObject["status"]!!.jsonPrimitive
            if (status.content != BOOK_CEATING) {
                val downLink = repose.data!!.jsonObject["link"]!!.jsonPrimitive
                mDownBookData.value = downLink.content
                return@launchTask
            }

            // 每 5 秒轮询一次, 最多 5 次
            var i = 0
            // The loop makes at most five more requests, each 5000 ms after the last. A file still
            // being created after about 25 seconds is never posted.
            while (i < 5) {
                i++
                delay(5000)

                val thisData = mApiServer.downBookPolling(info)
                val newStatus = thisData.data!!.jsonObject["status"]!!.jsonPrimitive
                // The first poll that reports any status other than the creating value posts its
                // link and ends the task.
                if (newStatus.content != BOOK_CEATING) {
                    val downLinkTo = thisData.data!!.jsonObject["link"]!!.jsonPrimitive
                    Logger.e("下载链接为:${downLinkTo.content}")
                    mDownBookData.value = downLinkTo.content
                    Logger.e("循环完成了")
                    return@launchTask
                }
            }
            // Reached only when all five polls still report the creating status; nothing is posted
            // to mDownBookData.
            Logger.e("循环完成了")


        }

    }


    /**
     * 通知服务端截图
     */
    private fun notificationWebView(ids: String) {
        launchTask {
            // Passes ids directly instead of a JsonObject and ignores the reply.
            mApiServer.notificationWebCreate(ids)
        }
    }

    /**
     * 上传图片
     */
    fun uploadImage(fileUrl: String, ids: String) {
        // Wraps the file at fileUrl as a request body with the multipart/form-data media type
        // before the task starts.
        val file = File(fileUrl).asRequestBody("multipart/form-data".toMediaType())
        launchTask {
            mApiServer.uploadImageToServer(ids, "inv", file).checkResult {
                // The reply must be a JSON primitive; its text content is posted.
                mUploadResult.postValue(it.jsonPrimitive.content)
            }
        }
    }
}
