/*
 * Wraps two remote settings APIs for the signed-in account: a request/response SettingsApi and a
 * JSON-RPC SettingsJsonRpcApi, whose calls return something that must be invoked to get the reply.
 * Each public suspend method builds a request, usually stamped with the user id read from
 * AuthStorage, sends it, and throws ServerException when the reply carries an error. Otherwise it
 * maps the payload to a domain model through the private overloaded converters. Every
 * settings-shaped reply passes through one converter that fills a default for each missing field.
 * Phone change takes two calls, setPhone then confirmSetPhone, and account removal pairs
 * requestRemoveAccountType with removeAccount.
 */
package ru.brilaro.android.data.settings.source

import confirmation.ConfirmType
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ResultResponse
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.auth.model.RegisterId
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.settings.api.ChangeNameRequest
import ru.brilaro.android.data.settings.api.ChangePhoneResponse
import ru.brilaro.android.data.settings.api.CheckEmailResponse
import ru.brilaro.android.data.settings.api.EmailCheckRequest
import ru.brilaro.android.data.settings.api.PasswordRequest
import ru.brilaro.android.data.settings.api.PhoneConfirmRequest
import ru.brilaro.android.data.settings.api.PhoneRequest
import ru.brilaro.android.data.settings.api.RawOauthModel
import ru.brilaro.android.data.settings.api.RawSettingsResponse
import ru.brilaro.android.data.settings.api.RemoveAccountRequest
import ru.brilaro.android.data.settings.api.RemoveAccountTypeRequest
import ru.brilaro.android.data.settings.api.RemoveAccountTypeResponse
import ru.brilaro.android.data.settings.api.RemoveProfileBackgroundRequest
import ru.brilaro.android.data.settings.api.RestoreAccountRequest
import ru.brilaro.android.data.settings.api.SettingsApi
import ru.brilaro.android.data.settings.api.SettingsJsonRpcApi
import ru.brilaro.android.data.settings.api.SettingsRequest
import ru.brilaro.android.data.settings.api.SocialNetworkDeleteRequest
import ru.brilaro.android.data.settings.api.SocialNetworkRequest
import ru.brilaro.android.data.settings.model.EmailValidationInfo
import ru.brilaro.android.data.settings.model.OauthData
import ru.brilaro.android.data.settings.model.RemoveAccountType
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.settings.model.TagsFoldMode
import ru.brilaro.android.data.toDomain
import ru.brilaro.android.data.user.model.UserGender
import ru.brilaro.android.utils.AppUtils

/**
 * Keeps no mutable state of its own; the user id is read from authStorage on each call, so a
 * change to the stored user applies from the next request on.
 */
