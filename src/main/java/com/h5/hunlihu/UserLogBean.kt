/*
 * Holds three completion flags and reports whether all of them are set. It is Parcelable, so it
 * can be passed between Android components.
 */
package com.h5.hunlihu

import android.os.Parcel
import android.os.Parcelable

class UserLogBean(var _1s: Boolean, var _30s: Boolean, var _60s: Boolean) :
    Parcelable {

    fun doAllTask(): Boolean {
        return (_1s && _30s && _60s)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as an int, 1 or 0, in the order _1s, _30s, _60s. createFromParcel reads
     * them back in that same order, so both methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (_1s) 1 else 0)
        out.writeInt(if (_30s) 1 else 0)
        out.writeInt(if (_60s) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserLogBean> {
        override fun createFromParcel(parcel: Parcel): UserLogBean {
            return UserLogBean(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UserLogBean?> {
            return arrayOfNulls(size)
        }
    }

}
