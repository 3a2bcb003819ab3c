package com.brivolio.customview.pag

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener

/**
 * Listens to the music under a PAG preview: music that ends before the animation starts again
 * at the animation's current position (wrapped by the music length) and keeps playing.
 */
class musicPlayerListener(private val view: pagControlView) : GSYMediaPlayerListener {
    override fun onAutoCompletion() {
        view.setLottieDuration(view.getLottieDuration().toLong())
        view.resumeAll()
    }
}
