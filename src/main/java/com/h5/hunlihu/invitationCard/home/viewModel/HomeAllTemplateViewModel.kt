/*
 * Builds search requests for invitation, video and poster templates and publishes each result to
 * its own LiveData. Each search method turns its filters into a JSON object with a fixed key order
 * and uses searchKey to map the tab names 全部 and 综合 to an empty keyword. It asks for 50 rows per
 * page and, inside checkResult, sets the tab's page LiveData before its list. The remaining
 * methods fetch classifications, video edit info, video text and collection state, and each one
 * feeds a single LiveData. All requests run through launchTask and mApiServer from
 * MyBaseViewModel.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import com.h5.hunlihu.poster.GetPosterTemplateListBean
import com.h5.hunlihu.poster.PosterHomeClassifyDataBean
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * 模板搜索(请柬 / 视频 / 海报三个tab)：搜索结果、分类条、视频预览的编辑信息、文字和收藏状态
 */
class HomeAllTemplateViewModel : MyBaseViewModel() {

    //请柬搜索结果
    val invSearchList = MutableLiveData<getAllTemplateListBean>()

    //视频搜索结果
    val mvSearchList = MutableLiveData<GetMvTemplateListBean>()

    //海报搜索结果
    val posterSearchList = MutableLiveData<GetPosterTemplateListBean>()

    //分类数据
    val mClassifyData = MutableLiveData<PosterHomeClassifyDataBean>()

    //各tab本次请求的页码
    val mSearchPageNum = MutableLiveData<Int>()
    /**
     * Video tab page, set only by getMvSearchData after its request returns.
     */
    val mMvSearchPageNum = MutableLiveData<Int>()
    /**
     * Poster tab page, set only by getPosterSearchData.
     */
    val mPosSearchPageNum = MutableLiveData<Int>()

    //视频编辑信息
    val mMyVideoInfo = MutableLiveData<getVideoEditInformation>()

    //视频模板的文字(JSON数组)
    val mRemark = MutableLiveData<JsonElement>()

    //视频是否已收藏(1已收藏)
    val mIsCollectionVideoData = MutableLiveData<Int>()

    /**
     * 搜索电子请柬模板
     */
    fun getInvSearchData(
        key: String,
        specification: String,
        price: String,
        color: String,
        photoNum: String,
        order: String,
        page: Int
    ) {
        // LinkedHashMap keeps insertion order, so the logged and sent JSON list the keys in this
        // order.
        val map = LinkedHashMap<String, JsonPrimitive>()
        // For example, key "全部" is sent as "", and "婚礼" is sent unchanged.
        map["key"] = JsonPrimitive(searchKey(key))
        map["specification"] = JsonPrimitive(specification)
        map["is_free"] = JsonPrimitive(price)
        map["color"] = JsonPrimitive(color)
        map["photo_num"] = JsonPrimitive(photoNum)
        map["order"] = JsonPrimitive(order)
        // page goes out as a JSON number, while the filters go out as strings.
        map["page"] = JsonPrimitive(page)
        map["rows"] = JsonPrimitive(50)
        val paramMap = JsonObject(map)
        Log.e("请柬搜索条件", paramMap.toString())
        launchTask {
            mApiServer.invSearch(paramMap).checkResult {
                // This is set before invSearchList, so an observer of the list already sees the
                // page that produced it; a request with page 3 stores 3 and then delivers its
                // rows.
                mSearchPageNum.value = page
                invSearchList.value = it
            }
        }
    }

    /**
     * 搜索视频模板
     */
    fun getMvSearchData(
        key: String,
        timeLength: String,
        photoNum: String,
        is_sb: String,
        order: String,
        route: String,
        page: Int
    ) {
        // Video filters use movie_length and photo_number, and add route, which the other two
        // searches do not send.
        val map = LinkedHashMap<String, JsonPrimitive>()
        map["key"] = JsonPrimitive(searchKey(key))
        map["movie_length"] = JsonPrimitive(timeLength)
        map["photo_number"] = JsonPrimitive(photoNum)
        map["is_sb"] = JsonPrimitive(is_sb)
        map["order"] = JsonPrimitive(order)
        map["route"] = JsonPrimitive(route)
        map["page"] = JsonPrimitive(page)
        // Same fixed page size of 50 as the invitation search.
        map["rows"] = JsonPrimitive(50)
        val paramMap = JsonObject(map)
        Log.e("视频搜索条件", paramMap.toString())
        launchTask {
            mApiServer.getMvSearchData(paramMap).checkResult {
                mMvSearchPageNum.value = page
                mvSearchList.value = it
            }
        }
    }

    /**
     * 搜索海报模板
     */
    fun getPosterSearchData(
        key: String,
        p_no: String,
        order: String,
        color: String,
        is_sb: String,
        page: Int
    ) {
        // p_no is sent under the key p_has_photo. Poster search has no photo-count or length
        // filter.
        val map = LinkedHashMap<String, JsonPrimitive>()
        map["key"] = JsonPrimitive(searchKey(key))
        map["p_has_photo"] = JsonPrimitive(p_no)
        map["order"] = JsonPrimitive(order)
        map["color"] = JsonPrimitive(color)
        map["is_sb"] = JsonPrimitive(is_sb)
        map["page"] = JsonPrimitive(page)
        map["rows"] = JsonPrimitive(50)
        val paramMap = JsonObject(map)
        Log.e("海报搜索条件", paramMap.toString())
        launchTask {
            mApiServer.getPosterHomeOtherData(paramMap).checkResult {
                mPosSearchPageNum.value = page
                posterSearchList.value = it
            }
        }
    }

    /**
     * 获取分类数据(area：1请柬 2视频 3海报)
     */
    fun getClassify(area: String) {
        // area picks the tab (1, 2 or 3). The result replaces mClassifyData whichever tab asked
        // for it.
        val paramMap = JsonObject(mapOf("area" to JsonPrimitive(area)))
        launchTask {
            mApiServer.getClassify(paramMap).checkResult {
                mClassifyData.value = it
            }
        }
    }

    /**
     * 根据视频模板id获取编辑信息
     */
    fun getMvInfo(mid: String) {
        // The template id goes out under m_ids.
        val paramMap = JsonObject(mapOf("m_ids" to JsonPrimitive(mid)))
        launchTask {
            mApiServer.getMvInfo(paramMap).checkResult {
                mMyVideoInfo.value = it
            }
        }
    }

    /**
     * 获取视频模板的文字
     */
    fun getMvEditText(mid: String) {
        // Uses the same m_ids parameter as getMvInfo. The result is kept as raw JSON for the
        // caller to read.
        val paramMap = JsonObject(mapOf("m_ids" to JsonPrimitive(mid)))
        launchTask {
            mApiServer.getMvEditText(paramMap).checkResult {
                mRemark.value = it
            }
        }
    }

    /**
     * 查询视频模板是否已收藏
     */
    fun previewVideoIsCollection(ids: String) {
        // target "mv" limits the lookup to video templates, and key carries the template ids.
        val paramMap = JsonObject(
            mapOf(
                "key" to JsonPrimitive(ids),
                "target" to JsonPrimitive("mv")
            )
        )
        launchTask {
            mApiServer.getVideoIsCollection(paramMap).checkResult {
                // The answer's text is parsed as an integer: "1" gives 1, while "" or "true" gives
                // 0.
                mIsCollectionVideoData.value = it.jsonPrimitive.content.toIntOrNull() ?: 0
            }
        }
    }

    //"全部"、"综合"两个tab名按空关键字搜索
    private fun searchKey(key: String) = if (key == "全部" || key == "综合") "" else key
}
