package com.brivolio.customview.pag

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener

/**
 * pag动画配乐的监听：音乐比动画短时，音乐播完后从动画当前进度对应的位置接着播，音乐循环直到动画结束
 */
class musicPlayerListener(private val mPagControlView: pagControlView) : GSYMediaPlayerListener {

    override fun onAutoCompletion() {
        // setLottieDuration seeks the music to the animation position modulo the music length, the
        // same wrap a seek-bar drag uses; start then plays on from there.
        mPagControlView.setLottieDuration(mPagControlView.getLottieDuration().toLong())
        GSYVideoManager.instance().start()
    }
}
