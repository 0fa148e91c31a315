/*
 * Holds one user's account details and feed, comment and display preferences as an immutable,
 * parcelable value, with a shared default instance. Callers get changed variants through the data
 * class copy().
 */
package ru.brilaro.android.data.settings.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.user.model.UserGender
import app.settings.model.CommentRatingFilter
import app.settings.model.CommentsDepth
import app.settings.model.RatingThreshold

@Parcelize
data class Settings(
    val email: String,
    val gender: UserGender,
    val minRatingComments: Int,
    val minRatingStories: Int,
    val communityMinRating: Int,
    val storiesOnPage: Int,
    val autoExpandStories: Boolean,
    val autoPlayStoryGif: Boolean,
    val autoPlayCommentGif: Boolean,
    val showAdultStories: Boolean,
    val showAdultSwitcher: Boolean,
    val showHorrorStories: Boolean,
    val hideLargeCommentsBranches: Boolean,
    val maxCommentsBranchDepth: Int,
    val showScrollTopButton: Boolean,
    val isEmptyPassword: Boolean,
    val oauth: List<OauthData>,
    val subsRatingFilter: Boolean,
    val hideVisitedStories: Boolean,
    val tagsFoldMode: TagsFoldMode,
    val commentSort: CommentSort,
    val about: String,
    val isAdsDisabled: Boolean,
    val isDisableAdsAllowed: Boolean,
    val phone: String,
    val passwordLastUpdate: String,
    val topListMinRating: Int
) : Parcelable {
    companion object {
        /**
         * Defaults take the comment filter, story threshold and branch depth from codes on app
         * enums rather than literal numbers. communityMinRating and storiesOnPage default to -1,
         * while topListMinRating defaults to 0. Every property is val, so no code in this class
         * can change the one shared instance.
         */
        val EMPTY = Settings(
            email = "",
            gender = UserGender.NONE,
            minRatingComments = CommentRatingFilter.ANY.code,
            minRatingStories = RatingThreshold.ABOVE_5.ratingCode,
            communityMinRating = -1,
            storiesOnPage = -1,
            autoExpandStories = false,
            autoPlayStoryGif = false,
            autoPlayCommentGif = false,
            showAdultStories = false,
            showAdultSwitcher = false,
            showHorrorStories = false,
            hideLargeCommentsBranches = false,
            maxCommentsBranchDepth = CommentsDepth.COMMENTS_DEPTH_1.code,
            showScrollTopButton = false,
            isEmptyPassword = false,
            oauth = listOf(),
            subsRatingFilter = false,
            hideVisitedStories = false,
            tagsFoldMode = TagsFoldMode.None,
            commentSort = CommentSort.Actuality,
            about = "",
            isAdsDisabled = false,
            isDisableAdsAllowed = false,
            phone = "",
            passwordLastUpdate = "",
            topListMinRating = 0
        )
    }
}
