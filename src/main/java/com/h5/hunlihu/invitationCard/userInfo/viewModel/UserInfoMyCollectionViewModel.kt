/*
 * Backs a screen of the user's collections. Each public method builds a JsonObject request body,
 * runs one mApiServer call inside launchTask, and in the checkResult block writes the response to
 * one MutableLiveData field that the UI can observe. The copywriting ("cw") methods collect or
 * uncollect one key, page through collected items, search, load categories and load the collected
 * keys. getCollectionList picks among invitation, poster and MV collections by tab index. The
 * methods share no state and need no call order. getCollect and searchCopywriting both write to
 * mSearchCopywriting, so whichever response arrives last replaces the other.
 */
package com.h5.hunlihu.invitationCard.userInfo.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.invitationCard.home.bean.CopywritingCategory
import com.h5.hunlihu.invitationCard.home.bean.getWeddingCwListBean
import com.h5.hunlihu.invitationCard.userInfo.bean.MyCollectionListBean
import com.h5.hunlihu.invitationCard.userInfo.bean.MyPosCollectionListBean
import com.hjq.toast.ToastUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class UserInfoMyCollectionViewModel : MyBaseViewModel() {

    val mCollectionListData: MutableLiveData<MyCollectionListBean> = MutableLiveData()

    //海报类型的收藏
    val mPosCollectionListData: MutableLiveData<MyPosCollectionListBean> = MutableLiveData()


    //MV类型的收藏
    val mMvCollectionData: MutableLiveData<GetMvTemplateListBean> = MutableLiveData()

    val mCwCategory: MutableLiveData<List<CopywritingCategory>> = MutableLiveData()

    val mSearchCopywriting: MutableLiveData<getWeddingCwListBean> = MutableLiveData()

    val mCWCollectStrList: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * Both fields hold the key of the item just changed, so an observer can update that one entry
     * without reloading the list.
     */
    val mCwUnCollectOne: MutableLiveData<String> = MutableLiveData();
    val mCwCollectOne: MutableLiveData<String> = MutableLiveData();

    /**
     * Sends the key with target "cw" and publishes that same key to mCwCollectOne inside the
     * checkResult block.
     */
    fun cwCollectOne(key: String) {
        val info = JsonObject(
            mapOf(
                "key" to JsonPrimitive(key),
                "target" to JsonPrimitive("cw"),
            )
        )
        launchTask {
            val repose = mApiServer.collectionInvitation(info)
            repose.checkResult {
                mCwCollectOne.value = key
                ToastUtils.show("收藏成功")
            }
        }
    }

    /**
     * Uses the same body shape as cwCollectOne but a different endpoint, and publishes the key to
     * mCwUnCollectOne.
     */
    fun cwUnCollectOne(key: String) {
        val info = JsonObject(
            mapOf(
                "key" to JsonPrimitive(key),
                "target" to JsonPrimitive("cw"),
            )
        )
        launchTask {
            val repose = mApiServer.unCollectionVideoPreview(info)
            repose.checkResult {
                mCwUnCollectOne.value = key
                ToastUtils.show("取消成功")

            }
        }
    }

    /**
     * Loads one page of collected copywriting. The result goes to mSearchCopywriting, the same
     * field that search results use.
     */
    fun getCollect(
        page: Int,
    ) {
        val info = JsonObject(
            mapOf(
                "target" to JsonPrimitive("cw"),
                "page" to JsonPrimitive(page),
            )
        )
        launchTask {
            val repose = mApiServer.getMyWenAnCollectionList(info)
            repose.checkResult {
                mSearchCopywriting.value = it
            }
        }
    }

    fun getCwCollectStr() {
        val info = JsonObject(
            emptyMap()
        )
        launchTask {
            val repose = mApiServer.getCWCollectStr(info)
            repose.checkResult {
                Log.e("getCWCollectStr--", it.toString())
                // Comma-separated keys of the collected copywriting, as the text of the string
                val newActions2 = it.jsonPrimitive.content.trim(',')
                // A blank string gives an empty list instead of [""]. For ",a, b," the trim gives
                // "a, b", and the split and trim give ["a", "b"]. An empty middle entry, as in
                // "a,,b", still yields "".
                mCWCollectStrList.value =
                    if (newActions2.isNotBlank()) newActions2.split(',').map { it.trim() } else emptyList()
            }
        }
    }

    /**
     * A filter containing "全部" (all) is sent as an empty string, so "全部类型" becomes "". Any other
     * value is sent unchanged.
     */
    fun searchCopywriting(
        text: String,
        leixing: String,
        yongtu: String,
        page: Int,
    ) {
		val newActions2 = if (leixing.contains("全部")) "" else leixing
val newActions3 = if (yongtu.contains("全部")) "" else yongtu
        val info = JsonObject(
            mapOf(
                "text" to JsonPrimitive(text),
                "leixing" to JsonPrimitive(newActions2),
                "yongtu" to JsonPrimitive(newActions3),
                "page" to JsonPrimitive(page),
            )
        )
        launchTask {
            val repose = mApiServer.searchCopywriting(info)
            repose.checkResult {
                Log.e("searchCopywriting--", it.toString())
                mSearchCopywriting.value = it
            }
        }
    }

    fun getCwCategory() {
        val info = JsonObject(
            emptyMap()
        )
        launchTask {
            val repose = mApiServer.getCwCategory(info)
            repose.checkResult {
                // The element is turned back into text and decoded as a list. If its shape does
                // not match CopywritingCategory, decodeFromString throws inside this block and
                // mCwCategory is not updated.
                val categories =
                    Json.decodeFromString<List<CopywritingCategory>>(it.toString())
                mCwCategory.value = categories
                Log.e("categories", categories.toString())
            }
        }
    }


    /**
     * currentTopIndex chooses the endpoint and the LiveData that receives the page. Index 1, and
     * any other index besides 0 and 2, loads MV templates.
     */
    fun getCollectionList(pageNum: Int,currentTopIndex:Int) {

        // All three branches send the same body: the page number and MyApplication.mIsWhoUI as the
        // target.
        val info = JsonObject(
            mapOf(
                "page" to JsonPrimitive(pageNum),
                "target" to JsonPrimitive(MyApplication.mIsWhoUI)
            )
        )
        // 0: invitations, 2: posters, any other tab: MV templates
        when(currentTopIndex){
            0->{
                launchTask {
                    val repose = mApiServer.getMyCollectionList(info)
                    repose.checkResult { data ->
                        mCollectionListData.value = data
                    }
                }

            }
            2->{
                launchTask {
                    val repose = mApiServer.getMyPosCollectionList(info)
                    repose.checkResult { data ->
                        mPosCollectionListData.value = data
                    }
                }

            }
            else->{
                launchTask {
                    val repose = mApiServer.getCollectionMv(info)
                    repose.checkResult { data ->
                        mMvCollectionData.value = data
                    }
                }

            }

        }


    }



}
