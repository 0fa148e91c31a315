/*
 * Holds the UI state of the ignore settings screen and makes it Parcelable by hand. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order: a boolean stored
 * as an int, three Parcelable lists each prefixed by its size, the keyword string list, strings,
 * the period by constant name, two ints and, last, the tag search results. getEmpty returns one
 * shared default instance.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User

data class IgnoreSettingsState(
    val isProgressVisible: Boolean,
    val users: List<User>,
    val tags: List<Tag>,
    val communities: List<CommunityData>,
    val keywords: List<String>,
    val communitySearchQuery: String,
    val period: IgnorePeriod,
    val keywordInput: String,
    val isListVisible: Boolean,
    val validUntil: Int,
    val ruleId: Int,
    val tagSearchResult: List<Tag>
) : UIState {
    /**
     * Each Parcelable list is written as its size followed by each element's own writeToParcel.
     * The reader can then size its ArrayList and call the matching CREATOR that many times. For
     * example, two users write 2 and then the data of both users.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isProgressVisible) 1 else 0)
        out.writeInt(users.size)
        users.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(tags.size)
        tags.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(communities.size)
        communities.forEach {
            it.writeToParcel(out, flags)
        }
        // Keywords use the built-in string list encoding, which createFromParcel reads back with
        // createStringArrayList.
        out.writeStringList(keywords)
        out.writeString(communitySearchQuery)
        // The period is written by constant name so the reader can rebuild it with valueOf.
        out.writeString(period.name)
        out.writeString(keywordInput)
        out.writeInt(if (isListVisible) 1 else 0)
        out.writeInt(validUntil)
        out.writeInt(ruleId)
        out.writeInt(tagSearchResult.size)
        tagSearchResult.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Every caller gets the same EMPTY object. Because all properties are vals, the object is
         * changed only by making a copy.
         */
        fun getEmpty() = EMPTY

        @JvmField
        val CREATOR: Parcelable.Creator<IgnoreSettingsState> = object : Parcelable.Creator<IgnoreSettingsState> {

            // Reads the fields in the order writeToParcel wrote them. A change to either side must
            // be mirrored in the other, or every later field is read from the wrong position.
            override fun createFromParcel(parcel: Parcel): IgnoreSettingsState {
                // Any nonzero int counts as true, which matches the 1 or 0 written for booleans.
                val isProgressVisible = parcel.readInt() != 0
                val usersSize = parcel.readInt()
                val users = ArrayList<User>(usersSize)
                repeat(usersSize) {
                    users.add(User.CREATOR.createFromParcel(parcel))
                }
                val tagsSize = parcel.readInt()
                val tags = ArrayList<Tag>(tagsSize)
                repeat(tagsSize) {
                    tags.add(Tag.CREATOR.createFromParcel(parcel))
                }
                val communitiesSize = parcel.readInt()
                val communities = ArrayList<CommunityData>(communitiesSize)
                repeat(communitiesSize) {
                    communities.add(CommunityData.CREATOR.createFromParcel(parcel))
                }
                // Each !! turns a null list or string into a NullPointerException. writeToParcel
                // writes these values from non-null properties.
                val keywords = parcel.createStringArrayList()!!
                val communitySearchQuery = parcel.readString()!!
                // A name that matches no IgnorePeriod constant makes valueOf throw
                // IllegalArgumentException.
                val period = IgnorePeriod.valueOf(parcel.readString()!!)
                val keywordInput = parcel.readString()!!
                val isListVisible = parcel.readInt() != 0
                val validUntil = parcel.readInt()
                val ruleId = parcel.readInt()
                val tagSearchResultSize = parcel.readInt()
                val tagSearchResult = ArrayList<Tag>(tagSearchResultSize)
                repeat(tagSearchResultSize) {
                    tagSearchResult.add(Tag.CREATOR.createFromParcel(parcel))
                }
                return IgnoreSettingsState(
                    isProgressVisible = isProgressVisible,
                    users = users,
                    tags = tags,
                    communities = communities,
                    keywords = keywords,
                    communitySearchQuery = communitySearchQuery,
                    period = period,
                    keywordInput = keywordInput,
                    isListVisible = isListVisible,
                    validUntil = validUntil,
                    ruleId = ruleId,
                    tagSearchResult = tagSearchResult
                )
            }

            override fun newArray(size: Int): Array<IgnoreSettingsState?> = arrayOfNulls(size)

        }

        /**
         * The default state has no progress, empty lists and inputs, period NotChange and ruleId
         * -1. The -1 matches what fromBundle yields when no rule id is supplied.
         */
        private val EMPTY = IgnoreSettingsState(
            isProgressVisible = false,
            users = emptyList(),
            tags = emptyList(),
            communities = emptyList(),
            keywords = emptyList(),
            communitySearchQuery = "",
            period = IgnorePeriod.NotChange,
            keywordInput = "",
            isListVisible = false,
            validUntil = 0,
            ruleId = -1,
            tagSearchResult = emptyList()
        )
    }
}
