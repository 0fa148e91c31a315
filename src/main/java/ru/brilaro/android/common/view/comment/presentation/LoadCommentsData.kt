/*
 * Describes which comment list to load as a sealed set of Parcelable variants, so the choice can
 * be saved to and restored from an Android Parcel. Each variant writes its fields in a fixed
 * order, and its CREATOR reads them back in that same order. The two objects write only a
 * placeholder int, while the data classes store enums by name and text as strings.
 */
package ru.brilaro.android.common.view.comment.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.comment.model.UserCommentSort
import ru.brilaro.android.data.comment.model.UserCommentsType

sealed class LoadCommentsData : Parcelable {

    object None : LoadCommentsData(), Parcelable {
        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // Consumes the placeholder int so the parcel position stays aligned, then returns
                // the singleton instead of a new instance.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, fl: Int) {
            // The written value is read back and discarded, never checked.
            out.writeInt(1)
        }
    }

    object PostComments : LoadCommentsData(), Parcelable {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostComments> {
            override fun createFromParcel(parcel: Parcel): PostComments {
                // Same placeholder handling as None.
                parcel.readInt()
                return PostComments
            }

            override fun newArray(size: Int): Array<PostComments?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, fl: Int) {
            out.writeInt(1)
        }
    }

    data class FreshComments(
        val type: UserCommentsType,
        val search: String,
        val author: String
    ) : LoadCommentsData(), Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FreshComments> {
                override fun createFromParcel(parcel: Parcel): FreshComments = FreshComments(
                    type = UserCommentsType.valueOf(parcel.readString()!!),
                    search = parcel.readString()!!,
                    author = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<FreshComments?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, fl: Int) {
            out.writeString(type.name)
            out.writeString(search)
            out.writeString(author)
        }
    }

    data class SaveComments(
        val search: String?
    ) : LoadCommentsData(), Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SaveComments> {
                override fun createFromParcel(parcel: Parcel): SaveComments = SaveComments(
                    search = parcel.readString()
                )

                override fun newArray(size: Int): Array<SaveComments?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, fl: Int) {
            out.writeString(search)
        }
    }

    data class MyComments(
        val sort: UserCommentSort,
        val search: String
    ) : LoadCommentsData(), Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MyComments> {
                override fun createFromParcel(parcel: Parcel): MyComments = MyComments(
                    sort = UserCommentSort.valueOf(parcel.readString()!!),
                    search = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<MyComments?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, fl: Int) {
            // Order must match createFromParcel: sort name first, then search.
            out.writeString(sort.name)
            out.writeString(search)
        }
    }
}
