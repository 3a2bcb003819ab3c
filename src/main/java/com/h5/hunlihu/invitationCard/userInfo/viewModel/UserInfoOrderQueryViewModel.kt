/*
 * Fetches one page of order history through mApiServer inside launchTask and publishes the bean
 * from the checkResult block to mOrderQueryList for observers.
 */
package com.h5.hunlihu.invitationCard.userInfo.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.invitationCard.userInfo.bean.OrderQueryBean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class UserInfoOrderQueryViewModel : MyBaseViewModel() {

    val mOrderQueryList = MutableLiveData<OrderQueryBean>()

    fun getOrderList(page: Int) {
        // The request body is a JSON object whose only key is page.
        val jsonObject = JsonObject(mapOf("page" to JsonPrimitive(page)))
        launchTask {
            mApiServer.getOrderHistoryList(jsonObject).checkResult {
                mOrderQueryList.value = it
            }

        }
    }
}
