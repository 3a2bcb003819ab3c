package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/*
 * HomeMyBookViewModel的复制、删除、生成视频任务，以及分享页(InviteCardShareWithAdActivity)用到的
 * 生成视频、上传封面
 */

/**
 * 复制请柬，复制出的新请柬交给mBookListAddData
 */
suspend fun HomeMyBookViewModel.copyBookTask(ids: String) {
    val params = buildJsonObject {
        put("ids", ids)
    }
    mApiServer.copyBook(params).checkResult {
        mBookListAddData.value = it
    }
}

/**
 * 复制海报，与复制请柬一样交给mBookListAddData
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
 * 删除请柬，成功后通知mDeleteResult
 */
suspend fun HomeMyBookViewModel.deleteBookTask(ids: String) {
    val params = buildJsonObject {
        put("ids", ids)
    }
    mApiServer.deleteBook(params).checkResult {
        mDeleteResult.value = true
    }
}

/**
 * 删除海报，成功后通知mDeleteResult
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
 * 用请柬生成小视频，结果(含错误码)交给mCreateResultData；生成期间isFinish为false
 */
suspend fun HomeMyBookViewModel.createMvTask(ids: String) {
    isFinish = false
    try {
        val params = buildJsonObject {
            put("ids", ids)
        }
        mCreateResultData.value = mApiServer.createMVVideo(params)
    } finally {
        isFinish = true
    }
}

/**
 * 用选中的视频模板生成视频，结果(含错误码)交给mCreateResultData
 */
suspend fun HomeMyBookViewModel.requestCreateVideo(params: JsonObject) {
    mCreateResultData.value = mApiServer.createMVVideo(params)
}

/**
 * 上传分享封面，返回的图片名交给mUploadResult
 */
fun HomeMyBookViewModel.uploadCoverImage(file: File, row: MyBookListBean.Row) {
    val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
    launchTask {
        mApiServer.uploadImageToServer(row.mShowIdS, "inv", requestBody)
            .checkResult(success = UploadImageResultHandler(this@uploadCoverImage))
    }
}
