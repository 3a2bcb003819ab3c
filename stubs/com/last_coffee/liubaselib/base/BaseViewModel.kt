// Stand-in for liubaselib's BaseViewModel (not served by any registry): the state stream and the task launcher
// that the app's view models use.
package com.last_coffee.liubaselib.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.last_coffee.liubaselib.httpUtils.ErrorState
import com.last_coffee.liubaselib.httpUtils.LoadState
import com.last_coffee.liubaselib.httpUtils.StateActionEvent
import com.last_coffee.liubaselib.httpUtils.SuccessState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val mStateLiveData = MutableLiveData<StateActionEvent>()

    /**
     * Runs [onRequest] in viewModelScope (main thread): LoadState(loadingMessage) before it, SuccessState after it,
     * ErrorState(message, -1) if it throws.
     */
    fun launchTask(loadingMessage: String = "", onRequest: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch {
            mStateLiveData.value = LoadState(loadingMessage)
            try {
                onRequest()
                mStateLiveData.value = SuccessState()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                mStateLiveData.value = ErrorState(e.message ?: e.toString(), -1)
            }
        }
}
