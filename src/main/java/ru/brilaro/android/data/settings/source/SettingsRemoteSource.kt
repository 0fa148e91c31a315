package ru.brilaro.android.data.settings.source

import S7.ConfirmType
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
import ru.brilaro.android.data.settings.api.SettingsApi2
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
 * Every call throws ServerException when the response carries an error, using an empty message and
 * code -1 for absent fields. Calls through api read message_code; some api2 calls read code
 * instead.
 */
class SettingsRemoteSource(
    private val api: SettingsApi,
    private val api2: SettingsApi2,
    private val authStorage: AuthStorage
) {
    /**
     * The request is scoped to the user id held by authStorage at call time.
     */
    suspend fun getSettings(): Settings = this.api.getSettings(UserDataRequest(this.authStorage.getUserId()))
        .let { it ->
            it.error?.let { error ->
                throw ServerException(
                    error.message ?: "", error.message_code ?: -1
                )
            }
            // A null response still yields a Settings built entirely from defaults in
            // convertToDto.
            convertToDto(it.response)
        }

    /**
     * Each parameter is nullable and forwarded unchanged, so null stays null in the request.
     */
    suspend fun setSettings(
        emailConfirm: Int?,
        email: String?,
        isShowAdult: Int?,
        isShowHorror: Int?,
        commentMinRaiting: Int?,
        articleMinRaiting: Int?,
        communityMinRating: Int?,
        copySubs: Boolean?,
        copyCheckMail: Boolean?,
        copySub: Boolean?,
        copyNotification: Boolean?,
        isAutoplayGif: Boolean?,
        copyStoryAutoExpand: Boolean?,
        isAutoScroll: Boolean?,
        storiesOnPageLimit: Int?,
        copyStoryAutoplayGif: Boolean?,
        copyShowSwitcherAdult: Boolean?,
        copyDefaultComSort: String?,
        tagsFoldMode: Int?,
        password: String?,
        copyHideVisitedStories: Boolean?
    ): Settings = this.api.setSettings(
        SettingsRequest(
            this.authStorage.getUserId(),
            emailConfirm,
            email,
            isShowAdult,
            isShowHorror,
            commentMinRaiting,
            articleMinRaiting,
            communityMinRating,
            copySubs,
            copyCheckMail,
            copySub,
            copyNotification,
            tagsFoldMode,
            isAutoplayGif,
            copyStoryAutoExpand,
            isAutoScroll,
            storiesOnPageLimit,
            copyStoryAutoplayGif,
            copyShowSwitcherAdult,
            password,
            copyDefaultComSort,
            copyHideVisitedStories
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
        // The `return` inside `let` exits setName itself. The error code comes from error.code
        // here, not message_code.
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
            return toDomain(it)
        }
    }

    /**
     * The returned RegisterId.hash is the server's session_id, or an empty string when it is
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
            convertToDto(it.response)
        }

    /**
     * This call uses the literal action "change_phone_confirm", while setPhone uses ACTION_PHONE.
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
     * newPassword may be null and is sent as-is.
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

    suspend fun removeAccount(
        confirmType: ConfirmType,
        confirmationCode: Int? = null,
        password: String? = null,
        socId: String? = null,
        network: SocialNetwork? = null,
        step: String? = null,
        sessionId: String? = null,
    ): ServerResult {
        // Optional arguments default to null. A null network sends a null network code rather than
        // a default.
        return this.api2.removeAccount(
            RemoveAccountRequest(
                userId = this.authStorage.getUserId(),
                confirmType = confirmType.code,
                code = confirmationCode,
                password = password,
                soc_id = socId,
                network = network?.code,
                step = step,
                session_id = sessionId
            )
        ).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.code ?: -1
                )
            }
            return toDomain(it)
        }
    }

    suspend fun restoreAccount(): ServerResult {
        // The user id comes from AppUtils.getRemovedUserId(), not from authStorage like the other
        // calls.
        return this.api2.restoreAccount(RestoreAccountRequest(AppUtils.getRemovedUserId())).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.code ?: -1
                )
            }
            return toDomain(it)
        }
    }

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


    private fun SocialNetwork.getType(): String = this.code

    /**
     * Fallbacks for a missing field: 10 stories per page, branch depth 5, the adult switcher
     * shown, and the password treated as empty. Everything else falls back to false, 0 or "".
     */
    private fun convertToDto(response: RawSettingsResponse?): Settings = Settings(
        email = response?.email ?: "",
        phone = response?.phone ?: "",
        isAdsDisabled = response?.is_ads_disabled ?: false,
        isDisableAdsAllowed = response?.is_disable_ads_allowed ?: false,
        gender = UserGender.getGenderByCode(response?.gender ?: 0),
        commentMinRaiting = response?.min_rating_comments ?: 0,
        articleMinRaiting = response?.min_rating_stories ?: 0,
        communityMinRaiting = response?.community_min_rating ?: 0,
        storiesOnPageLimit = response?.stories_on_page ?: 10,
        isAutoExpandStories = response?.auto_expand_stories ?: false,
        isAutoPlayCommentGif = response?.auto_play_comment_gif ?: false,
        isAutoPlayGif = response?.auto_play_story_gif ?: false,
        isShowAdult = response?.show_adult_stories ?: false,
        isShowAdultSwitcher = response?.show_adult_switcher ?: true,
        isShowHorror = response?.show_horror_stories ?: false,
        isHideLargeCommentsBranches = response?.hide_large_comments_branches ?: false,
        maxCommentsBranchDepth = response?.max_comments_branch_depth ?: 5,
        showScrollTopButton = response?.show_scroll_top_button ?: false,
        isEmptyPassword = response?.is_empty_password ?: true,
        oauth = response?.oauth?.map { convertToDto(it) }.orEmpty(),
        isSubsRatingFilter = response?.subs_rating_filter ?: false,
        hideVisitedStories = response?.hide_visited_stories ?: false,
        defaultCodeCommentSort = when (response?.default_com_view ?: -1) {
            // default_com_view 1 maps to Rating and 2 to Time. Any other value, including a
            // missing one read as -1, maps to Actuality.
            1 -> CommentSort.Rating
            2 -> CommentSort.Time
            else -> CommentSort.Actuality
        },
        tagsFoldMode = when (response?.tags_fold_mode ?: -1) {
            // tags_fold_mode 1 maps to None and 2 to All. Anything else, including a missing
            // value, maps to Several.
            1 -> TagsFoldMode.None
            2 -> TagsFoldMode.All
            else -> TagsFoldMode.Several
        },
        password_last_update = response?.password_last_update ?: "",
        topListMinRating = response?.top_list_min_rating?.toInt() ?: 0,
        myAbout = response?.about ?: "",
    )

    private fun convertToDto(model: RawOauthModel): OauthData = OauthData(
        type = getSocialNetwork(model.type ?: ""),
        oauthId = model.oauth_id ?: "",
        oauthName = model.oauth_name ?: ""
    )

    /**
     * Unknown codes map to OTHER, and so does a missing type, since it arrives as "".
     */
    private fun getSocialNetwork(type: String): SocialNetwork = when (type) {
        "vk" -> SocialNetwork.VK
        "google" -> SocialNetwork.GOOGLE
        "ya" -> SocialNetwork.YANDEX
        else -> SocialNetwork.OTHER
    }

    private fun convertToDto(response: ChangePhoneResponse?):
        RegisterId = RegisterId(
        hash = response?.session_id ?: ""
    )

    /**
     * A null response or a null success flag both give isSuccess = false.
     */
    private fun convertToDto(response: ResultResponse?): ServerResult = ServerResult(
        isSuccess = response?.success == true
    )

    private fun toDomain(response: CheckEmailResponse): EmailValidationInfo = EmailValidationInfo(
        isValid = response.is_valid ?: false,
        errorText = response.error_text ?: ""
    )

    /**
     * Codes outside 1..3 map to INVALID rather than failing.
     */
    private fun mapConfirmType(type: Int): ConfirmType = when (type) {
        1 -> ConfirmType.BY_PHONE
        2 -> ConfirmType.BY_PASSWORD
        3 -> ConfirmType.BY_SOCIAL
        else -> ConfirmType.INVALID
    }

    /**
     * A missing confirm_type also gives INVALID. sessionId is passed through unchanged and may be
     * null.
     */
    private fun toDomain(response: RemoveAccountTypeResponse): RemoveAccountType = RemoveAccountType(
        confirmType = response.confirm_type?.let { mapConfirmType(it.toInt()) } ?: ConfirmType.INVALID,
        sessionId = response.session_id
    )

    suspend fun checkEmail(email: String): EmailValidationInfo =
        this.api2.checkEmail(EmailCheckRequest(email)).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.message_code ?: -1
                )
            }
            // A response with neither an error nor a result still throws, with a generic message
            // and code -1.
            it?.result?.let { result -> toDomain(result) }
                ?: throw ServerException("Хьюстон, у нас проблема", -1)
        }

    suspend fun removeProfileBackground(): ServerResult {
        return this.api2.removeProfileBackground(RemoveProfileBackgroundRequest(this.authStorage.getUserId())).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.code ?: -1
                )
            }
            return toDomain(it)
        }
    }

    suspend fun requestRemoveAccountType(): RemoveAccountType {
        // This call reads error.message_code, unlike removeProfileBackground, which reads
        // error.code.
        return this.api2.requestRemoveAccountType(RemoveAccountTypeRequest(this.authStorage.getUserId())).invoke().let {
            it?.error?.let { error ->
                throw ServerException(
                    error.message ?: "",
                    error.message_code ?: -1
                )
            }
            // A missing result throws ServerException with code -1 instead of returning a partial
            // RemoveAccountType.
            return it?.result?.let { result -> toDomain(result) }
                ?: throw ServerException("Хьюстон, у нас проблема", -1)
        }

    }

    private companion object {
        const val ACTION_PHONE = "change_phone"
    }
}
