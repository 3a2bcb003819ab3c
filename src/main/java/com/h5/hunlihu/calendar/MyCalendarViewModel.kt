/*
 * Fetches one month's calendar data from the API server and publishes a successful result through
 * LiveData.
 */
package com.h5.hunlihu.calendar

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.calendar.bean.getCalendarInfoBean
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class MyCalendarViewModel : MyBaseViewModel() {
  val mCalendarBeanDate = MutableLiveData<getCalendarInfoBean>()
  fun getMouthDateInfo( year : Int, mouth : Int ){
    // The month is zero-padded to two digits, so 3 becomes "03" after the year and a dash.
    val parmsJson = JsonObject(
      mapOf(
        "year_month" to JsonPrimitive("${year}-${String.format("%02d", mouth)}")
      )
    )
    // mCalendarBeanDate is assigned only on success, so after a failed request it keeps its
    // previous value.
    launchTask {
        //网络请求
        val response = mApiServer.getCalendarDate(parmsJson)
        //处理请求返回的数据
        response.checkResult(
          success = {
            mCalendarBeanDate.value = it
          }
        )
    }
  }
}
