/*
 * Holds one page of rows plus totals decoded by kotlinx.serialization from JSON keys such as
 * "rows", "total" and "pageNo", where each nested Row can also travel through an Android Parcel.
 * Row chooses an icon from its style number, and its writeToParcel and Creator.createFromParcel
 * must agree on field order and types so that a parceled Row comes back with the same values.
 */
package com.h5.hunlihu.invitationCard.home.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.h5.hunlihu.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the serializer treats each key as optional and a missing key
 * yields an empty list or zero.
 */
@Serializable
class MyBookListBean(
    @SerialName("rows") val mRows: MutableList<Row> = mutableListOf(),
    @SerialName("total")
    var mTotal: Int = 0,
    @SerialName("pageNo")
    var mPageNo: Int = 0,
    @SerialName("collectCount")
    var mCollectCount: Int = 0,
    @SerialName("deleteCount")
    var mDeleteCount: Int = 0,
) {

    @Serializable
    class Row(
        @SerialName("date_create") var mDateCreate: String = "",
        @SerialName("delete_time")
        var mDeleteTime: String = "",
        @SerialName("ids") var mShowIdS: String = "",
        @SerialName("s_ispay") var mSIsPay: Int = 0,
        @SerialName("s_imgurl") var mSImgUrl: String = "",
        @SerialName("s_wish_no")   //祝福记录数量
        var mWishNo: String = "",
        @SerialName("s_title") var mSTitle: String = "",
        @SerialName("s_close") var mSClose: String = "",
        @SerialName("s") var mS: String = "",
        var s_password: String = "",
        @SerialName("s_specification")  //请柬样式  1翻页 2单页 3非常简约
        val mSpecification: Int = 0,
        @SerialName("s_visit_no") var mSVisitNo: String = "",
        @SerialName("s_create_from") var mSCreateFrom: String = "",
        @SerialName("s_dianzan_no") var mSDianZanNo: String = "",
        @SerialName("s_code") var mSCode: String = "",
        @SerialName("s_content") var mSContent: String = "",
        @SerialName("has_create") var mHasCreate: String = "",
        @SerialName("link") var mLink: String = "",
        var template_name: String = "",     //模板名称
        var cud: String? = null,
    ) : Parcelable {
        @DrawableRes
        fun getTypeDrawable(): Int {
            // For example, mSpecification 2 gives the single-page icon, while 0 (the default) or
            // any value other than 1 to 3 falls through to the placard icon.
            return when (mSpecification) {
                1 -> {
                    R.drawable.home_template_page_turn_ic
                }

                2 -> {
                    R.drawable.home_template_lone_ic
                }

                3 -> {
                    R.drawable.home_template_short_ic
                }

                else -> {
                    R.drawable.home_template_placard_ic
                }
            }
        }

        /**
         * Reports no special content flags, since the parcel holds only strings and ints.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the ints at the fourth and eleventh positions and strings everywhere else; flags
         * are not used.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mDateCreate)
            dest.writeString(mDeleteTime)
            dest.writeString(mShowIdS)
            dest.writeInt(mSIsPay)
            dest.writeString(mSImgUrl)
            dest.writeString(mWishNo)
            dest.writeString(mSTitle)
            dest.writeString(mSClose)
            dest.writeString(mS)
            dest.writeString(s_password)
            dest.writeInt(mSpecification)
            dest.writeString(mSVisitNo)
            dest.writeString(mSCreateFrom)
            dest.writeString(mSDianZanNo)
            dest.writeString(mSCode)
            dest.writeString(mSContent)
            dest.writeString(mHasCreate)
            dest.writeString(mLink)
            dest.writeString(template_name)
            // cud may be null here; the reader takes this last string without !! so a null value
            // survives the round trip.
            dest.writeString(cud)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Row> = Creator()
        }

        // Reads the fields in the same order as writeToParcel writes them
        class Creator : Parcelable.Creator<Row> {
            override fun createFromParcel(parcel: Parcel): Row {
                // Arguments are positional, so this list must follow both the constructor order
                // and the write order; each !! throws if a non-nullable field was read back as
                // null.
                return Row(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()

                )
            }

            /**
             * The framework fills the returned slots itself, so they start out null.
             */
            override fun newArray(size: Int): Array<Row?> {
                return arrayOfNulls(size)
            }
        }
    }
}
