/*
 * Each method builds a small JSON request, runs it inside launchTask and publishes the answer on
 * its own LiveData. The four calls share no state, so they can run in any order and each
 * overwrites only its own value.
 */
package com.h5.hunlihu.createVideo.homeMain.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class VideoHomeRecommendViewModel : MyBaseViewModel() {

    //推荐分区列表
    val mVideoRecommendData = MutableLiveData<MutableList<HomeDataBean.YLDDAFSDataMvModel>>()

    //作品编辑信息(创建后拉起编辑页)
    val mMyVideoInfo = MutableLiveData<getVideoEditInformation>()

    //模板文案(m_def_text 列表)
    val mRemark = MutableLiveData<JsonElement>()

    //预览中的收藏状态 1为已收藏
    val mIsCollectionVideoData = MutableLiveData<Int>()

    /**
     * 首页推荐数据(mv_mdata.json 不走BaseRepose，直接是数据)
     */
    fun getHomeRecommendList() {
        launchTask {
            // The recommendation payload has no wrapper, so the bean is read directly instead of
            // through checkResult; a payload without "mv" yields an empty list.
            mVideoRecommendData.value = mApiServer.getVideoRecommendData().mMv.toMutableList()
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
     * 获取模板文案
     */
    fun getMvEditText(ids: String) {
        val paramMap = JsonObject(mapOf("mv_muban_ids" to JsonPrimitive(ids)))
        launchTask {
            mApiServer.getMvEditText(paramMap).checkResult {
                mRemark.value = it
            }
        }
    }

    /**
     * 查询模板是否已收藏
     */
    fun previewVideoIsCollection(ids: String) {
        // Sends {"target":"mv","key":ids}; target is fixed, so only MV templates are checked.
        val paramMap = JsonObject(mapOf("target" to JsonPrimitive("mv"), "key" to JsonPrimitive(ids)))
        launchTask {
            mApiServer.getVideoIsCollection(paramMap).checkResult {
                // Accepts the flag as a number or a string: 1 or "1" gives 1, while JSON null
                // (content "null") or non-integer text gives 0; a non-primitive element makes
                // jsonPrimitive throw.
                mIsCollectionVideoData.value = it.jsonPrimitive.content.toIntOrNull() ?: 0
            }
        }
    }
}
