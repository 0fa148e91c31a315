/*
 * Carries notification counters and discussed stories through a Parcel. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order: two counts, then the story list
 * as its size and its elements, then the notification count.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.post.model.PostInfo
import kotlinx.parcelize.parcelableCreator

data class Counters(val newSubs: Int, val newMessages: Int, val discussedStories: List<PostInfo>, val notificationCount: Int) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(newSubs)
            writeInt(newMessages)
            // The size goes first so the reader knows how many PostInfo entries follow; two
            // stories write 2, then each story.
            writeInt(discussedStories.size)
            discussedStories.forEach { it.writeToParcel(out, flags) }
            writeInt(notificationCount)
        }
    }

    class Creator : Parcelable.Creator<Counters> {
        override fun createFromParcel(parcel: Parcel): Counters {
            return Counters(
                newSubs = parcel.readInt(),
                newMessages = parcel.readInt(),
                discussedStories = MutableList(parcel.readInt()) {
                    // Runs once per index, and each call consumes the next PostInfo from the
                    // parcel.
                    parcelableCreator<PostInfo>().createFromParcel(parcel)
                },
                notificationCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Counters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Counters> = Creator()

        /**
         * Every count is -1, which differs from a real count of zero.
         */
        val Empty = Counters(-1, -1, emptyList(), -1)
    }
}
