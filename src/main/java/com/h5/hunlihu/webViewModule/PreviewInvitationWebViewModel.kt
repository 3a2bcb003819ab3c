/*
 * Backs a web preview screen for invitation and poster templates. Each public method builds a
 * small JSON body from string ids, sends it through mApiServer inside launchTask, and, when
 * checkResult accepts the response, publishes the result to one of the LiveData fields the screen
 * observes. The only state shared between calls is mIds: getInvitationIsCollection stores it and
 * collectionInvitation reuses it, so the former has to run first. Invitation and poster creation
 * both publish to mCreateResult, and both re-create paths publish to mReCreateResult.
 */
package com.h5.hunlihu.webViewModule

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class PreviewInvitationWebViewModel : MyBaseViewModel() {
    /**
     * Holds the collection flag as a string: either the server's answer or "1"/"0" after a
     * successful collect or cancel.
     */
    val mIsCollection = MutableLiveData<String>()
    val mCreateResult = MutableLiveData<JsonElement>()
    val mReCreateResult = MutableLiveData<JsonElement>()
    val mInvTemplateWXShare = MutableLiveData<JsonElement>()
    val mPosTemplateWXShare = MutableLiveData<JsonElement>()
    val downPosData = MutableLiveData<String>()
    val mNewUserInfoData = UnPeekLiveData.Builder<getLostUseCountBean>().create()
    val mRemovePosAdToBook = MutableLiveData<String>()
    /**
     * Ids from the last getInvitationIsCollection call, reused as the "key" by
     * collectionInvitation.
     */
    private var mIds = ""

    fun getInvitationIsCollection(ids: String) {
        // Stored before the request so that a later collect or cancel targets the same item.
        mIds = ids
        val jsonObject = JsonObject(
            mapOf(
                "target" to JsonPrimitive(MyApplication.mIsWhoUI),
                "key" to JsonPrimitive(mIds)
            )
        )
        launchTask {
            val result = mApiServer.getInvitationIsCollection(jsonObject)
            result.checkResult {
                // The response is read as a JSON primitive, and its raw string content becomes the
                // flag.
                mIsCollection.value = it.jsonPrimitive.content
            }
        }
    }

    fun removePosAdSingle(ids: String) {
        val removeAdInfo = JsonObject(
            mapOf(
                "p_ids" to JsonPrimitive(ids),
            )
        )
        launchTask {
            val result = mApiServer.removePosAdToBook(removeAdInfo)
            result.checkResult {
                mRemovePosAdToBook.value = it
            }
        }
    }

    fun collectionInvitation(isCollection: Boolean) {
        val jsonObject = JsonObject(
            mapOf(
                "target" to JsonPrimitive(MyApplication.mIsWhoUI),
                "key" to JsonPrimitive(mIds)
            )
        )
        // True calls the collect endpoint and false calls the cancel endpoint. The flag is set
        // locally only after checkResult accepts the response, and is not fetched again.
        if (isCollection) {
            launchTask {
                val result = mApiServer.collectionInvitation(jsonObject)
                result.checkResult {
                    mIsCollection.value = "1"
                }
            }
        } else {
            launchTask {
                val result = mApiServer.canCellInvitation(jsonObject)
                result.checkResult {
                    mIsCollection.value = "0"
                }
            }
        }

    }

    fun downPos(ids: String, type: Int, picType: String = "png") {
        // Only type 1 turns the mask on. For example, downPos("a", 2) sends mask "0", while
        // downPos("a", 1) sends mask "1".
        var s = "0"
        if (type == 1) {
            s = "1"
        }
        val info = JsonObject(
            mapOf(
                "p_ids" to JsonPrimitive(ids),
                "scale" to JsonPrimitive("1"),
                "ends" to JsonPrimitive(picType),
                "mask" to JsonPrimitive(s)
            )
        )
        Log.e("下载 海报参数---", "$info")
        launchTask {
            Log.e("下载 海报", "下载 海报")
            val result = mApiServer.downPos(info)
            result.checkResult {
                // Only a response whose status is "finish" publishes its link. Any other status
                // leaves downPosData unchanged.
                val status = it.jsonObject["status"]?.jsonPrimitive!!
                if (status.content == "finish") {
                    val link = it.jsonObject["link"]?.jsonPrimitive!!
                    downPosData.value = link.content
                }
            }
        }
    }

    fun refreshUserInfo( needToFragment: Boolean = true) {

        // Skips the request when no user info is stored, because the response is merged into that
        // stored object.
        if (mDataManage.userInfoData.value != null) {
            launchTask {
                // The refresh request sends an empty JSON object.
                val params = JsonObject(
                    mapOf(
                    )
                )
                val result = mApiServer.refreshUserInfo(params)
                result.checkResult {
                    mNewUserInfoData.value = it
                    // Copies only these six fields from the response onto the stored user object.
                    // Its other fields keep their values, and putUserInfo then saves the merged
                    // object.
                    val value = mDataManage.userInfoData.value!!
                    value.mUnionid = it.mUnionId
                    value.mNickname = it.mNickname
                    value.mVipInv = it.mVipInv
                    value.mAdTimes = it.mAdTimes
                    value.mAccount = it.mAccount
                    value.mHeadimg = it.mHeadimg
                    mDataManage.putUserInfo(value)
                }
            }
        }
    }

    /**
     * Fetches share data for an invitation template, sent under the "template_ids" key.
     */
    fun getInvTemplateWXShare(ids: String) {
        val jsonObject = JsonObject(
            mapOf(
                "template_ids" to JsonPrimitive(ids),
            )
        )
        launchTask {
            val result = mApiServer.getInvTemplateWXShare(jsonObject)
            result.checkResult {
                mInvTemplateWXShare.value = it
            }
        }
    }

    /**
     * Fetches share data for a poster template, sent under the "pos_muban_ids" key.
     */
    fun getPosTemplateWXShare(ids: String) {
        val jsonObject = JsonObject(
            mapOf(
                "pos_muban_ids" to JsonPrimitive(ids),
            )
        )
        launchTask {
            val result = mApiServer.getPosTemplateWXShare(jsonObject)
            result.checkResult {
                mPosTemplateWXShare.value = it
            }
        }
    }

    /**
     * Uses the same endpoint as createPos, but adds force_create "1" and publishes to
     * mReCreateResult instead of mCreateResult.
     */
    fun reCreateNewPos(ids: String) {
        val idsInfo = JsonObject(
            mapOf(
                "pos_muban_id_s" to JsonPrimitive(ids),
                "force_create" to JsonPrimitive("1"),
            )
        )
        launchTask {
            val result = mApiServer.newCreateNewPos(idsInfo)
            result.checkResult {
                mReCreateResult.value = it
            }
        }
    }

    /**
     * The invitation counterpart of reCreateNewPos: it calls newCreateNewBook with force_create
     * "1".
     */
    fun reCreateNewInvitation(ids: String) {
        val idsInfo = JsonObject(
            mapOf(
                "template_ids" to JsonPrimitive(ids),
                "force_create" to JsonPrimitive("1"),
            )
        )
        launchTask {
            val result = mApiServer.newCreateNewBook(idsInfo)
            result.checkResult {
                mReCreateResult.value = it
            }
        }
    }

    /**
     * Sends only the poster ids, without force_create, and publishes to mCreateResult, which
     * createInvitation shares.
     */
    fun createPos(ids: String, useNewCreate: Boolean = true) {
        val idsInfo1 = JsonObject(
            mapOf(
                "pos_muban_id_s" to JsonPrimitive(ids),
            )
        )
        launchTask {
            val result = mApiServer.newCreateNewPos(idsInfo1)
            result.checkResult {
                mCreateResult.value = it
            }
        }
    }

    /**
     * Sends only the "template_ids" key to newCreateNewBook, and the result lands in the same
     * mCreateResult as posters.
     */
    fun createInvitation(ids: String, useNewCreate: Boolean = true) {
        val idsInfo1 = JsonObject(
            mapOf(
                "template_ids" to JsonPrimitive(ids),
            )
        )
        launchTask {
            val result = mApiServer.newCreateNewBook(idsInfo1)
            result.checkResult {
                mCreateResult.value = it
            }
        }
    }
}
