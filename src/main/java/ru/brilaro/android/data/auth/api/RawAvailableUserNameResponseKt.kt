package ru.brilaro.android.data.auth.api

import ru.brilaro.android.data.auth.model.AvailableUserName

/**
 * A null response maps to AvailableUserName.Empty instead of throwing.
 */
internal fun AvailableUserNameResponse?.toDomain(): AvailableUserName =
    this?.let {
        AvailableUserName(
            isAvailable = is_available,
            availableNicknames = available_usernames
        )
    } ?: AvailableUserName.Empty
