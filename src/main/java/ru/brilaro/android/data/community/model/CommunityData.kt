/*
 * Full community profile with tags, counts, flags and related users, made parcelable by hand.
 * writeToParcel flattens the fields in a fixed order and writes each user list as a count followed
 * by that many users. Creator.createFromParcel rebuilds the object by reading in exactly that
 * order. EMPTY gives a placeholder instance with id -1.
 */
package ru.brilaro.android.data.community.model

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.user.model.User

data class CommunityData(
    val id: Int,
    val name: String,
    val link: String,
    val url: String,
    val avatarUrl: String,
    val backgroundUrl: String,
    val tags: List<String>,
    val stories: Int,
    val subscribers: Int,
    val description: String,
    val rules: String,
    val isIgnored: Boolean,
    val isSubscribed: Boolean,
    val communityAdmin: User,
    val popularAuthors: List<User>,
    val communityModerators: List<User>,
    val communityChiefs: List<User>,
    val isHidePosts: Boolean,
    val isHideComments: Boolean
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.name)
        out.writeString(this.link)
        out.writeString(this.url)
        out.writeString(this.avatarUrl)
        out.writeString(this.backgroundUrl)
        out.writeStringList(this.tags)
        out.writeInt(this.stories)
        out.writeInt(this.subscribers)
        out.writeString(this.description)
        out.writeString(this.rules)
        out.writeInt(if (this.isIgnored) 1 else 0)
        out.writeInt(if (this.isSubscribed) 1 else 0)
        // The admin is written inline through User's own writeToParcel, so User.CREATOR must read
        // back exactly what User writes.
        communityAdmin.writeToParcel(out, flags)

        // The size prefix tells the reader how many users follow. For example, two authors write 2
        // and then two user records, and the reader builds a List of 2.
        out.writeInt(this.popularAuthors.size)
        this.popularAuthors.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(this.communityModerators.size)
        this.communityModerators.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(this.communityChiefs.size)
        this.communityChiefs.forEach {
            it.writeToParcel(out, flags)
        }

        // The two hide flags come last, after all user lists, so they are read only after every
        // user record has been consumed.
        out.writeInt(if (this.isHidePosts) 1 else 0)
        out.writeInt(if (this.isHideComments) 1 else 0)
    }

    class Creator : Parcelable.Creator<CommunityData>
    {
        /**
         * Arguments are evaluated left to right, which keeps the reads in write order. List(n)
         * calls its builder n times in index order, consuming one user per call. Any null string
         * throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): CommunityData = CommunityData(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            User.CREATOR.createFromParcel(parcel),
            List(parcel.readInt()) { _ -> User.CREATOR.createFromParcel(parcel) },
            List(parcel.readInt()) { _ -> User.CREATOR.createFromParcel(parcel) },
            List(parcel.readInt()) { _ -> User.CREATOR.createFromParcel(parcel) },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<CommunityData?> = arrayOfNulls(size)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityData> = Creator()

        // Placeholder with id -1, blank strings, zero counts, false flags, empty lists and
        // User.EMPTY as admin.
        val EMPTY = CommunityData(
            -1,
            "",
            "",
            "",
            "",
            "",
            listOf(),
            0,
            0,
            "",
            "",
            false,
            false,
            User.EMPTY,
            listOf(),
            listOf(),
            listOf(),
            false,
            false
        )
    }
}
