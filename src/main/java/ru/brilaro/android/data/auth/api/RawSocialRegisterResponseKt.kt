/*
 * Converts a nullable social-registration response into the SocialRegister domain model, replacing
 * each missing field with a fixed default.
 */
package ru.brilaro.android.data.auth.api

import ru.brilaro.android.data.auth.model.SocialRegister

internal fun SocialRegisterResponse?.toDomain(): SocialRegister =
    this?.let {
        // Defaults are userId -1, empty strings, rating 0.0, counts and minimum rating 0, and
        // false flags; a null response yields SocialRegister.EMPTY.
        SocialRegister(
            registerId = register_id.orEmpty(),
            userId = user_id ?: -1,
            userName = user_name.orEmpty(),
            avatar = avatar.orEmpty(),
            rating = rating ?: 0.0,
            subscribersCount = subscribers_count ?: 0,
            isAddCommentPhotoBan = is_add_comment_photo_ban ?: false,
            isActiveStoryDraft = is_active_story_draft ?: false,
            minRatingToAddCommentPhoto = min_rating_to_add_comment_photo ?: 0
        )
    } ?: SocialRegister.EMPTY
