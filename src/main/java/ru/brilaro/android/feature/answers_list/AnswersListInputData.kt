/*
 * Parcelable input naming which comment section the answers list shows. The parcel holds only the
 * enum constant's name, and its equality and hash depend on the section alone.
 */
package ru.brilaro.android.feature.answers_list

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.comment.model.UserCommentsType

class AnswersListInputData(
    val section: UserCommentsType,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnswersListInputData> {
            // readString()!! throws if the string is null, and valueOf throws if the name matches
            // no UserCommentsType constant.
            override fun createFromParcel(parcel: Parcel) =
                AnswersListInputData(section = UserCommentsType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<AnswersListInputData?> = arrayOfNulls(size)
        }

        /**
         * Used whenever a Bundle carries no valid input; it shows ALL comments.
         */
        val default = AnswersListInputData(
            section = UserCommentsType.ALL
        )
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnswersListInputData) return false

        if (section != other.section) return false

        return true
    }

    override fun hashCode(): Int {
        return section.hashCode()
    }

    override fun toString(): String {
        return "AnswersListInputData(section=$section)"
    }

    /**
     * Must write exactly what createFromParcel reads: one string holding the constant's name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(section.name)
    }
}
