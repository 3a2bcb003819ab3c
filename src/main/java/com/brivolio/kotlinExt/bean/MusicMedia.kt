package com.brivolio.kotlinExt.bean

import android.net.Uri
import java.io.File

/**
 * 本地音乐
 * @param displayName 文件名(含扩展名)
 * @param mSongName 歌曲名
 * @param realLocation 文件的绝对路径
 * @param uri 文件的Uri
 * @param artist 歌手
 * @param size 文件大小(字节)
 * @param duration 时长(毫秒)，未知为0
 * @param musicMimeType 文件类型，例如 audio/mpeg
 */
data class MusicMedia(
    val displayName: String,
    val mSongName: String,
    val realLocation: String,
    val uri: Uri,
    val artist: String,
    val size: Long,
    val duration: Long,
    val musicMimeType: String?
) {
    /**
     * 扫描文件夹得到的音乐：歌手未知，大小取文件的实际大小，时长未知
     */
    constructor(
        displayName: String,
        mSongName: String,
        realLocation: String,
        uri: Uri,
        musicMimeType: String?
    ) : this(displayName, mSongName, realLocation, uri, "未知艺术家", File(realLocation).length(), 0, musicMimeType)

    //是否选中
    var isSelect: Boolean = false

    //在列表中的位置，-1为未编号
    var position: Int = -1
}
