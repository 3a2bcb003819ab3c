/*
 * List loading and export-progress polling run in a scope the caller passes in, and their failures
 * go to mStateLiveData as ErrorState with code -1. Delete, rename, export start, coupon count,
 * edit info and download go through launchTask instead. Every operation posts to its own LiveData.
 * getExportIngData keeps polling until none of the listed works is still exporting, then sets
 * mGetFirstMvData so the list can reload from page one.
 */
package com.h5.hunlihu.createVideo.myVideoList.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.brivolio.kotlinExt.saveMovieToFile
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.myVideoList.bean.getMyVideoListBean
import com.last_coffee.liubaselib.httpUtils.ErrorState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 我的视频列表及其搜索页共用
 */
class MyVideoListViewModel : MyBaseViewModel() {

    //我的视频(每次一页)
    val mMyVideoList = MutableLiveData<getMyVideoListBean>()

    //导出中作品的进度(id / progress / m_status)
    val mRefreshList = MutableLiveData<List<Map<String, String>>>()

    //导出中的作品都已结束，需从第一页重新加载
    val mGetFirstMvData = MutableLiveData<Boolean>()

    //已删除作品的位置
    val mDeletePositionData = MutableLiveData<Int>()

    //标题保存成功
    val mSaveResultData = MutableLiveData<Boolean>()

    //剩余纯享券数量
    val mRMMVADTimesData = MutableLiveData<Int>()

    //作品编辑信息(拉起编辑页)
    val mMyVideoInfo = MutableLiveData<getVideoEditInformation>()

    //导出已开始
    val mStartResultData = MutableLiveData<JsonElement>()

    /**
     * Holds the running poll, so a new getExportIngData call cancels the previous loop and only
     * one poll runs at a time.
     */
    private var mExportIngJob: Job? = null

    /**
     * 请求我的视频，随页面的生命周期取消
     * @param searchKey 标题关键字，空为全部
     */
    fun getMyVideoList(searchKey: String, scope: CoroutineScope, page: Int) {
        // Example: searchKey "" with page 1 sends {"param":"","page":1}, where page goes as a JSON
        // number.
        val info = JsonObject(
            mapOf(
                "param" to JsonPrimitive(searchKey),
                "page" to JsonPrimitive(page)
            )
        )
        scope.launch {
            try {
                mApiServer.getAllMyList(info).checkResult {
                    mMyVideoList.value = it
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so leaving the page ends the coroutine without posting
                // an error.
                throw e
            } catch (e: Throwable) {
                // Every other failure, including one raised inside checkResult, is posted as an
                // ErrorState; when the message is null, toString is used.
                mStateLiveData.value = ErrorState(e.message ?: e.toString(), -1)
            }
        }
    }

    /**
     * 每3秒查询一次导出中作品的进度，直到都不再导出(状态不是1或3，或进度到100)，随页面的生命周期取消
     */
    fun getExportIngData(scope: CoroutineScope, ids: List<String>) {
        mExportIngJob?.cancel()
        // The ids go as one comma-joined string, for example ["7","9"] becomes "7,9".
        val info = JsonObject(mapOf("m_ids" to JsonPrimitive(ids.joinToString(","))))
        mExportIngJob = scope.launch {
            var isExporting = true
            while (isExporting) {
                // The wait comes first, so the first query goes out 3 seconds after the call.
                delay(3000)
                try {
                    // Each array item becomes a map from key to primitive content; a nested object
                    // or array value makes jsonPrimitive throw, and the catch below then ends
                    // polling.
                    mApiServer.getExportIngVideoList(info).checkResult { data ->
                        val list = data.jsonArray.map { item ->
                            item.jsonObject.mapValues { it.value.jsonPrimitive.content }
                        }
                        mRefreshList.value = list
                        // Example: {"m_status":"1","progress":"40"} keeps polling, while status
                        // "3" with "100", status "2", or an empty array stops it. If checkResult
                        // skips its block, the flag keeps its previous value and polling goes on.
                        isExporting = list.any {
                            (it["m_status"] == "1" || it["m_status"] == "3") && it["progress"] != "100"
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    mStateLiveData.value = ErrorState(e.message ?: e.toString(), -1)
                    // An error stops the loop but still falls through to mGetFirstMvData.
                    isExporting = false
                }
            }
            // Reached after normal completion or after an error, but not after cancellation,
            // because the rethrow skips this line.
            mGetFirstMvData.value = true
        }
    }

    fun deleteWorkListVideo(ids: String, position: Int) {
        val info = JsonObject(mapOf("m_ids" to JsonPrimitive(ids)))
        launchTask {
            mApiServer.deleteWorkListVideo(info).checkResult {
                // Posts the caller's position rather than anything from the server, so that row
                // must still sit at that index when the reply arrives.
                mDeletePositionData.value = position
            }
        }
    }

    fun saveVideoTitle(ids: String, title: String) {
        val info = JsonObject(
            mapOf(
                "m_ids" to JsonPrimitive(ids),
                "m_title" to JsonPrimitive(title)
            )
        )
        launchTask {
            mApiServer.saveVideoTitle(info).checkResult {
                mSaveResultData.value = true
            }
        }
    }

    /**
     * 查询剩余纯享券
     */
    fun getLastAdTimes() {
        launchTask {
            // Sends an empty JSON object and reads only the coupon count from the refreshed user
            // info.
            mApiServer.refreshUserInfo(JsonObject(HashMap())).checkResult {
                mRMMVADTimesData.value = it.mAdTimes
            }
        }
    }

    fun getMvInfo(mid: String) {
        val paramMap = JsonObject(mapOf("m_ids" to JsonPrimitive(mid)))
        launchTask {
            mApiServer.getMvInfo(paramMap).checkResult {
                mMyVideoInfo.value = it
            }
        }
    }

    /**
     * 开始导出
     * @param type "1"标清 "3"超清
     */
    fun startExport(ids: String, type: String) {
        val info = JsonObject(
            mapOf(
                "m_ids" to JsonPrimitive(ids),
                "type" to JsonPrimitive(type)
            )
        )
        launchTask {
            mApiServer.startExportMv(info).checkResult {
                mStartResultData.value = it
            }
        }
    }

    /**
     * 下载视频到相册，进度由下载拦截器发到 MyApplication.mDownProgressResult
     */
    fun startDownLoad(url: String, context: Context) {
        launchTask {
            val response = mApiServer.downloadVideo(url)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                // error throws IllegalStateException, so a failed status or an empty body never
                // reaches the file write; after this check body is smart-cast to non-null.
                error("视频下载失败")
            }
            // The write runs on the IO dispatcher and receives the application context, so it
            // keeps no reference to the caller's Activity; the millisecond timestamp gives
            // downloads started in different milliseconds different file names.
            withContext(Dispatchers.IO) {
                body.saveMovieToFile(context.applicationContext, "MV_${System.currentTimeMillis()}.mp4")
            }
        }
    }
}
