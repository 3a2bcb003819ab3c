/*
 * Single callback that lets a music list redraw after playback changes.
 */
package com.h5.hunlihu.invitationCard.editMusic

/**
 * 编辑音乐页里的音乐列表页：页面播放或暂停音乐后，通知当前列表刷新正在播放的那一行
 */
interface NoticeFragmentRefresh {
    fun refreshAdapter()
}
