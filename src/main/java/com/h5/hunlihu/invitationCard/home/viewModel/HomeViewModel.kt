/*
 * Backs the home screens for invitations, posters and videos. Each public method builds a JSON
 * request body, starts a task with launchTask, and writes the server's answer into one of the
 * LiveData fields that the screens observe. Bodies built from String maps send every value as a
 * JSON string. Bodies built from JsonPrimitive maps keep page and rows as JSON numbers. State
 * shared outside this class includes MyApplication.mIsWhoUI, which picks the home list to fill and
 * is sent as the collection target, the old-system counts stored in MyApplication, the injected
 * MyAndroidViewModel, and the user info held by mDataManage.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import com.h5.hunlihu.invitationCard.home.bean.getInvitationSubBannerDataBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.h5.hunlihu.poster.GetPosterTemplateListBean
import com.h5.hunlihu.poster.PosterHomeClassifyDataBean

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import unnamed.GetMvYlListBean
import unnamed.GetPosYlListBean

/**
 * Implements KoinComponent so that inject can resolve MyAndroidViewModel.
 */
class HomeViewModel : MyBaseViewModel(), KoinComponent {
    //首页请柬数据
    val mHomeDataLiveData = MutableLiveData<ArrayList<HomeDataBean.YLDDAFSDataInvModel>>()

    //首页海报数据
    val mHomePosDataLiveData = MutableLiveData<ArrayList<HomeDataBean.YLDDAFSDataPosModel>>()

    //首页其他数据
    val mHomeOtherPosDataLiveData = MutableLiveData<GetPosterTemplateListBean>()

    //首页轮播图数据
    val mHomeBannerDataLiveData = MutableLiveData<HomeDataBean>()

    //首页分类数据
    val mClassifyDataLiveData = MutableLiveData<PosterHomeClassifyDataBean>()

    //首页轮播图子数据
    val mHomeSubBannerDataLiveData = MutableLiveData<getInvitationSubBannerDataBean>()


    /**
     * Resolved by Koin lazily, on first access; getHomeData writes video config and the two URL
     * strings into it.
     */
    val mMyAndroidViewModel by inject<MyAndroidViewModel>()

    /**
     * Set to true only after checkIsOldSysAccount has stored the counts; nothing here sets it to
     * false.
     */
    val mIsCheckOldSystem = MutableLiveData<Boolean>()

    /**
     * Posted after the stored user info in mDataManage has been updated from the same response.
     */
    val mNewUserInfoData = MutableLiveData<getLostUseCountBean>()

    /**
     * One page of poster template preview data, requested 20 rows at a time.
     */
    val mPosYlData = MutableLiveData<GetPosYlListBean>()

    val mMvYlData = MutableLiveData<GetMvYlListBean>()

    /**
     * createPos and reCreateNewPos call the same endpoint but report into separate fields, so
     * observers can tell a forced re-create apart.
     */
    val mCreateResult = MutableLiveData<JsonElement>()

    val mReCreateResult = MutableLiveData<JsonElement>()

    val mPosTemplateWXShare = MutableLiveData<JsonElement>()

    /**
     * Holds "1" or "0" after collectionInvitation; after getInvitationIsCollection it holds
     * whatever text the server returned.
     */
    val mIsCollection = MutableLiveData<String>()

    val mMyVideoInfo = MutableLiveData<getVideoEditInformation>()

    /**
     * 获取首页数据
     */
    fun getHomeDataUrl() {
        // getHomeData is suspend, so it has to run inside launchTask.
        launchTask {
            getHomeData()
        }
    }

    fun getPosTemplateWXShare(ids: String) {
        val map = HashMap<String, String>()
        map["pos_muban_ids"] = ids
        // Every value becomes a JSON string, e.g. ids "12" gives {"pos_muban_ids":"12"}.
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        launchTask {
            mApiServer.getPosTemplateWXShare(paramMap).checkResult {
                mPosTemplateWXShare.value = it
            }
        }
    }

    fun getMvInfo(mid: String) {
        val map = HashMap<String, String>()
        map["m_ids"] = mid
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        launchTask {
            mApiServer.getMvInfo(paramMap).checkResult {
                mMyVideoInfo.value = it
            }
        }
    }

    /**
     * 查询模板是否已收藏
     */
    fun getInvitationIsCollection(ids: String) {
        // LinkedHashMap keeps target before key in the body; because target comes from mIsWhoUI,
        // the same ids are looked up per section.
        val map = LinkedHashMap<String, String>()
        map["target"] = MyApplication.mIsWhoUI
        map["key"] = ids
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        launchTask {
            mApiServer.getInvitationIsCollection(paramMap).checkResult {
                // The answer must be a JSON primitive; jsonPrimitive throws on an object or array.
                mIsCollection.value = it.jsonPrimitive.content
            }
        }
    }

