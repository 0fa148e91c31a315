/*
 * Talks to the server's user endpoints and turns their raw, nullable replies into app models. Most
 * public suspend methods follow one path: build a request with the id read from authStorage, call
 * UserApi, throw ServerException if the reply has an error, and otherwise pass the payload to an
 * overloaded private convertToDto. Each convertToDto replaces every missing field with a fallback.
 * getSocialNetworkMigrate and setUserNotifications go through UserJsonRpcApi instead, and
 * setUserNotifications neither checks for errors nor returns a value. No state is kept between
 * calls, so the methods can be called in any order.
 */
package ru.brilaro.android.data.user.source

import java.util.Date
import ru.brilaro.android.data.Action
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.RawUserShortDataResponse
import ru.brilaro.android.data.ResultResponse
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.community.api.RawCommunity
import ru.brilaro.android.data.community.model.Community
import ru.brilaro.android.data.post.api.RawStoryInfo
import ru.brilaro.android.data.post.model.PostInfo
import ru.brilaro.android.data.user.api.RawAward
import ru.brilaro.android.data.user.api.RawBan
import ru.brilaro.android.data.user.api.RawNote
import ru.brilaro.android.data.user.api.RawUser
import ru.brilaro.android.data.user.api.RawUserCountersResponse
import ru.brilaro.android.data.user.api.RawUserGetNotesResponse
import ru.brilaro.android.data.user.api.RawUserPermissionsResponse
import ru.brilaro.android.data.user.api.RawUserProfile
import ru.brilaro.android.data.user.api.RawUserSetNotesResponse
import ru.brilaro.android.data.user.api.RawUserSettingResponse
import ru.brilaro.android.data.user.api.SocialNetworkMigrateRequest
import ru.brilaro.android.data.user.api.UserApi
import ru.brilaro.android.data.user.api.UserJsonRpcApi
import ru.brilaro.android.data.user.api.UserNotesGetRequest
import ru.brilaro.android.data.user.api.UserNotesSetRequest
import ru.brilaro.android.data.user.api.UserNotificationsRequest
import ru.brilaro.android.data.user.api.UserProfileRequest
import ru.brilaro.android.data.user.api.UserSearchRequest
import ru.brilaro.android.data.user.api.toDomain
import ru.brilaro.android.data.user.api.category.DeleteCategory
import ru.brilaro.android.data.user.api.category.NameCategory
import ru.brilaro.android.data.user.api.category.RawUserCategoriesResponse
import ru.brilaro.android.data.user.api.category.RawUserCategory
import ru.brilaro.android.data.user.api.category.RenameCategory
import ru.brilaro.android.data.user.api.category.UserCategoryRequest
import ru.brilaro.android.data.user.model.Award
import ru.brilaro.android.data.user.model.Ban
import ru.brilaro.android.data.user.model.CategoriesResponse
import ru.brilaro.android.data.user.model.Category
import ru.brilaro.android.data.user.model.CommonSettings
import ru.brilaro.android.data.user.model.Counters
import ru.brilaro.android.data.user.model.Note
import ru.brilaro.android.data.user.model.NotesResponse
import ru.brilaro.android.data.user.model.Profile
import ru.brilaro.android.data.user.model.SocialNetworkMigrate
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.data.user.model.UserGender
import ru.brilaro.android.data.user.model.UserPermissions
import ru.brilaro.android.data.user.model.UserSetNotesResponse
import ru.brilaro.android.data.user.model.UserShortData
import ru.brilaro.android.model.PromoButton
import ru.brilaro.android.utils.AppUtils
import splash.SplashThemeInfo

/**
 * Holds two API clients and the storage that supplies the current user id. Every request except
 * the user search reads that id at call time, so it reflects whatever authStorage holds at that
 * moment.
 */
