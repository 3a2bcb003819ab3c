package com.h5.hunlihu.utils

/**
 * 通过GSYVideoManager.onEvent(code, data)在页面之间传递的事件
 */
object EventCode {
    //音乐裁剪(含渐入渐出)完成，data为裁剪后文件的绝对路径
    const val SPECIAL_CUT_MUSIC_SUCCESS = 10001
}
