package com.h5.hunlihu.invitationCard.home.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity-scoped state of a home screen: the selected bottom tab, which HomeMainFragment turns
 * into its ViewPager2 page, and the double-back exit window.
 */
class HomeMainViewModel : ViewModel() {

    //当前选中的底部tab(0首页 1作品 2我的)
    val mClickPosition = MutableLiveData<Int>()

    //第一次返回之后的等待时间结束时发true
    val mBackTimeOut = MutableLiveData<Boolean>()

    private var mBackTimeJob: Job? = null

    /**
     * Starts the window after the first back press. Once it has passed, mBackTimeOut gets true, so
     * the next back press counts as a first one again.
     */
    fun startRecordBackTime() {
        mBackTimeJob?.cancel()
        mBackTimeJob = viewModelScope.launch {
            delay(BACK_EXIT_TIME)
            mBackTimeOut.value = true
        }
    }

    companion object {
        //两次返回之间允许的最长时间(毫秒)
        const val BACK_EXIT_TIME = 2000L
    }
}