    /**
     * 收藏或取消收藏模板
     */
    fun collectionInvitation(pid: String, isCollection: Boolean) {
        val map = LinkedHashMap<String, String>()
        map["target"] = MyApplication.mIsWhoUI
        map["key"] = pid
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        // True calls collectionInvitation, false calls canCellInvitation; on success the flag is
        // set locally without querying again.
        if (isCollection) {
            launchTask {
                mApiServer.collectionInvitation(paramMap).checkResult {
                    mIsCollection.value = "1"
                }
            }
        } else {
            launchTask {
                mApiServer.canCellInvitation(paramMap).checkResult {
                    mIsCollection.value = "0"
                }
            }
        }
    }

    fun reCreateNewPos(ids: String) {
        val map = LinkedHashMap<String, String>()
        map["pos_muban_id_s"] = ids
        // force_create "1" is the only difference from the createPos body.
        map["force_create"] = "1"
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        launchTask {
            mApiServer.newCreateNewPos(paramMap).checkResult {
                mReCreateResult.value = it
            }
        }
    }

    /**
     * newCreateNewPos
     */
    fun createPos(ids: String, useNewCreate: Boolean = true) {
        val map = HashMap<String, String>()
        map["pos_muban_id_s"] = ids
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        launchTask {
            mApiServer.newCreateNewPos(paramMap).checkResult {
                mCreateResult.value = it
            }
        }
    }

    /**
     * getClassify
     * 获取分类数据
     */
    fun getClassify(area: String) {
        val map = HashMap<String, String>()
        map["area"] = area
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        launchTask {
            mApiServer.getClassify(paramMap).checkResult {
                mClassifyDataLiveData.value = it
            }
        }
    }

    /**
     * getMvYlData
     * 获取模板预览数据
     */
    fun getMvYlData(mid: String, pageNum: Int) {
        // Page and rows stay numeric, e.g. mid "7", page 2 gives
        // {"mv_muban_ids":"7","page":2,"rows":20}.
        val map = LinkedHashMap<String, JsonPrimitive>()
        map["mv_muban_ids"] = JsonPrimitive(mid)
        map["page"] = JsonPrimitive(pageNum)
        map["rows"] = JsonPrimitive(20)
        val paramMap = JsonObject(map)
        launchTask {
            mApiServer.getMvTemplateSingle(paramMap).checkResult {
                mMvYlData.value = it
                Log.e("mv预览数据",it.toString())
            }
        }
    }

    /**
     * getPosYlData
     * 获取模板预览数据
     */
    fun getPosYlData(pid: String, pageNum: Int) {
        val map = LinkedHashMap<String, JsonPrimitive>()
        map["pos_muban_ids"] = JsonPrimitive(pid)
        map["page"] = JsonPrimitive(pageNum)
        map["rows"] = JsonPrimitive(20)
        val paramMap = JsonObject(map)
        launchTask {
            Log.e("getPosYlData","getPosYlData")
            mApiServer.getPosTemplateSingle(paramMap).checkResult {
                mPosYlData.value = it
            }
        }
    }

    /**
     * checkIsOldSysAccount
     * 确认用户是否迁账
     */
    fun checkIsOldSysAccount() {
        // An empty map, so the request body is {}.
        val map = HashMap<String, String>()
        val paramMap = JsonObject(map.mapValues { JsonPrimitive(it.value) })
        launchTask {
            mApiServer.checkIsOldSysAccount(paramMap).checkResult {
                // Each count is optional; jsonObject throws if the response is not an object.
                val inv = it.jsonObject["inv"]?.jsonPrimitive?.content
                val mv = it.jsonObject["mv"]?.jsonPrimitive?.content
                val pos = it.jsonObject["pos"]?.jsonPrimitive?.content

                // A missing or blank value leaves the earlier MyApplication count as it was, e.g.
                // {"inv":"3","mv":""} changes only oldSystemInvNum, to 3.
                if (!inv.isNullOrBlank()) {
                    MyApplication.oldSystemInvNum = inv.toInt()
                }
                if (!mv.isNullOrBlank()) {
                    MyApplication.oldSystemMvNum = mv.toInt()
                }

                if (!pos.isNullOrBlank()) {
                    MyApplication.oldSystemPosNum = pos.toInt()
                }


                // Set after the counts are written, so observers reacting to true read the new
                // counts.
                mIsCheckOldSystem.value = true
                Log.e("checkIsOldSysAccount---", "checkIsOldSysAccount---" + inv + "," + mv + "," + pos)
            }
        }
    }

