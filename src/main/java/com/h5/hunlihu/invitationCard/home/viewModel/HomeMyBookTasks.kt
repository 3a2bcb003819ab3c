/*
 * Provides HomeMyBookViewModel's request tasks and callback factories as extension functions. The
 * suspend tasks call mApiServer and write their results into the view model's LiveData. The
 * factories hand out callback objects bound to the view model. Copies of both kinds share
 * mBookListAddData and deletes share mDeleteResult, so those LiveData alone do not tell
 * invitations from posters. Invitation requests send the key ids, and poster requests send p_ids.
 * createMvTask brackets its request with isFinish.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.lxj.xpopup.core.BasePopupView
import com.h5.hunlihu.invitationCard.home.viewModel.getBookList as requestBookList
import com.h5.hunlihu.invitationCard.home.viewModel.removeAdSingle as requestRemoveAdSingle
import com.h5.hunlihu.invitationCard.home.viewModel.sendBookToOther as requestSendBookToOther

import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/*
 * HomeMyBookViewModel的请求任务和结果回调(末尾两个供分享页InviteCardShareWithAdActivity用)。GetBookList.kt、RemoveAdSingle.kt、SendBookToOther.kt里的
 * 扩展函数与ViewModel的成员同名，在类里调用会调到成员自己，所以这里以别名引入再转过去
 */

suspend fun HomeMyBookViewModel.getBookListTask(page: Int) {
    requestBookList(page)
}

suspend fun HomeMyBookViewModel.removeAdSingleInv(ids: String) {
    requestRemoveAdSingle(ids)
}

/**
 * Poster ad removal needs no alias and calls removePosAdSingle directly.
 */
suspend fun HomeMyBookViewModel.removeAdSinglePos(ids: String) {
    removePosAdSingle(ids)
}

suspend fun HomeMyBookViewModel.sendBookToOtherTask(showIds: String, account: String, popUp: BasePopupView) {
    requestSendBookToOther(showIds, account, popUp)
}

/**
 * 复制请柬，新请柬交给mBookListAddData，页面从第一页重新加载
 */
suspend fun HomeMyBookViewModel.copyBookTask(ids: String) {
    // The invitation is named by ids; copyPosBookTask sends p_ids instead.
    val params = buildJsonObject {
        put("ids", ids)
    }
    // The copied item becomes the new value of mBookListAddData.
    mApiServer.copyBook(params).checkResult {
        mBookListAddData.value = it
    }
}

/**
 * 复制海报，与复制请柬一样通过mBookListAddData让页面重新加载
 */
suspend fun HomeMyBookViewModel.copyPosBookTask(ids: String) {
    val params = buildJsonObject {
        put("p_ids", ids)
    }
    mApiServer.copyPosBook(params).checkResult {
        mBookListAddData.value = it
    }
}

/**
 * 删除请柬(进回收站)，成功后通知mDeleteResult
 */
suspend fun HomeMyBookViewModel.deleteBookTask(ids: String) {
    val params = buildJsonObject {
        put("ids", ids)
    }
    mApiServer.deleteBook(params).checkResult {
        // Poster deletion sets the same LiveData, so its observer reacts to both kinds.
        mDeleteResult.value = true
    }
}

/**
 * 删除海报(进回收站)，成功后通知mDeleteResult
 */
suspend fun HomeMyBookViewModel.deletePosBookTask(ids: String) {
    val params = buildJsonObject {
        put("p_ids", ids)
    }
    mApiServer.deletePosBook(params).checkResult {
        mDeleteResult.value = true
    }
}

/**
 * 用视频模板ids生成小视频，结果(成功时data为新视频)原样交给mCreateResultData；
 * 请求期间isFinish为false，不会重复生成
 */
suspend fun HomeMyBookViewModel.createMvTask(ids: String) {
    // Cleared before the request and restored in finally, so isFinish becomes true again even when
    // the call throws.
    isFinish = false
    try {
        val params = buildJsonObject {
            put("mv_muban_ids", ids)
            // force_create is sent as the number 1.
            put("force_create", 1)
        }
        // The response is stored as it comes, without checkResult, so the observer also sees error
        // replies.
        mCreateResultData.value = mApiServer.createMVVideo(params)
    } finally {
        isFinish = true
    }
}

/**
 * Each call builds a new callback object bound to this view model.
 */
fun HomeMyBookViewModel.downPosCallback() = DownPosCallback(this)

fun HomeMyBookViewModel.getPosBookListCallback() = GetPosBookListCallback(this)

fun HomeMyBookViewModel.getMvInfoCallback() = GetMvInfoCallback(this)

fun HomeMyBookViewModel.getInvTemplateWXShareCallback() = GetInvTemplateWXShareCallback(this)

fun HomeMyBookViewModel.getLastUserInfoCallback() = GetLastUserInfoCallback(this)

fun HomeMyBookViewModel.refreshUserInfoCallback() = RefreshUserInfoCallback(this)

fun HomeMyBookViewModel.setInvPropCallback() = SetInvPropCallback(this)

/**
 * Unlike the other factories, this one is internal, so it is visible only inside this module.
 */
internal fun HomeMyBookViewModel.uploadImageCallback() = UploadImageResultHandler(this)

/**
 * 分享页用选中的视频模板生成视频，结果(含错误码)交给mCreateResultData
 */
suspend fun HomeMyBookViewModel.requestCreateVideo(params: JsonObject) {
    // No isFinish guard here, unlike createMvTask; the caller builds params.
    mCreateResultData.value = mApiServer.createMVVideo(params)
}

/**
 * 分享页上传分享封面，返回的图片名交给mUploadResult
 */
fun HomeMyBookViewModel.uploadCoverImage(file: File, row: MyBookListBean.Row) {
    // The whole file becomes the request body, typed multipart/form-data.
    val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
    launchTask {
        // The upload goes under the invitation's mShowIdS with type "inv". Success goes to a new
        // UploadImageResultHandler, the same class that uploadImageCallback returns.
        mApiServer.uploadImageToServer(row.mShowIdS, "inv", requestBody)
            .checkResult(success = UploadImageResultHandler(this@uploadCoverImage))
    }
}
