/*
 * Holds the logged-in user's profile, which kotlinx.serialization decodes from JSON and which is
 * written to and read from a Parcel by hand. writeToParcel and CREATOR walk the same thirteen
 * fields in the same order. The Boolean travels as an int. The five non-null strings fall back to
 * empty when read back as null, while the nullable ones keep null. t_p and mIsPrivileged have no
 * SerialName, so their JSON keys are their property names.
 */
package com.h5.hunlihu.login.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 登录接口返回的用户信息，DataManage.putUserInfo以Parcelable存进MMKV的"UserInfo"
 * 会员字段(vip_inv/vip_mv/vip_poster)是到期时间或"FOREVER"，为空表示不是会员
 */
@Serializable
data class UserInfo(
    @SerialName("token")
    var mToken: String = "",
    @SerialName("account")
    var mAccount: String = "",
    @SerialName("nickname")
    var mNickname: String = "",
    @SerialName("unionid")
    var mUnionid: String = "",
    @SerialName("headimg")
    var mHeadimg: String = "",
    @SerialName("ad_times")
    var mAdTimes: Int = 0,   //纯享券张数
    @SerialName("vip_inv")
    var mVipInv: String? = null,   //请柬会员有效期
    @SerialName("vip_mv")
    var mVipMv: String? = null,    //视频会员有效期
    @SerialName("vip_poster")
    var mVipPoster: String? = null,   //海报会员有效期
    @SerialName("country_code")
    var mCountryCode: String? = null,
    var t_p: String? = null,   //"0"为普通用户
    @SerialName("bind_key")
    var mBindKey: String? = null,   //微信登录未绑定手机时，绑定手机号用
    var mIsPrivileged: Boolean = false,   //本地记录：已领取特权
) : Parcelable {

    /**
     * No file descriptors are written, hence 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 写入顺序就是读取顺序，增删字段时两边一起改
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Position in this sequence is the only key: mAdTimes is the sixth value, so it must be
        // read sixth, with readInt.
        dest.writeString(mToken)
        dest.writeString(mAccount)
        dest.writeString(mNickname)
        dest.writeString(mUnionid)
        dest.writeString(mHeadimg)
        dest.writeInt(mAdTimes)
        dest.writeString(mVipInv)
        dest.writeString(mVipMv)
        dest.writeString(mVipPoster)
        dest.writeString(mCountryCode)
        dest.writeString(t_p)
        dest.writeString(mBindKey)
        // Booleans are written as 1 or 0, and reading treats any non-zero value as true.
        dest.writeInt(if (mIsPrivileged) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Arguments are positional in constructor order, which matches the write order.
                // The first five use orEmpty because those properties are non-null.
                return UserInfo(
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size for the Parcel to fill.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
