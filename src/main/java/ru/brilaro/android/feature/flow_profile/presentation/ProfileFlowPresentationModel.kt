/*
 * Holds one immutable snapshot of everything the profile screen shows, exposed as a UiModel. It is
 * a plain class rather than a data class, so equals, hashCode and toString are written by hand,
 * and all three cover every constructor property, private ones included. Two snapshots are
 * therefore equal only when every value matches, and a change to a hidden field such as postItems
 * or filterData still makes a new snapshot differ from the old one. There is no copy function, so
 * a changed state means building a new instance with all values passed again.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView
import ru.brilaro.android.data.user.model.UserGender
import ru.brilaro.android.feature.filter.presentation.FilterData

/**
 * No property has a default or is nullable, so every caller must supply all values; the class is
 * not open, so no subclass can alter the equality rules below.
 */
class ProfileFlowPresentationModel(
    val isDataInitialized: Boolean,
    val isProgressVisible: Boolean,
    private val isPostProgressVisible: Boolean,
    val avatarUrl: String,
    val avatarInProgress: Boolean,
    val userName: String,
    val commentsCount: Int,
    val commentsCountText: String,
    val postsCount: Int,
    val postsCountText: String,
    private val hotPostsCount: Int,
    val hotPostsCountText: String,
    private val subscribersCount: Int,
    val subscribersCountText: String,
    private val rating: Int,
    val ratingText: String,
    val sponsorsCount: Int,
    val sponsorsCountText: String,
    val isSubscribed: Boolean,
    val isSubscribeInProcess: Boolean,
    val communityList: List<CommunityListItem>,
    val awards: List<AwardListItem>,
    val gender: UserGender,
    val pluses: Int,
    val minuses: Int,
    private val headerRenderModel: HeaderView.RenderModel,
    val signupDate: Long,
    val about: String,
    val isTemporaryBanned: Boolean,
    val isBanned: Boolean,
    val headerBackgroundUrl: String,
    private val isHeaderChangeForbidden: Boolean,
    val node: String,
    val formattedNote: String,
    val editChangesCount: Int,
    val editVotesCount: Int,
    val approved: String,
    val isLoadProfileError: Boolean,
    val isProfileDeletedError: Boolean,
    val isAdvertBlogsUser: Boolean,
    val isSubscribedToNotifications: Boolean,
    private val postItems: List<Any>,
    val isNeedShowSortButton: Boolean,
    val isSearchMode: Boolean,
    val isCurrentUserProfile: Boolean,
    val isSlowModeEnabled: Boolean,
    val slowModeText: String,
    val banReasonText: String,
    val banTimeText: String,
    val scheduledStoriesCount: Int,
    val sortDesc: Boolean,
    val sortType: ProfileSortType,
    val isProfileDeleted: Boolean,
    private val filterData: FilterData,
    val isNeedShowPopup: Boolean,
) : UiModel {

    // Compares the same properties that hashCode folds in, in the same order, so equal snapshots
    // always hash alike; a new constructor property must be added here, in hashCode and in
    // toString, or changes to it would go unnoticed by comparisons.
    override fun equals(other: Any?): Boolean {
        // Same instance is equal at once, skipping the field checks.
        if (this === other) return true
        // Since the class is final, this check admits only this exact type; null and any other
        // type are unequal.
        if (other !is ProfileFlowPresentationModel) return false

        // Each check returns false on the first mismatch, so later properties are compared only
        // when all earlier ones matched.
        if (isDataInitialized != other.isDataInitialized) return false
        if (isProgressVisible != other.isProgressVisible) return false
        // Private properties are read from other here, which Kotlin allows inside the same class,
        // so they count toward equality though callers cannot see them.
        if (isPostProgressVisible != other.isPostProgressVisible) return false
        if (avatarUrl != other.avatarUrl) return false
        if (avatarInProgress != other.avatarInProgress) return false
        if (userName != other.userName) return false
        if (commentsCount != other.commentsCount) return false
        if (commentsCountText != other.commentsCountText) return false
        if (postsCount != other.postsCount) return false
        if (postsCountText != other.postsCountText) return false
        if (hotPostsCount != other.hotPostsCount) return false
        if (hotPostsCountText != other.hotPostsCountText) return false
        if (subscribersCount != other.subscribersCount) return false
        if (subscribersCountText != other.subscribersCountText) return false
        if (rating != other.rating) return false
        if (ratingText != other.ratingText) return false
        if (sponsorsCount != other.sponsorsCount) return false
        if (sponsorsCountText != other.sponsorsCountText) return false
        if (isSubscribed != other.isSubscribed) return false
        if (isSubscribeInProcess != other.isSubscribeInProcess) return false
        // Lists compare element by element in order, so the same items in a new order make the
        // snapshots unequal, while a new list with equal elements does not.
        if (communityList != other.communityList) return false
        if (awards != other.awards) return false
        if (gender != other.gender) return false
        if (pluses != other.pluses) return false
        if (minuses != other.minuses) return false
        // This result depends on how HeaderView.RenderModel defines its own equals.
        if (headerRenderModel != other.headerRenderModel) return false
        // signupDate is a primitive Long, so this compares values, not boxed objects.
        if (signupDate != other.signupDate) return false
        if (about != other.about) return false
        if (isTemporaryBanned != other.isTemporaryBanned) return false
        if (isBanned != other.isBanned) return false
        if (headerBackgroundUrl != other.headerBackgroundUrl) return false
        if (isHeaderChangeForbidden != other.isHeaderChangeForbidden) return false
        if (node != other.node) return false
        if (formattedNote != other.formattedNote) return false
        if (editChangesCount != other.editChangesCount) return false
        if (editVotesCount != other.editVotesCount) return false
        if (approved != other.approved) return false
        if (isLoadProfileError != other.isLoadProfileError) return false
        if (isProfileDeletedError != other.isProfileDeletedError) return false
        if (isAdvertBlogsUser != other.isAdvertBlogsUser) return false
        if (isSubscribedToNotifications != other.isSubscribedToNotifications) return false
        // postItems holds Any, so each element's own equals decides whether two lists match.
        if (postItems != other.postItems) return false
        if (isNeedShowSortButton != other.isNeedShowSortButton) return false
        if (isSearchMode != other.isSearchMode) return false
        if (isCurrentUserProfile != other.isCurrentUserProfile) return false
        if (isSlowModeEnabled != other.isSlowModeEnabled) return false
        if (slowModeText != other.slowModeText) return false
        if (banReasonText != other.banReasonText) return false
        if (banTimeText != other.banTimeText) return false
        if (scheduledStoriesCount != other.scheduledStoriesCount) return false
        if (sortDesc != other.sortDesc) return false
        if (sortType != other.sortType) return false
        if (isProfileDeleted != other.isProfileDeleted) return false
        // filterData is private, yet a filter change alone still makes two snapshots differ.
        if (filterData != other.filterData) return false
        if (isNeedShowPopup != other.isNeedShowPopup) return false

        // Reached only when every property above matched.
        return true
    }

    // Folds each property into result as 31 * result + hash, in the same order as equals; Int
    // overflow simply wraps, which is harmless for hashing. Worked example on the first two
    // Booleans: true hashes to 1231 and false to 1237, so 31 * 1231 + 1237 = 39398.
    override fun hashCode(): Int {
        // Seeds the running hash with the first property; every later step multiplies by 31 first,
        // so the same values in a different order give a different hash.
        var result = isDataInitialized.hashCode()
        result = 31 * result + isProgressVisible.hashCode()
        result = 31 * result + isPostProgressVisible.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + avatarInProgress.hashCode()
        result = 31 * result + userName.hashCode()
        // An Int's hash is the value itself, so counts are added directly with no hashCode call; a
        // commentsCount of 5 adds exactly 5.
        result = 31 * result + commentsCount
        result = 31 * result + commentsCountText.hashCode()
        result = 31 * result + postsCount
        result = 31 * result + postsCountText.hashCode()
        result = 31 * result + hotPostsCount
        result = 31 * result + hotPostsCountText.hashCode()
        result = 31 * result + subscribersCount
        result = 31 * result + subscribersCountText.hashCode()
        result = 31 * result + rating
        result = 31 * result + ratingText.hashCode()
        result = 31 * result + sponsorsCount
        result = 31 * result + sponsorsCountText.hashCode()
        result = 31 * result + isSubscribed.hashCode()
        result = 31 * result + isSubscribeInProcess.hashCode()
        // List hashes are built from element hashes in order, matching the order-sensitive list
        // comparison in equals.
        result = 31 * result + communityList.hashCode()
        result = 31 * result + awards.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + pluses
        result = 31 * result + minuses
        result = 31 * result + headerRenderModel.hashCode()
        // Long.hashCode mixes the high and low 32 bits as value xor (value ushr 32), so both
        // halves of signupDate affect the hash; for 1L the result is 1.
        result = 31 * result + signupDate.hashCode()
        result = 31 * result + about.hashCode()
        result = 31 * result + isTemporaryBanned.hashCode()
        result = 31 * result + isBanned.hashCode()
        result = 31 * result + headerBackgroundUrl.hashCode()
        result = 31 * result + isHeaderChangeForbidden.hashCode()
        result = 31 * result + node.hashCode()
        result = 31 * result + formattedNote.hashCode()
        result = 31 * result + editChangesCount
        result = 31 * result + editVotesCount
        result = 31 * result + approved.hashCode()
        result = 31 * result + isLoadProfileError.hashCode()
        result = 31 * result + isProfileDeletedError.hashCode()
        result = 31 * result + isAdvertBlogsUser.hashCode()
        result = 31 * result + isSubscribedToNotifications.hashCode()
        // The elements of postItems must keep hashCode consistent with equals, or equal snapshots
        // could hash differently.
        result = 31 * result + postItems.hashCode()
        result = 31 * result + isNeedShowSortButton.hashCode()
        result = 31 * result + isSearchMode.hashCode()
        result = 31 * result + isCurrentUserProfile.hashCode()
        result = 31 * result + isSlowModeEnabled.hashCode()
        result = 31 * result + slowModeText.hashCode()
        result = 31 * result + banReasonText.hashCode()
        result = 31 * result + banTimeText.hashCode()
        result = 31 * result + scheduledStoriesCount
        result = 31 * result + sortDesc.hashCode()
        // sortType contributes through its own hashCode, the partner of the equals check on the
        // same property.
        result = 31 * result + sortType.hashCode()
        result = 31 * result + isProfileDeleted.hashCode()
        result = 31 * result + filterData.hashCode()
        result = 31 * result + isNeedShowPopup.hashCode()
        // Equal snapshots give equal results, while unequal ones may still collide, so a matching
        // hash alone never proves equality.
        return result
    }

    // Prints every property, private ones included, as name=value in constructor order; the
    // sort-button flag appears under the label needShowSortButton rather than its property name,
    // so searches of logged output should use that label.
    override fun toString(): String {
        // Each value goes through its own toString, so lists such as postItems and communityList
        // expand inline, and the whole string is rebuilt on every call, growing with the size of
        // those lists.
        return "ProfileFlowPresentationModel(" +
                "isDataInitialized=$isDataInitialized, " +
                "isProgressVisible=$isProgressVisible, " +
                "isPostProgressVisible=$isPostProgressVisible, " +
                "avatarUrl=$avatarUrl, " +
                "avatarInProgress=$avatarInProgress, " +
                "userName=$userName, " +
                "commentsCount=$commentsCount, " +
                "commentsCountText=$commentsCountText, " +
                "postsCount=$postsCount, " +
                "postsCountText=$postsCountText, " +
                "hotPostsCount=$hotPostsCount, " +
                "hotPostsCountText=$hotPostsCountText, " +
                "subscribersCount=$subscribersCount, " +
                "subscribersCountText=$subscribersCountText, " +
                "rating=$rating, " +
                "ratingText=$ratingText, " +
                "sponsorsCount=$sponsorsCount, " +
                "sponsorsCountText=$sponsorsCountText, " +
                "isSubscribed=$isSubscribed, " +
                "isSubscribeInProcess=$isSubscribeInProcess, " +
                "communityList=$communityList, " +
                "awards=$awards, " +
                "gender=$gender, " +
                "pluses=$pluses, " +
                "minuses=$minuses, " +
                "headerRenderModel=$headerRenderModel, " +
                "signupDate=$signupDate, " +
                "about=$about, " +
                "isTemporaryBanned=$isTemporaryBanned, " +
                "isBanned=$isBanned, " +
                "headerBackgroundUrl=$headerBackgroundUrl, " +
                "isHeaderChangeForbidden=$isHeaderChangeForbidden, " +
                "node=$node, " +
                "formattedNote=$formattedNote, " +
                "editChangesCount=$editChangesCount, " +
                "editVotesCount=$editVotesCount, " +
                "approved=$approved, " +
                "isLoadProfileError=$isLoadProfileError, " +
                "isProfileDeletedError=$isProfileDeletedError, " +
                "isAdvertBlogsUser=$isAdvertBlogsUser, " +
                "isSubscribedToNotifications=$isSubscribedToNotifications, " +
                "postItems=$postItems, " +
                "needShowSortButton=$isNeedShowSortButton, " +
                "isSearchMode=$isSearchMode, " +
                "isCurrentUserProfile=$isCurrentUserProfile, " +
                "isSlowModeEnabled=$isSlowModeEnabled, " +
                "slowModeText=$slowModeText, " +
                "banReasonText=$banReasonText, " +
                "banTimeText=$banTimeText, " +
                "scheduledStoriesCount=$scheduledStoriesCount, " +
                "sortDesc=$sortDesc, " +
                "sortType=$sortType, " +
                "isProfileDeleted=$isProfileDeleted, " +
                "filterData=$filterData, " +
                "isNeedShowPopup=$isNeedShowPopup" +
                ")"
    }


}
