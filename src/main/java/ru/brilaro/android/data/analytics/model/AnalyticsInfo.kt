package ru.brilaro.android.data.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an analytics event is about: the ids and counts of the author, post, comment, community or
 * tag the user acted on. A null value is left out of the event.
 */
abstract class AnalyticsInfo : Parcelable {

    @Parcelize
    object Empty : AnalyticsInfo()

    @Parcelize
    data class Author(val authorId: Int?, val rating: Int?) : AnalyticsInfo()

    @Parcelize
    data class Comment(
        val authorId: Int?,
        val postId: Int?,
        val communityId: Int?,
        val commentId: Int?,
        val commentAuthorId: Int?,
        val pluses: Int?,
        val minuses: Int?,
        val rating: Int?,
    ) : AnalyticsInfo()

    @Parcelize
    data class Community(val communityId: Int?) : AnalyticsInfo()

    @Parcelize
    data class Post(
        val authorId: Int?,
        val postId: Int?,
        val communityId: Int?,
        val pluses: Int?,
        val minuses: Int?,
        val rating: Int?,
    ) : AnalyticsInfo()

    @Parcelize
    data class Tag(
        val tagId: String?,
        val authorId: Int?,
        val postId: Int?,
        val communityId: Int?,
        val pluses: Int?,
        val minuses: Int?,
        val rating: Int?,
    ) : AnalyticsInfo()
}
