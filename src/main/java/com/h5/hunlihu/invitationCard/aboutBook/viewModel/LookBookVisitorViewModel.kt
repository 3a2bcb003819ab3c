/*
 * Requests visitor and like data for an electronic invitation from mApiServer and publishes each
 * successful result through LiveData for the UI to observe. Each request builds a JSON body and
 * runs inside launchTask. Each one writes its LiveData only from checkResult's success callback,
 * so a failed call leaves the previous value in place. The top-message calls store the ids in
 * mIds, and getVisitorList later reuses that value, so one of them must run before visitors are
 * paged. The same view model also refreshes the cached user profile and removes ads for an
 * invitation.
 */
package com.h5.hunlihu.invitationCard.aboutBook.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.aboutBook.bean.getBookVisitorTopMessage
import com.h5.hunlihu.invitationCard.aboutBook.bean.getLookBookVisitorList
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LookBookVisitorViewModel : MyBaseViewModel(), KoinComponent {
    //打开微信
    val mOpenWxInfoCheck: MutableLiveData<Boolean> = MutableLiveData()

    //顶部数据
    val mTopMessage: MutableLiveData<getBookVisitorTopMessage> = MutableLiveData()

    //访客数据列表
    val mVisitorList: MutableLiveData<getLookBookVisitorList> = MutableLiveData()

    //点赞数据列表
    val mDianZanList: MutableLiveData<getLookBookVisitorList> = MutableLiveData()

    //开启记录访客
    val mOpenResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the string returned by removeAdSingle on success.
     */
    val mNewLostCountData: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the refreshed profile from refreshUserInfo, and only when needToFragment is true.
     */
    val mNewUserInfoData: UnPeekLiveData<getLostUseCountBean> =
        UnPeekLiveData.Builder<getLostUseCountBean>().create()

    //微信api
    private val mApi: IWXAPI by inject()

    //ids
    private var mIds = ""

    /**
     * 获取顶部信息
     * @param ids 电子请柬ids
     */
    fun getTopMessage(ids: String) {
        // Stored so getVisitorList can page through the same invitation without being passed the
        // ids again.
        mIds = ids
        val jsonObj = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids)
            )
        )
        launchTask {
            val it = mApiServer.getBookVisitorTopMessage(jsonObj)
            // Visitor and like top data share mTopMessage, so observers see whichever response
            // arrives last.
            it.checkResult(success = {
                mTopMessage.value = it
            })

        }
    }

    fun getDianZanTopMessage(ids: String) {
        // Also overwrites mIds, even though getDianZanList takes its ids as a parameter instead.
        mIds = ids
        val jsonObj = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids)
            )
        )
        launchTask {
            val it = mApiServer.getBookDianZanTopMessage(jsonObj)
            it.checkResult(success = {
                mTopMessage.value = it
            })

        }
    }


    /**
     * 获取更多访客列表
     * @param pageNo 页码
     */
    fun getVisitorList(pageNo: Int) {
        // Uses mIds from the last top-message call; before any such call it sends the field's
        // initial value.
        val jsonObj = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(mIds),
                "page" to JsonPrimitive(pageNo)
            )
        )
        launchTask {
            val it = mApiServer.getBookVisitorDetailList(jsonObj)
            it.checkResult(success = {
                mVisitorList.value = it
            })
        }
    }

    /**
     * 获取更多点赞列表
     * @param pageNo 页码
     */
    fun getDianZanList(pageNo: Int, ids: String) {
        // Unlike getVisitorList, the page goes out as a JSON string, so page 2 is sent as "2"
        // rather than 2.
        val jsonObj = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids),
                "page" to JsonPrimitive(pageNo.toString())
            )
        )
        launchTask {
            val it = mApiServer.getBookDianZanDetailList(jsonObj)
            it.checkResult(success = {
                mDianZanList.value = it
            })
        }
    }

    /**
     * @param ids 电子邀请函id
     * @param isOpen Boolean true 开启记录访客，false 关闭记录访客
     */
    fun openRecordVisitor(ids: String, isOpen: Boolean) {
        // The flag is encoded as text: isOpen true sends s_foot_mark "1", and false sends "0".
        val jsonObj = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids),
                "s_foot_mark" to JsonPrimitive(if (isOpen) "1" else "0"),
            )
        )
        launchTask {
            val it = mApiServer.openRecordVisitor(jsonObj)
            // Posts true on any success, whether recording was switched on or off, so observers
            // learn only that the call succeeded.
            it.checkResult(success = {
                mOpenResult.value = true
            })
        }

    }

    fun refreshUserInfo(needToFragment: Boolean = true) {
        // Skips the request entirely when no user is cached, since the result is merged into that
        // cached object.
        if (mDataManage.userInfoData.value == null) return
        launchTask {
            // The refresh request carries an empty JSON object as its body.
            val realyData = JsonObject(
                HashMap()
            )
            val it = mApiServer.refreshUserInfo(realyData)
            // When needToFragment is false, the response is fetched but neither cached nor
            // published.
            it.checkResult(success = { data ->
                if (needToFragment) {
                    // Copies eight server fields onto the cached user object, saves it back
                    // through putUserInfo, then emits the raw response.
                    val info = mDataManage.userInfoData.value!!
                    info.mNickname = data.mNickname
                    info.mUnionid = data.mUnionId
                    info.mVipMv = data.mVipMv
                    info.mVipInv = data.mVipInv
                    info.mVipPoster = data.mVipPoster
                    info.mAdTimes = data.mAdTimes
                    info.mAccount = data.mAccount
                    info.mHeadimg = data.mHeadimg
                    mDataManage.putUserInfo(info)
                    mNewUserInfoData.value = data
                }
            })
        }


    }

    /**
     * 删除广告
     * @param ids String
     */
    fun removeAdSingle(ids: String) {
        launchTask {
            val jsonObj = JsonObject(
                mapOf(
                    "ids" to JsonPrimitive(ids)
                )
            )
            val it = mApiServer.removeAdToBook(jsonObj)
            // The success value is a String, posted as-is to mNewLostCountData.
            it.checkResult(success = {
                mNewLostCountData.value = it
            })
        }


    }
}
