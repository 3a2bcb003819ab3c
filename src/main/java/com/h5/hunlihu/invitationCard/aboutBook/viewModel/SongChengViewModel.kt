/*
 * Adds, removes and lists the guests an invitation is presented to. Each call sends a one- or
 * two-field JSON body through mApiServer inside launchTask and reports through its own LiveData
 * from the checkResult callback. The add and delete results carry only true, so an observer that
 * wants the updated list has to call getBkList again.
 */
package com.h5.hunlihu.invitationCard.aboutBook.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.aboutBook.bean.getBkList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SongChengViewModel : MyBaseViewModel() {

    //送呈名单
    val mBkListData: MutableLiveData<getBkList> = MutableLiveData()

    //添加成功
    val mAddBkResult: MutableLiveData<Boolean> = MutableLiveData()

    //删除成功
    val mDelBkResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 添加送呈宾客
     * @param ids 电子请柬ids
     * @param name 宾客名（含称呼）
     */
    fun addBk(ids: String, name: String) {
        val info = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids),
                "name" to JsonPrimitive(name)
            )
        )
        launchTask {
            mApiServer.addBk(info).checkResult {
                // Always true. LiveData still notifies active observers when the same value is set
                // again, so every successful add triggers the callback.
                mAddBkResult.value = true
            }
        }
    }

    /**
     * 删除送呈宾客
     * @param id 名单里这位宾客的id
     */
    fun delBk(id: String) {
        val info = JsonObject(
            mapOf(
                "id" to JsonPrimitive(id)
            )
        )
        launchTask {
            mApiServer.delBk(info).checkResult {
                // Same pattern as mAddBkResult: each successful delete re-emits true.
                mDelBkResult.value = true
            }
        }
    }

    /**
     * 获取送呈名单
     */
    fun getBkList(ids: String) {
        val info = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids)
            )
        )
        launchTask {
            mApiServer.getBkList(info).checkResult {
                // Replaces the whole list, not just the changed rows.
                mBkListData.value = it
            }
        }
    }
}