class SettingsRemoteSource(
    private val api: SettingsApi,
    private val api2: SettingsJsonRpcApi,
    private val authStorage: AuthStorage
) {
    /**
     * The request carries only the user id. An error in the reply becomes a ServerException with
     * the message or "" and the message_code or -1; a reply with no error but a null response
     * still yields a Settings filled entirely with defaults.
     */
    suspend fun getSettings(): Settings = this.api.getSettings(UserDataRequest(this.authStorage.getUserId()))
        .let { it ->
            it.error?.let { error ->
                throw ServerException(
                    error.message ?: "", error.message_code ?: -1
                )
            }
            convertToDto(it.response)
        }

    /**
     * Every argument is nullable and goes straight into SettingsRequest unchecked. The reply runs
     * through the same converter as getSettings, so the caller receives the settings as the server
     * reports them after the update.
     */
    suspend fun setSettings(
        tagsFoldMode: Int?,
        secondName: String?,
        feedMode: Int?,
        minRatingComments: Int?,
        minRatingStories: Int?,
        communityMinRating: Int?,
        storiesOnPage: Int?,
        autoExpandStories: Boolean?,
        autoPlayStoryGif: Boolean?,
        autoPlayCommentGif: Boolean?,
        showAdultStories: Boolean?,
        commentsSortOrder: Int?,
        showAdultSwitcher: Boolean?,
        showHorrorStories: Boolean?,
        hideLargeCommentsBranches: Boolean?,
        maxCommentsBranchDepth: Int?,
        showScrollTopButton: Boolean?,
        hideVisitedStories: Boolean?,
        profileName: String?,
        info: String?,
        isEighteenOlder: Boolean?,
    ): Settings = this.api.setSettings(
        SettingsRequest(
            user_id = this.authStorage.getUserId(),
            tags_fold_mode = tagsFoldMode,
            email = secondName,
            gender = feedMode,
            min_rating_comments = minRatingComments,
            min_rating_stories = minRatingStories,
            community_min_rating = communityMinRating,
            stories_on_page = storiesOnPage,
            auto_expand_stories = autoExpandStories,
            auto_play_story_gif = autoPlayStoryGif,
            auto_play_comment_gif = autoPlayCommentGif,
            show_adult_stories = showAdultStories,
            default_com_view = commentsSortOrder,
            show_adult_switcher = showAdultSwitcher,
            show_horror_stories = showHorrorStories,
            hide_large_comments_branches = hideLargeCommentsBranches,
            max_comments_branch_depth = maxCommentsBranchDepth,
            show_scroll_top_button = showScrollTopButton,
            hide_visited_stories = hideVisitedStories,
            password = profileName,
            about = info,
            is_ads_disabled = isEighteenOlder,
        )
    ).let { it ->
        it.error?.let { error ->
            throw ServerException(
                error.message ?: "", error.message_code ?: -1
            )
        }
        convertToDto(it.response)
    }

    suspend fun setName(login: String, password: String): ServerResult {
        return this.api2.changeName(
            ChangeNameRequest(
                this.authStorage.getUserId(), password, login
            )
        ).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.code ?: -1
                )
            }
            return it.toDomain()
        }
    }

    /**
     * The returned RegisterId.id is the server's session_id, or an empty string when it is
     * absent.
     */
    suspend fun setPhone(password: String, phone: String): RegisterId = api.setPhone(
        PhoneRequest(
            authStorage.getUserId(),
            phone,
            password,
            ACTION_PHONE
        )
    )
        .let {
            it.error?.let { error ->
                throw ServerException(
                    error.message ?: "", error.message_code ?: -1
                )
            }
            // Kotlin picks the ChangePhoneResponse overload from the response type, so this
            // returns a RegisterId rather than Settings.
            convertToDto(it.response)
        }

    /**
     * The action string is fixed, and the successful reply is mapped as full Settings, with the
     * same defaults as getSettings.
     */
    suspend fun confirmSetPhone(code: String, hash: String): Settings =
        api.confirmSetPhone(
            PhoneConfirmRequest(
                authStorage.getUserId(),
                code,
                hash,
                "change_phone_confirm"
            )
        )
            .let {
                it.error?.let { error ->
                    throw ServerException(
                        error.message ?: "", error.message_code ?: -1
                    )
                }
                convertToDto(it.response)
            }

    /**
     * newPassword may be null and is sent as is; the result counts as success only when the
     * reply's success flag is true.
     */
    suspend fun setPassword(oldPassword: String, newPassword: String?): ServerResult = api.setPassword(
        PasswordRequest(
            authStorage.getUserId(),
            oldPassword,
            newPassword
        )
    )
        .let {
            it.error?.let { error ->
                throw ServerException(
                    error.message ?: "", error.message_code ?: -1
                )
            }
            convertToDto(it.response)
        }

    /**
     * Only confirmType is required; every other field defaults to null, so each confirmation path
     * fills just the values it has. oauth_type stays null when no socialNetwork is given, and
     * confirmType is sent as its code.
     */
    suspend fun removeAccount(
        confirmType: ConfirmType,
        code: Int? = null,
        password: String? = null,
        socialToken: String? = null,
        socialNetwork: SocialNetwork? = null,
        socialUserId: String? = null,
        sessionId: String? = null,
    ): ServerResult {
        return this.api2.removeAccount(
            RemoveAccountRequest(
                user_id = this.authStorage.getUserId(),
                confirm_type = confirmType.code,
                confirm_code = code,
                password = password,
                oauth_code = socialToken,
                oauth_type = socialNetwork?.code,
                oauth_verifier = socialUserId,
                session_id = sessionId
            )
        ).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.code ?: -1
                )
            }
            return it.toDomain()
        }
    }

    /**
     * Sends the id from AppUtils.getRemovedUserId() instead of the id in authStorage, so the
     * request does not depend on the stored user id.
     */
    suspend fun restoreAccount(): ServerResult {
        return this.api2.restoreAccount(RestoreAccountRequest(AppUtils.getRemovedUserId())).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.code ?: -1
                )
            }
            return it.toDomain()
        }
    }

    /**
     * The network goes out as its code string via getType, and settingsOauth is passed unchanged.
     */
    suspend fun linkSocialNetwork(
        network: SocialNetwork,
        settingsOauth: String
    ): ServerResult = api.linkSocialNetwork(
        SocialNetworkRequest(
            authStorage.getUserId(),
            network.getType(),
            settingsOauth
        )
    )
        .let {
            it.error?.let { error ->
                throw ServerException(
                    error.message ?: "", error.message_code ?: -1
                )
            }
            convertToDto(it.response)
        }

    /**
     * The network is identified only by its code string; the success flag comes from the reply as
     * in setPassword.
     */
    suspend fun deleteSocialNetwork(network: SocialNetwork): ServerResult = api.deleteSocialNetwork(
        SocialNetworkDeleteRequest(
            authStorage.getUserId(),
            network.getType()
        )
    ).let {
        it.error?.let { error ->
            throw ServerException(
                error.message ?: "", error.message_code ?: -1
            )
        }
        convertToDto(it.response)
    }


    /**
     * Returns the same code that removeAccount sends as oauth_type.
     */
    private fun SocialNetwork.getType(): String = this.code

    /**
     * A null response or a missing field never fails; each falls back to a fixed default. For
     * example, stories_on_page becomes 10, max_comments_branch_depth 5, show_adult_switcher true,
     * is_empty_password true, and gender is looked up from code 0.
     */
    private fun convertToDto(response: RawSettingsResponse?): Settings = Settings(
        email = response?.email ?: "",
        phone = response?.phone ?: "",
        isAdsDisabled = response?.is_ads_disabled ?: false,
        isDisableAdsAllowed = response?.is_disable_ads_allowed ?: false,
        gender = UserGender.getGenderByCode(response?.gender ?: 0),
        minRatingComments = response?.min_rating_comments ?: 0,
        minRatingStories = response?.min_rating_stories ?: 0,
        communityMinRating = response?.community_min_rating ?: 0,
        storiesOnPage = response?.stories_on_page ?: 10,
        autoExpandStories = response?.auto_expand_stories ?: false,
        autoPlayCommentGif = response?.auto_play_comment_gif ?: false,
        autoPlayStoryGif = response?.auto_play_story_gif ?: false,
        showAdultStories = response?.show_adult_stories ?: false,
        showAdultSwitcher = response?.show_adult_switcher ?: true,
        showHorrorStories = response?.show_horror_stories ?: false,
        hideLargeCommentsBranches = response?.hide_large_comments_branches ?: false,
        maxCommentsBranchDepth = response?.max_comments_branch_depth ?: 5,
        showScrollTopButton = response?.show_scroll_top_button ?: false,
        isEmptyPassword = response?.is_empty_password ?: true,
        oauth = response?.oauth?.map { convertToDto(it) }.orEmpty(),
        subsRatingFilter = response?.subs_rating_filter ?: false,
        hideVisitedStories = response?.hide_visited_stories ?: false,
        commentSort = when (response?.default_com_view ?: -1) {
            // A missing default_com_view becomes -1 and falls to Actuality, as does any code
            // besides 1 and 2, such as 0 or 3.
            1 -> CommentSort.Rating
            2 -> CommentSort.Time
            else -> CommentSort.Actuality
        },
        tagsFoldMode = when (response?.tags_fold_mode ?: -1) {
            // A missing tags_fold_mode, or any code besides 1 and 2, gives TagsFoldMode.Several.
            1 -> TagsFoldMode.None
            2 -> TagsFoldMode.All
            else -> TagsFoldMode.Several
        },
        passwordLastUpdate = response?.password_last_update ?: "",
        topListMinRating = response?.top_list_min_rating?.toInt() ?: 0,
        about = response?.about ?: "",
    )

    /**
     * Each missing field becomes "", and a missing type therefore maps to SocialNetwork.OTHER.
     */
    private fun convertToDto(model: RawOauthModel): OauthData = OauthData(
        type = getSocialNetwork(model.type ?: ""),
        oauthId = model.oauth_id ?: "",
        oauthName = model.oauth_name ?: ""
    )

    /**
     * Only the exact lowercase strings match, so "VK" or "" gives OTHER.
     */
    private fun getSocialNetwork(type: String): SocialNetwork = when (type) {
        "vk" -> SocialNetwork.VK
        "google" -> SocialNetwork.GOOGLE
        "ya" -> SocialNetwork.YANDEX
        else -> SocialNetwork.OTHER
    }

    /**
     * Used only by setPhone.
     */
    private fun convertToDto(response: ChangePhoneResponse?):
        RegisterId = RegisterId(
        id = response?.session_id ?: ""
    )

    /**
     * A null response or a null success flag both give success = false.
     */
    private fun convertToDto(response: ResultResponse?): ServerResult = ServerResult(
        success = response?.success == true
    )

    /**
     * A missing is_valid counts as invalid, and a missing error_text becomes "".
     */
    private fun toDomain(response: CheckEmailResponse): EmailValidationInfo = EmailValidationInfo(
        isValid = response.is_valid ?: false,
        errorMessage = response.error_text ?: ""
    )

    /**
     * 1, 2 and 3 map to phone, password and social confirmation; any other value, such as 0, gives
     * INVALID.
     */
    private fun mapConfirmType(type: Int): ConfirmType = when (type) {
        1 -> ConfirmType.BY_PHONE
        2 -> ConfirmType.BY_PASSWORD
        3 -> ConfirmType.BY_SOCIAL
        else -> ConfirmType.INVALID
    }

    /**
     * A missing confirm_type gives INVALID without calling mapConfirmType; session_id is passed
     * through unchanged.
     */
    private fun toDomain(response: RemoveAccountTypeResponse): RemoveAccountType = RemoveAccountType(
        confirmType = response.confirm_type?.let { mapConfirmType(it.toInt()) } ?: ConfirmType.INVALID,
        sessionId = response.session_id
    )

    /**
     * Sends no user id. A null reply or a null result throws ServerException with a fixed message
     * and code -1; a reported error uses message_code, not code.
     */
    suspend fun checkEmail(email: String): EmailValidationInfo =
        this.api2.checkEmail(EmailCheckRequest(email)).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.message_code ?: -1
                )
            }
            it?.result?.let { result -> toDomain(result) }
                ?: throw ServerException("Хьюстон, у нас проблема", -1)
        }

    /**
     * Follows the same null-tolerant error check as setName, taking the exception code from
     * error.code.
     */
    suspend fun removeProfileBackground(): ServerResult {
        return this.api2.removeProfileBackground(RemoveProfileBackgroundRequest(this.authStorage.getUserId())).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.code ?: -1
                )
            }
            return it.toDomain()
        }
    }

    /**
     * Unlike removeProfileBackground, this takes the code from message_code. A reply with neither
     * an error nor a result throws ServerException with the fixed message and -1 instead of
     * returning a default.
     */
    suspend fun requestRemoveAccountType(): RemoveAccountType {
        return this.api2.requestRemoveAccountType(RemoveAccountTypeRequest(this.authStorage.getUserId())).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.message_code ?: -1
                )
            }
            return it?.result?.let { result -> toDomain(result) }
                ?: throw ServerException("Хьюстон, у нас проблема", -1)
        }

    }

    private companion object {
        /**
         * Action string sent with setPhone's request; confirmSetPhone sends its own literal action
         * instead.
         */
        const val ACTION_PHONE = "change_phone"
    }
}
