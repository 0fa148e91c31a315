/*
 * Converts short user profile responses into UserShortData, replacing each missing field with a
 * fixed default so callers never see nulls. The wrapper overload unwraps result and delegates to
 * the raw converter, so a null at either level yields UserShortData.EMPTY.
 */
@file:JvmName("RawUserShortDataResponseKt")

package ru.brilaro.android.data

import ru.brilaro.android.data.user.model.UserShortData

fun UserShortDataJsonResponse?.toDomain(): UserShortData =
    this?.result?.toDomain() ?: UserShortData.EMPTY

fun RawUserShortDataResponse?.toDomain(): UserShortData {
    // A null receiver returns EMPTY, not a record built from defaults.
    if (this == null) return UserShortData.EMPTY

    val registerId = this.register_id ?: ""
    // The user id defaults to -1, while other numbers default to 0 or 0.0.
    val userId = this.user_id ?: -1
    val userName = this.user_name ?: ""
    val avatar = this.avatar ?: ""
    val headerBgUrl = this.header_bg_url ?: ""
    val rating = this.rating ?: 0.0
    val subscribersCount = this.subscribers_count ?: 0
    val isAddCommentPhotoBan = this.is_add_comment_photo_ban
        ?: false
    val minRatingToAddCommentPhoto = this.min_rating_to_add_comment_photo
        ?: 0
    val isActiveStoryDraft = this.is_active_story_draft
        ?: false
    val remember = this.remember ?: ""
    val bgTheme = this.bg_theme ?: ""
    val userNotification = this.user_notification ?: ""
    val isConfirmed = this.is_confirmed ?: false

    // Arguments are positional, so reordering them changes which field each value fills;
    // userNotification is passed before bgTheme.
    return UserShortData(
        registerId,
        userId,
        userName,
        avatar,
        headerBgUrl,
        rating,
        subscribersCount,
        isAddCommentPhotoBan,
        minRatingToAddCommentPhoto,
        isActiveStoryDraft,
        remember,
        userNotification,
        bgTheme,
        isConfirmed,
    )
}
