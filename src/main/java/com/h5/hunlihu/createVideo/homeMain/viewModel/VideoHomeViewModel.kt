/*
 * Fetches an image URL from the API server in a launched task and publishes it through mUrl for
 * observers.
 */
package com.h5.hunlihu.createVideo.homeMain.viewModel

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel

class VideoHomeViewModel : MyBaseViewModel() {
    val mUrl = MutableLiveData<String>()

    fun getImageUrl() {
        launchTask {
            mApiServer.getKeFuImageUrl().checkResult {
                //请求到数据啦
                mUrl.value = it

            }
        }
    }
}
