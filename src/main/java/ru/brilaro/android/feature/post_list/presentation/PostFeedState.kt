/*
 * Holds the whole state of a post feed screen and flattens it to and from a Parcel by hand. A
 * parcel stores no field names, only a stream of values, so writeToParcel and
 * CREATOR.createFromParcel must handle fields in the identical order and encoding. A field added
 * on one side must be added on the other at the same position. EMPTY supplies a starting value.
 */
package ru.brilaro.android.feature.post_list.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.user.model.Category
import ru.brilaro.android.feature.post_list.FeedFilter
import ru.brilaro.android.feature.post_list.PostSource
import java.io.Serializable

data class PostFeedState(
    val isProgressVisible: Boolean,
    val posts: List<Post>,

    val page: Int,
    val eof: Boolean,

    val searchQuery: String,

    val section: PostSection,
    val subtype: FeedFilter,
    val postFeedType: PostSource,
    val hideVisited: Boolean,
    val hiddenPostCount: Int,

    val categoryList: List<Category>,
    val selectedCategory: Category,
    val ad: List<Serializable>
) : UIState {
    companion object {
        /**
         * Here eof starts as true rather than false, so this value on its own reports that there
         * is nothing more to load.
         */
        val EMPTY: PostFeedState = PostFeedState(
            isProgressVisible = false,
            posts = listOf(),
            page = 0,
            eof = true,
            searchQuery = "",
            section = PostSection.HOT,
            subtype = FeedFilter.All,
            postFeedType = PostSource.Feed,
            hideVisited = false,
            hiddenPostCount = 0,
            categoryList = listOf(),
            selectedCategory = Category.EMPTY,
            ad = listOf()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PostFeedState> = object : Parcelable.Creator<PostFeedState> {
            override fun createFromParcel(parcel: Parcel): PostFeedState {
                // Booleans travel as ints, so any nonzero value reads as true, matching the 1 or 0
                // that writeToParcel writes.
                val isProgressVisible = parcel.readInt() != 0
                // Each list is stored as a size followed by that many records. For example, a size
                // of 2 makes List call createFromParcel twice, and each call consumes one Post
                // from the stream.
                val posts = List(parcel.readInt()) { Post.CREATOR.createFromParcel(parcel) }
                val page = parcel.readInt()
                val eof = parcel.readInt() != 0
                // The !! throws if the stream holds a null string here. writeToParcel writes the
                // non-null searchQuery at this position, so a matching parcel always has a string.
                val searchQuery = parcel.readString()!!
                // Enums are stored by constant name, so renaming or removing a constant makes
                // valueOf throw IllegalArgumentException when a parcel written earlier is read.
                val section = PostSection.valueOf(parcel.readString()!!)
                val subtype = FeedFilter.valueOf(parcel.readString()!!)
                val postFeedType = PostSource.valueOf(parcel.readString()!!)

                val hideVisited = parcel.readInt() != 0
                val hiddenPostCount = parcel.readInt()
                val categoryList = List(parcel.readInt()) { Category.CREATOR.createFromParcel(parcel) }
                // selectedCategory has no size prefix, so exactly one Category record follows the
                // category list.
                val selectedCategory: Category = Category.CREATOR.createFromParcel(parcel)

                // Each ad element comes back through readSerializable. The cast only relabels the
                // list's type and checks no individual element.
                @Suppress("UNCHECKED_CAST")
                val ad = List(parcel.readInt()) { parcel.readSerializable() } as List<Serializable>

                return PostFeedState(
                    isProgressVisible = isProgressVisible,
                    posts = posts,
                    page = page,
                    eof = eof,
                    searchQuery = searchQuery,
                    section = section,
                    subtype = subtype,
                    postFeedType = postFeedType,
                    hideVisited = hideVisited,
                    hiddenPostCount = hiddenPostCount,
                    categoryList = categoryList,
                    selectedCategory = selectedCategory,
                    ad = ad
                )
            }

            override fun newArray(size: Int): Array<PostFeedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors createFromParcel step for step. The flags value is passed unchanged to the nested
     * Post and Category writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isProgressVisible) 1 else 0)
        out.writeInt(posts.size)
        posts.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(page)
        out.writeInt(if (eof) 1 else 0)
        out.writeString(searchQuery)
        out.writeString(section.name)
        out.writeString(subtype.name)
        out.writeString(postFeedType.name)

        out.writeInt(if (hideVisited) 1 else 0)
        out.writeInt(hiddenPostCount)
        out.writeInt(categoryList.size)
        categoryList.forEach { it.writeToParcel(out, flags) }
        selectedCategory.writeToParcel(out, flags)
        out.writeInt(ad.size)
        ad.forEach { out.writeSerializable(it) }
    }
}
