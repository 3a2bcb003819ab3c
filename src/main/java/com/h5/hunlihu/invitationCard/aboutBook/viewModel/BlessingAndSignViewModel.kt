/*
 * Loads and deletes the entries an invitation has received, and publishes the outcome through two
 * LiveData fields that the screen observes. Each method builds a small JSON body, sends it inside
 * launchTask, and writes its LiveData from the checkResult callback.
 */
package com.h5.hunlihu.invitationCard.aboutBook.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.aboutBook.bean.getBlessingAndSignBean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class BlessingAndSignViewModel : MyBaseViewModel() {

    //留言、祝福、表单列表
    val mBlessingAndSignData: MutableLiveData<getBlessingAndSignBean> = MutableLiveData()

    //删除成功的那一行的位置
    val mDeleteBlessingAndSignResultData: MutableLiveData<Int> = MutableLiveData()

    /**
     * 获取请柬收到的数据
     * @param ids 电子请柬ids
     * @param type "3" 为表单
     * @param page 页码，从1开始
     */
    fun getBlessing(ids: String, type: String, page: Int) {
        // page goes out as a JSON number, while ids and type go out as strings.
        val info = JsonObject(
            mapOf(
                "ids" to JsonPrimitive(ids),
                "type" to JsonPrimitive(type),
                "page" to JsonPrimitive(page)
            )
        )
        launchTask {
            mApiServer.getBlessingAndSign(info).checkResult {
                // Posts the page just as it was received, so merging pages for endless scrolling
                // is left to the observer.
                mBlessingAndSignData.value = it
            }
        }
    }

    /**
     * 删除一条数据
     * @param dataId 要删除的数据id
     * @param position 这一行在列表里的位置，删除成功后原样发回
     */
    fun deleteSignBook(dataId: String, position: Int) {
        val info = JsonObject(
            mapOf(
                "data_id" to JsonPrimitive(dataId)
            )
        )
        launchTask {
            mApiServer.deleteSignBook(info).checkResult {
                // Only the position is emitted, so the observer maps it back to the row it
                // removes. For example, deleting the row at index 3 emits 3.
                mDeleteBlessingAndSignResultData.value = position
            }
        }
    }
}
