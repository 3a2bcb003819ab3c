/*
 * Turns a request state event into a toast. ErrorState shows a network-failure toast with its
 * message and also logs that message, ActionFailState shows an operation-failure toast, and any
 * other StateActionEvent falls through the when statement with no effect.
 */
package com.h5.hunlihu.webViewModule

import android.util.Log

import com.hjq.toast.ToastUtils
import com.last_coffee.liubaselib.httpUtils.ActionFailState
import com.last_coffee.liubaselib.httpUtils.ErrorState
import com.last_coffee.liubaselib.httpUtils.StateActionEvent

object StateEventToaster : (StateActionEvent) -> Unit {
    override fun invoke(it: StateActionEvent) {
        when (it) {
            is ErrorState ->{
                ToastUtils.show("网络请求失败：${it.message}")
                Log.d("hunlihu","ErrorState："+it.message)
            }
            is ActionFailState -> ToastUtils.show("操作失败：${it.message}")
        }
    }

}
