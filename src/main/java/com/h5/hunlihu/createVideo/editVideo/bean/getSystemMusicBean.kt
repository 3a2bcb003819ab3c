/*
 * Serializable page of music rows shared by several music lists; each screen reads only the fields
 * it fills. Rows are also Parcelable so that one can be returned through an Intent, and that
 * parcel path is written by hand.
 */
package com.h5.hunlihu.createVideo.editVideo.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 音乐列表：系统音乐(api/common/music/listMusic)、用户上传的请柬音乐和视频音乐。
 * 请柬音乐用 mu_* 字段，视频(MV)选音乐页用 music_name/music_author/listen_url
 */
@Serializable
class getSystemMusicBean(
    @SerialName("rows")
    val mRows: List<Row> = emptyList(),
    @SerialName("total")
    val mTotal: Int = 0,
    @SerialName("pageNo")
    val mPageNo: Int = 0,
) {
    /**
     * 搜索页以Parcelable("SELECT_DATA")把选中的音乐带回编辑音乐页
     */
    @Serializable
    class Row(
        @SerialName("id")
        var mId: String = "",
        @SerialName("mu_url")
        var mMuUrl: String = "",
        @SerialName("mu_singer")
        var mMuSinger: String = "",
        @SerialName("mu_name")
        var mMuName: String = "",
        @SerialName("mu_time")
        val mMuTime: String = "0",      //时长(秒)
        @SerialName("music_name")
        val mMusicName: String = "",
        @SerialName("music_author")
        val mMusicAuthor: String = "",
        @SerialName("listen_url")
        val mListenUrl: String = "",
    ) : Parcelable {
        /** 列表里的播放状态：0 未播放，1 暂停，2 播放中 */
        @Transient
        var isPlayStatue: Int = 0

        /** 视频选音乐列表里正在播放的那一首 */
        @Transient
        var isPlay: Boolean = false

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * 写入顺序就是读取顺序，增删字段时两边一起改
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes eight strings in constructor order. CREATOR passes the values it reads
            // positionally to the constructor, so reordering either the parameters or these writes
            // corrupts every field after the change.
            dest.writeString(mId)
            dest.writeString(mMuUrl)
            dest.writeString(mMuSinger)
            dest.writeString(mMuName)
            dest.writeString(mMuTime)
            dest.writeString(mMusicName)
            dest.writeString(mMusicAuthor)
            dest.writeString(mListenUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Row> = object : Parcelable.Creator<Row> {
                // orEmpty turns a null read into "", keeping the non-null String fields valid.
                // isPlayStatue and isPlay are never parcelled, so a restored row starts at 0 and
                // false.
                override fun createFromParcel(parcel: Parcel): Row {
                    return Row(
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty()
                    )
                }

                // Required by Parcelable.Creator for typed arrays; the slots start as null.
                override fun newArray(size: Int): Array<Row?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