class UserRemoteSource(
    private val api: UserApi,
    private val api2: UserJsonRpcApi,
    private val authStorage: AuthStorage,
) {

    /**
     * A null reply yields an empty category list with hideSaveStoriesMenu false, so callers never
     * receive null. The inner convertToDto call resolves to the RawUserCategory overload by the
     * element type.
     */
    private fun convertToDto(response: RawUserCategoriesResponse?): CategoriesResponse {
        return CategoriesResponse(
            categories = response?.categories?.map { convertToDto(it) } ?: emptyList(),
            hideSaveStoriesMenu = response?.hide_save_stories_menu ?: false,
        )
    }

    /**
     * A missing id becomes -1, a missing name becomes empty and a missing count becomes 0. For
     * example, a raw category with only name "Work" maps to Category(-1, "Work", 0).
     */
    private fun convertToDto(category: RawUserCategory): Category {
        return Category(
            id = category.id ?: -1,
            name = category.name ?: "",
            postCount = category.count ?: 0,
        )
    }

    /**
     * Every field has its own fallback, including an empty PromoButton and a SplashThemeInfo built
     * from three empty strings and two zero longs. A null reply therefore still produces a fully
     * populated CommonSettings.
     */
    private fun convertToDto(response: RawUserSettingResponse?): CommonSettings {
        return CommonSettings(
            notification = response?.notification ?: "",
            showGuide = response?.show_api_user_guide ?: false,
            celebrationTheme = response?.celebration_theme ?: "",
            isProfileDeleted = response?.is_profile_removed ?: false,
            restoringTime = response?.profile_restoring_time_left ?: "",
            canUserDeleteProfile = response?.can_user_remove_profile ?: false,
            showAndroidOnboard = response?.show_android_onboard ?: false,
            promoButton = response?.promo_button ?: PromoButton(),
            experiments = response?.experiments ?: emptyList(),
            splashThemeInfo = response?.start_screen ?: SplashThemeInfo("", "", "", 0L, 0L),
        )
    }

    /**
     * total and notes are read independently, so a reply may report a non-zero total with an empty
     * list when the notes array is absent.
     */
    private fun convertToDto(response: RawUserGetNotesResponse?): NotesResponse {
        return NotesResponse(
            total = response?.total_notes ?: 0,
            notes = response?.notes?.map { convertToDto(it) } ?: emptyList(),
        )
    }

    // Server timestamps are in seconds.
    private fun convertUnixTime(unixTime: Long): String {
        // Multiplies by 1000 because Date expects milliseconds; for example, 90 becomes 90000. The
        // text layout comes from AppUtils.longDateFormat.
        return AppUtils.longDateFormat.format(Date(unixTime * 1000))
    }

    /**
     * A missing date falls back to 0 and still goes through convertUnixTime, so it yields the
     * formatted epoch rather than an empty string. Other missing text fields become empty, and
     * userId becomes -1.
     */
    private fun convertToDto(note: RawNote): Note {
        return Note(
            userId = note.user_id ?: -1,
            userName = note.user_name ?: "",
            avatarUrl = note.avatar_url ?: "",
            profileUrl = note.profile_url ?: "",
            text = note.text ?: "",
            date = convertUnixTime(note.date ?: 0),
        )
    }

    /**
     * header_bg_url feeds profileBackground, while bg_theme feeds backgroundUrl and
     * user_notification feeds notification. Missing numbers fall back to 0, except userId, which
     * becomes -1.
     */
    private fun convertToDto(response: RawUserShortDataResponse?): UserShortData {
        return UserShortData(
            registerId = response?.register_id ?: "",
            userId = response?.user_id ?: -1,
            userName = response?.user_name ?: "",
            avatar = response?.avatar ?: "",
            profileBackground = response?.header_bg_url ?: "",
            rating = response?.rating ?: 0.0,
            subscribersCount = response?.subscribers_count ?: 0,
            isAddCommentPhotoBan = response?.is_add_comment_photo_ban ?: false,
            minRatingToAddCommentPhoto = response?.min_rating_to_add_comment_photo ?: 0,
            isActiveStoryDraft = response?.is_active_story_draft ?: false,
            remember = response?.remember ?: "",
            notification = response?.user_notification ?: "",
            backgroundUrl = response?.bg_theme ?: "",
            isConfirmed = response?.is_confirmed ?: false,
        )
    }

    /**
     * Discussed stories are mapped item by item through the RawStoryInfo overload. With a null
     * reply, all counts are 0 and the list is empty.
     */
    private fun convertToDto(response: RawUserCountersResponse?): Counters {
        return Counters(
            newSubs = response?.new_subs_count ?: 0,
            newMessages = response?.new_messages_count ?: 0,
            discussedStories =
                response?.discussed_stories?.map { convertToDto(it) } ?: emptyList(),
            notificationCount = response?.notification_count ?: 0,
        )
    }

    /**
     * Renames the story_* fields to post terms; a missing story id becomes -1.
     */
    private fun convertToDto(info: RawStoryInfo): PostInfo {
        return PostInfo(
            postId = info.story_id ?: -1,
            title = info.story_title ?: "",
            url = info.story_url ?: "",
            newComments = info.new_comments_count ?: 0,
        )
    }

    /**
     * Both ids fall back to -1 and isHidden falls back to false. The date stays as the string the
     * server sent, unlike note dates, which are formatted from seconds.
     */
    private fun convertToDto(award: RawAward): Award {
        return Award(
            id = award.id ?: -1,
            awardId = award.award_id ?: -1,
            awardImage = award.award_image ?: "",
            awardTitle = award.award_title ?: "",
            storyId = award.story_id ?: -1,
            storyTitle = award.story_title ?: "",
            date = award.date ?: "",
            isHidden = award.is_hidden ?: false,
        )
    }

    /**
     * Maps numeric codes: 1 gives MALE and 2 gives FEMALE. 0 or any other value, such as 3 or -1,
     * gives NONE, so an unknown code never fails.
     */
    private fun getGender(gender: Int): UserGender {
        return when (gender) {
            0 -> UserGender.NONE
            1 -> UserGender.MALE
            2 -> UserGender.FEMALE
            else -> UserGender.NONE
        }
    }

    /**
     * Rating stays a string with fallback "0", while signupDate and banTime keep their raw
     * numbers. A null profile yields a Profile with ids of -1 and empty lists. Awards, communities
     * and ban history each go through their own overload.
     */
    private fun convertToDto(profile: RawUserProfile?): Profile {
        return Profile(
            currentUserId = profile?.current_user_id ?: -1,
            userId = profile?.user_id ?: -1,
            userName = profile?.user_name ?: "",
            rating = profile?.rating ?: "0",
            gender = getGender(profile?.gender ?: 0),
            commentsCount = profile?.comments_count ?: 0,
            postsCount = profile?.stories_count ?: 0,
            hotPostsCount = profile?.stories_hot_count ?: 0,
            pluses = profile?.pluses_count ?: 0,
            minuses = profile?.minuses_count ?: 0,
            signupDate = profile?.signup_date ?: 0,
            isRatingBan = profile?.is_rating_ban ?: false,
            avatar = profile?.avatar ?: "",
            awards = profile?.awards?.map { convertToDto(it) } ?: emptyList(),
            isSubscribed = profile?.is_subscribed ?: false,
            isIgnored = profile?.is_ignored ?: false,
            isIgnoredPosts = profile?.is_ignored_in_stories ?: false,
            isIgnoredComments = profile?.is_ignored_in_comments ?: false,
            note = profile?.note ?: "",
            approved = profile?.approved ?: "",
            communities = profile?.communities?.map { convertToDto(it) } ?: emptyList(),
            subscribersCount = profile?.subscribers_count ?: 0,
            isTemporaryBanned = profile?.is_user_banned ?: false,
            isBanned = profile?.is_user_fully_banned ?: false,
            banHistory =
                profile?.public_ban_history?.map { convertToDto(it) } ?: emptyList(),
            banTime = profile?.user_ban_time ?: 0L,
            about = profile?.about ?: "",
            headerBackgroundUrl = profile?.header_bg_url ?: "",
            isHeaderBackgroundForbidden = profile?.header_bg_forbidden ?: false,
            editChangesCount = profile?.cedit_changes_count ?: 0,
            editVotesCount = profile?.cedit_votes_count ?: 0,
            isAdvertBlogsUser = profile?.is_advert_blogs_user ?: false,
            isSubscribedToNotifications = profile?.is_subscribed_to_notifications ?: false,
            isSlowModeEnabled = profile?.is_slow_mode_enabled ?: false,
            slowModeText = profile?.slow_mode_text ?: "",
            scheduledStoriesCount = profile?.scheduled_stories_count ?: 0,
            isProfileRemovedByUser = profile?.is_profile_removed_by_user ?: false,
        )
    }

    /**
     * Raw communities carry no id or subscription flag, so id is always -1 and isInSubs is always
     * false here.
     */
    private fun convertToDto(community: RawCommunity): Community {
        return Community(
            name = community.name ?: "",
            link = community.link ?: "",
            avatar = community.avatar ?: "",
            id = -1,
            isInSubs = false,
        )
    }

    /**
     * A missing date or reason becomes an empty string; the date is kept as text, not converted.
     */
    private fun convertToDto(ban: RawBan): Ban {
        return Ban(
            date = ban.date ?: "",
            reason = ban.reason ?: "",
        )
    }

    /**
     * A null reply gives an empty action and note with noteUserId -1.
     */
    private fun convertToDto(response: RawUserSetNotesResponse?): UserSetNotesResponse {
        return UserSetNotesResponse(
            action = response?.action ?: "",
            note = response?.note ?: "",
            noteUserId = response?.note_user_id ?: -1,
        )
    }

    /**
     * When the server omits a limit, the fixed fallback is used; for example, a missing
     * story_max_title gives 100. The two permission flags default to true, so a missing field
     * permits posting and video rather than blocking them.
     */
    private fun convertToDto(response: RawUserPermissionsResponse?): UserPermissions {
        return UserPermissions(
            postMinTitle = response?.story_min_title ?: 3,
            postMaxTitle = response?.story_max_title ?: 100,
            postMaxText = response?.story_max_text ?: 100,
            postMaxBoldPercent = response?.story_max_bold_percent ?: 20,
            postMaxBlocksCount = response?.story_max_blocks_count ?: 3,
            postMaxMediaBlocks = response?.story_max_media_blocks ?: 1,
            postMaxUserCalls = response?.story_max_user_calls ?: 3,
            userAddNewPostError = response?.user_add_new_story_error ?: "",
            userCanAddNewPost = response?.user_can_add_new_story ?: true,
            userCanPostVideo = response?.user_can_post_video ?: true,
        )
    }

    /**
     * Search results carry no relation flags, so isInSubs and isIgnored are always false, whatever
     * the server sends.
     */
    private fun convertToDto(user: RawUser?): User {
        return User(
            id = user?.user_id ?: -1,
            name = user?.user_name ?: "",
            avatar = user?.user_avatar_url ?: "",
            profile = user?.user_profile_url ?: "",
            isApproved = user?.is_approved ?: false,
            isInSubs = false,
            isIgnored = false,
        )
    }

    /**
     * A missing body counts as failure: null gives success false.
     */
    private fun convertToDto(response: ResultResponse?): ServerResult {
        return ServerResult(success = response?.success ?: false)
    }

    /**
     * The methods below share this shape. The error object is checked before the payload is
     * touched, and a missing message or code becomes "" or -1 in the thrown ServerException.
     */
    suspend fun getCategories(): CategoriesResponse {
        val response =
            api.getUserCategories(UserDataRequest(authStorage.getUserId()))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        // A null payload without an error returns an empty CategoriesResponse rather than
        // throwing.
        return convertToDto(response.response)
    }

    suspend fun getCommonSettings(): CommonSettings {
        val response =
            api.getCommonUserSettings(UserDataRequest(authStorage.getUserId()))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        // A null payload gives settings built entirely from the fallbacks in the CommonSettings
        // converter.
        return convertToDto(response.response)
    }

    suspend fun getCounters(): Counters {
        val response =
            api.getUserCounters(UserDataRequest(authStorage.getUserId()))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        return convertToDto(response.response)
    }

    /**
     * page is passed to the request unchanged; no range check is done here.
     */
    suspend fun getNotes(page: Int): NotesResponse {
        val response =
            api.getUserNotes(UserNotesGetRequest(authStorage.getUserId(), page))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        return convertToDto(response.response)
    }

    /**
     * Looks the profile up by name. A stored id of -1 is sent as null, so the request carries no
     * viewer id instead of -1.
     */
    suspend fun getProfile(userName: String): Profile {
        val response = api.getUserProfile(
            UserProfileRequest(
                userName,
                authStorage.getUserId().takeIf { it != -1 },
            ),
        )
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        // Only the user field of the payload is converted; a missing payload or user gives a
        // Profile of fallbacks.
        return convertToDto(response.response?.user)
    }

    suspend fun getShortData(): UserShortData {
        val response =
            api.getShortData(UserDataRequest(authStorage.getUserId()))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        return convertToDto(response.response)
    }

    suspend fun getSocialNetworkMigrate(): SocialNetworkMigrate {
        // Unlike the UserApi reads, the value returned by the API call is itself invoked to obtain
        // the reply, which may be null.
        val response =
            api2.getSocialNetworkMigrate(SocialNetworkMigrateRequest(authStorage.getUserId()))()
        // Success requires both a non-null reply and no error. A null reply also ends in
        // ServerException, with message "" and code -1.
        if (response != null && response.error == null) {
            return response.result.toDomain()
        }
        throw ServerException(
            response?.error?.message ?: "",
            response?.error?.message_code ?: -1,
        )
    }

    suspend fun getUserPermissions(): UserPermissions {
        val response =
            api.getUserPermissions(UserDataRequest(authStorage.getUserId()))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        return convertToDto(response.response)
    }

    /**
     * Search sends only the query, without the stored user id.
     */
    suspend fun getUsers(query: String): List<User> {
        val response =
            api.getUsers(UserSearchRequest(query))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        // A missing payload or user list gives an empty result rather than an error.
        return response.response?.users?.map { convertToDto(it) } ?: emptyList()
    }

    suspend fun setCategory(
        deletedCategories: List<Category>,
        renamedCategories: List<Category>,
        createdCategories: List<Category>,
        moveToCategories: List<Category>,
        hideSaveStoriesMenu: Boolean?,
    ): CategoriesResponse {
        // UserCategoryRequest takes its lists positionally in the order created, deleted, renamed,
        // move-to, then the flag. This differs from the method's parameter order, so reordering
        // either side would send lists to the wrong slots without a compile error.
        val response =
            api.setUserCategories(
                UserCategoryRequest(
                    authStorage.getUserId(),
                    createdCategories.map { NameCategory(it.name) },
                    deletedCategories.map {
                        // An empty name means no target name. For example, Category(id = 5, name =
                        // "") becomes DeleteCategory(5, null), while name "Old" gives move_name
                        // "Old".
                        DeleteCategory(
                            id = it.id,
                            move_name = if (it.name.isEmpty()) null else it.name,
                        )
                    },
                    renamedCategories.map {
                        // Only id and the new name are sent; postCount of the Category is not part
                        // of the request.
                        RenameCategory(
                            id = it.id,
                            name = it.name,
                        )
                    },
                    moveToCategories.map { NameCategory(it.name) },
                    hideSaveStoriesMenu,
                ),
            )
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        // The reply is converted with the same overload as getCategories.
        return convertToDto(response.response)
    }

    suspend fun setNote(
        noteUserId: Int,
        action: Action,
        text: String,
    ): UserSetNotesResponse {
        // action.action supplies the value sent for the Action. text is passed unchanged,
        // including when it is empty.
        val response =
            api.setUserNotes(
                UserNotesSetRequest(
                    authStorage.getUserId(),
                    noteUserId,
                    action.action,
                    text,
                ),
            )
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        return convertToDto(response.response)
    }

    suspend fun setPopup(): ServerResult {
        val response =
            api.setPopup(UserDataRequest(authStorage.getUserId()))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1,
            )
        }
        // Returns a ServerResult whose success is false when the payload is missing, even though
        // no error was reported.
        return convertToDto(response.response)
    }

    /**
     * Nothing is returned and the reply is not inspected for errors. notificationType is placed in
     * subs_user_id and needNotify in is_notify, and the call result is invoked just as in
     * getSocialNetworkMigrate.
     */
    suspend fun setUserNotifications(notificationType: Int, needNotify: Boolean) {
        api2.setUserNotifications(
            UserNotificationsRequest(
                user_id = authStorage.getUserId(),
                subs_user_id = notificationType,
                is_notify = needNotify,
            ),
        )()
    }
}
