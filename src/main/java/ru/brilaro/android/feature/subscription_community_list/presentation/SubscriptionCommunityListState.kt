/*
 * Screen state shared by the reducer and mapper, written to a Parcel by hand. writeToParcel and
 * CommunityStateCreator must use the same order: load state name, subscription count and entries,
 * result count and entries, query, then id count and ids.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.subscriptions.model.CommunitySubscription

data class SubscriptionCommunityListState(
    val loadProgress: LoadState,
    val items: List<CommunitySubscription>,
    val searchItems: List<CommunityData>,
    val searchQuery: String,
    val actionInProcessSet: Set<Int>,
) : UIState, Parcelable {
    companion object {

        /**
         * Starts in LoadState.Load, so the first mapped model shows the load progress and no
         * empty-list text.
         */
        private val EMPTY = SubscriptionCommunityListState(
            loadProgress = LoadState.Load,
            items = emptyList(),
            searchItems = emptyList(),
            searchQuery = "",
            actionInProcessSet = emptySet(),
        )

        val empty get() = EMPTY

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCommunityListState> = CommunityStateCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by enum name and read back with valueOf, so the name must still match a LoadState
        // constant or valueOf throws.
        out.writeString(loadProgress.name)

        // Each collection is prefixed with its size so the creator knows how many entries to read.
        out.writeInt(items.size)
        items.forEach { subscription ->
            subscription.writeToParcel(out, flags)
        }

        out.writeInt(searchItems.size)
        searchItems.forEach { communityData ->
            communityData.writeToParcel(out, flags)
        }
        out.writeString(searchQuery)

        out.writeInt(actionInProcessSet.size)
        actionInProcessSet.forEach { id ->
            out.writeInt(id)
        }
    }

    internal class CommunityStateCreator : Parcelable.Creator<SubscriptionCommunityListState> {
        /**
         * Named arguments are evaluated in the order written, which here matches the write order,
         * so reordering them would misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = SubscriptionCommunityListState(
            loadProgress = LoadState.valueOf(parcel.readString()!!),
            items = (0 until parcel.readInt()).map {
                parcelableCreator<CommunitySubscription>().createFromParcel(parcel)
            },
            searchItems = (0 until parcel.readInt()).map {
                CommunityData.CREATOR.createFromParcel(parcel)
            },
            searchQuery = parcel.readString()!!,
            actionInProcessSet = (0 until parcel.readInt()).map {
                parcel.readInt()
            }.toSet(),
        )

        override fun newArray(size: Int): Array<SubscriptionCommunityListState?> {
            return arrayOfNulls(size)
        }
    }
}
