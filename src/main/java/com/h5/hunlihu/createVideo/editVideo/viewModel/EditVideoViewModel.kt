/*
 * Shared by the MV editor screens. The request methods post JSON bodies via launchTask and
 * mApiServer and write one LiveData each on success. For the PAG editor, downLoadZipFile caches
 * and extracts the template package under dataDir/pag/<ids> and publishes the folder holding the
 * .pag file. The activity then passes that folder to bindImageBitmap, which loads fonts, fills in
 * the saved texts and photos, and finally sets mDownImageResult.
 */
package com.h5.hunlihu.createVideo.editVideo.viewModel

import android.content.res.AssetManager
import androidx.lifecycle.MutableLiveData
import com.brivolio.customview.pag.pagControlView
import com.bumptech.glide.Glide
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.zip.ZipInputStream

/**
 * MV编辑页(PAG编辑器与旧编辑器)和其照片/文字页共用
 */
class EditVideoViewModel : MyBaseViewModel() {

    //重新请求到的作品信息(编辑音乐后返回)
    val mMyVideoInfo = MutableLiveData<getVideoEditInformation>()

    //剩余纯享券数量
    val mRMMVADTimesData = MutableLiveData<Int>()

    //PAG包解压后 .pag 所在的目录
    val mRealUnZipDire = MutableLiveData<File>()

    //作品已有的照片、文字已填入PAG
    val mDownImageResult = MutableLiveData<Boolean>()

    //上传成功的照片地址(与所选照片同序)
    val mUrlListData = MutableLiveData<List<String>>()

    //保存成功的文字
    val mSaveTextResultData = MutableLiveData<String>()

    //导出已开始
    val mStartResultData = MutableLiveData<JsonElement>()

    fun getMvInfo(mid: String) {
        val paramMap = JsonObject(mapOf("m_ids" to JsonPrimitive(mid)))
        launchTask {
            mApiServer.getMvInfo(paramMap).checkResult {
                mMyVideoInfo.value = it
            }
        }
    }

    /**
     * 查询剩余纯享券
     */
    fun getLastAdTimes() {
        launchTask {
            mApiServer.refreshUserInfo(JsonObject(HashMap())).checkResult {
                // The remaining ticket count comes from the refreshed user info; the empty body
                // asks for the current user.
                mRMMVADTimesData.value = it.mAdTimes
            }
        }
    }

    /**
     * 开始导出
     * @param type "1"标清 "3"超清
     * @param isPay "1"为已付费作品的超清导出
     */
    fun startExport(ids: String, type: String, isPay: String = "") {
        // LinkedHashMap keeps the keys in insertion order. startExport("a","3","1") sends m_ids,
        // type and is_pay, while startExport("a","1") sends no is_pay at all.
        val map = LinkedHashMap<String, JsonPrimitive>()
        map["m_ids"] = JsonPrimitive(ids)
        map["type"] = JsonPrimitive(type)
        if (isPay.isNotEmpty()) {
            map["is_pay"] = JsonPrimitive(isPay)
        }
        launchTask {
            mApiServer.startExportMv(JsonObject(map)).checkResult {
                mStartResultData.value = it
            }
        }
    }

    /**
     * 保存一处文字
     */
    fun saveText(text: String, moviesIds: String, id: String) {
        val paramMap = JsonObject(
            mapOf(
                "m_ids" to JsonPrimitive(moviesIds),
                "id" to JsonPrimitive(id),
                "text" to JsonPrimitive(text)
            )
        )
        launchTask {
            mApiServer.saveVideoText(paramMap).checkResult {
                // Publishes the submitted text itself, not a value from the server.
                mSaveTextResultData.value = text
            }
        }
    }