    /**
     * p_no is sent under the key p_has_photo.
     */
    fun getPosterSearchData(
        key: String,
        p_no: String,
        order: String,
        color: String,
        is_sb: String,
        page: Int
    ) {
        var searchKey = key
        // These two labels mean no keyword filter, so an empty key is sent instead.
        if (key == "全部" || key == "综合") {
            searchKey = ""
        }
        val map = LinkedHashMap<String, JsonPrimitive>()
        map["key"] = JsonPrimitive(searchKey)
        map["p_has_photo"] = JsonPrimitive(p_no)
        map["order"] = JsonPrimitive(order)
        map["color"] = JsonPrimitive(color)
        map["is_sb"] = JsonPrimitive(is_sb)
        map["page"] = JsonPrimitive(page)
        // Search pages hold 50 rows, while preview pages hold 20.
        map["rows"] = JsonPrimitive(50)
        val paramMap = JsonObject(map)
        Log.e("海报搜索条件", paramMap.toString())
        launchTask {
            mApiServer.getPosterHomeOtherData(paramMap).checkResult {
                Log.e("","")
                mHomeOtherPosDataLiveData.value = it
            }
        }
    }


    /**
     * Sends an empty body and splits the one response across the observers and the shared
     * MyAndroidViewModel.
     */
    private suspend fun getHomeData() {
        val hashMap = HashMap<String, String>()
        val paramMap = JsonObject(hashMap.mapValues { JsonPrimitive(it.value) })
        mApiServer.getHomeData(paramMap).checkResult {
            // "inv" fills the invitation list and the banner, and "pos" fills only the poster
            // list; any other value fills neither, yet the lines after still run.
            if (MyApplication.mIsWhoUI == "inv") {
                mHomeDataLiveData.value = it.mInv as ArrayList<HomeDataBean.YLDDAFSDataInvModel>
                mHomeBannerDataLiveData.value = it
            } else if (MyApplication.mIsWhoUI == "pos") {
                mHomePosDataLiveData.value = it.mPos as ArrayList<HomeDataBean.YLDDAFSDataPosModel>
            }
            // These three assignments run whatever mIsWhoUI holds.
            mMyAndroidViewModel.mvConfigDataList = it.mMv
            mMyAndroidViewModel.mKfUrl = it.mViewKfEwm.toString()
            mMyAndroidViewModel.mEKfUrl = it.mDownloadKfEwm.toString()
        }
    }


    /**
     * 首页轮播图数据
     */
    private suspend fun getHomeBannerData() {
        // Writes to the same banner field that getHomeData fills in "inv" mode, so whichever
        // answer arrives last is what observers see.
        mApiServer.getHomeBannerData().checkResult {
            mHomeBannerDataLiveData.value = it
        }
    }


    /**
     * 限时轮播广告子广告数据
     */
    private suspend fun getHomeSubBannerData() {
        // Takes no request body; the result goes only to mHomeSubBannerDataLiveData.
        mApiServer.getInvitationHomeSubBannerData().checkResult {
            mHomeSubBannerDataLiveData.value = it
        }
    }


    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        // With no stored user info, no request is sent at all.
        if (mDataManage.userInfoData.value != null) {
            launchTask {
                val hashMap = HashMap<String, String>()
                val paramMap = JsonObject(hashMap.mapValues { JsonPrimitive(it.value) })
                mApiServer.refreshUserInfo(paramMap).checkResult {
                    // The stored object is read again when the answer arrives and changed in
                    // place; fields not copied below keep their old values.
                    val userInfoData = mDataManage.userInfoData.value!!
                    userInfoData.mNickname = it.mNickname

                    userInfoData.mUnionid = it.mUnionId

                    userInfoData.mVipMv = it.mVipMv

                    userInfoData.mVipInv = it.mVipInv

                    userInfoData.mVipPoster = it.mVipPoster

                    userInfoData.mAdTimes = it.mAdTimes

                    userInfoData.mAccount = it.mAccount

                    userInfoData.t_p = it.t_p

                    userInfoData.mHeadimg = it.mHeadimg
                    // Persisting comes before posting mNewUserInfoData, so an observer that reads
                    // mDataManage already sees the update.
                    mDataManage.putUserInfo(userInfoData)
                    mNewUserInfoData.value = it
                }
            }
        }
    }
}