    /**
     * 依次上传裁剪好的照片，第i张放到ids[i]的位置，全部成功后按顺序发出地址
     */
    fun uploadImages(moviesIds: String, ids: List<String>, list: List<LocalMedia>) {
        launchTask {
            val urlList = ArrayList<String>()
            // ids must have at least as many entries as list, or ids[index] throws. Each upload is
            // awaited before the next one starts.
            list.forEachIndexed { index, media ->
                val path = media.cutPath ?: media.realPath
                // Uses the cropped file when present, otherwise the original. The body is labelled
                // image/jpeg whatever the file's real format.
                val part = File(path).asRequestBody("image/jpeg".toMediaType())
                mApiServer.uploadMvPhoto(moviesIds, ids[index], part).checkResult {
                    urlList.add(it.jsonPrimitive.content)
                }
            }
            mUrlListData.value = urlList
        }
    }

    /**
     * 下载并解压模板的PAG包(已解压过的不再下载)
     */
    fun downLoadZipFile(dataDir: File, zipUrl: String, ids: String) {
        launchTask {
            val unZipDir = File(dataDir, "pag/$ids")
            // A .pag file found anywhere under the folder counts as a cache hit, and then no
            // download happens.
            if (findPagDir(unZipDir) == null) {
                val response = mApiServer.downloadVideo(zipUrl)
                val body = response.body()
                // error() throws, so neither extraction nor mRealUnZipDire runs for this call.
                if (!response.isSuccessful || body == null) {
                    error("PAG包下载失败")
                }
                withContext(Dispatchers.IO) {
                    // Clears leftovers from an earlier attempt that produced no .pag file before
                    // extracting again.
                    unZipDir.deleteRecursively()
                    unZipDir.mkdirs()
                    // The trailing separator stops a sibling folder from passing the prefix test;
                    // for example, "pag/123" does not start with "pag/12/".
                    val root = unZipDir.canonicalPath + File.separator
                    ZipInputStream(body.byteStream()).use { zip ->
                        var entry = zip.nextEntry
                        while (entry != null) {
                            // An entry such as "../../x.pag" resolves outside root and is silently
                            // skipped.
                            val out = File(unZipDir, entry.name)
                            // 不解压到目录之外
                            if (out.canonicalPath.startsWith(root)) {
                                if (entry.isDirectory) {
                                    out.mkdirs()
                                } else {
                                    out.parentFile?.mkdirs()
                                    // copyTo reads only the current entry, up to its end.
                                    out.outputStream().use { zip.copyTo(it) }
                                }
                            }
                            entry = zip.nextEntry
                        }
                    }
                }
            }
            // Falls back to the extraction folder itself when the package holds no .pag file.
            mRealUnZipDire.value = findPagDir(unZipDir) ?: unZipDir
        }
    }

    /**
     * Top-down walk, so the shallowest .pag file found first decides the folder. It returns null
     * when nothing matches, including when dir does not exist yet.
     */
    private fun findPagDir(dir: File): File? =
        dir.walkTopDown().firstOrNull { it.isFile && it.name.endsWith(".pag") }?.parentFile

    /**
     * 载入包内字体，再把作品已上传的照片和文字填入PAG
     */
    suspend fun bindImageBitmap(
        activity: PagEditVideoActivity,
        dir: File,
        view: pagControlView,
        assets: AssetManager
    ) {
        // Fonts are loaded before any text is set in the view.
        view.loadFonts(dir.absolutePath, assets)
        val information = activity.mVideoInformation
        // Text i goes to PAG text slot i, in list order.
        information?.mText?.forEachIndexed { index, text ->
            view.updateText(text.mText, index)
        }
        information?.mPhoto?.forEachIndexed { index, photo ->
            if (photo.mCropSrc.isNotBlank()) {
                // Photo indexes are kept when a blank photo is skipped, so slot i always matches
                // photo i. A relative crop path gets the photo host prefix added.
                val url = if (photo.mCropSrc.startsWith("http")) photo.mCropSrc
                else "http://photos.example/userphotomv/${photo.mCropSrc}"
                // Glide's get() blocks, so it runs on IO. A failed load becomes null and that slot
                // keeps its template image.
                val bitmap = withContext(Dispatchers.IO) {
                    runCatching { Glide.with(activity).asBitmap().load(url).submit().get() }.getOrNull()
                }
                if (bitmap != null) {
                    view.updatePagBitmap(index, bitmap)
                }
            }
        }
        // Set even when information is null or some photos failed to load.
        mDownImageResult.value = true
    }
}
