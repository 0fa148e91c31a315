/*
 * Converts a possibly null SocialNetworkMigrateResponse into the domain SocialNetworkMigrate
 * model.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.user.model.SocialNetworkMigrate

/**
 * A null receiver yields SocialNetworkMigrate.EMPTY. Otherwise each null flag becomes false and a
 * null message becomes empty.
 */
fun SocialNetworkMigrateResponse?.toDomain(): SocialNetworkMigrate = this?.let {
    SocialNetworkMigrate(
        hasDeprecatingSocialNetworks = it.hasDeprecatingSocialNetworks ?: false,
        hasOnlyDeprecatingSocialNetworks = it.hasOnlyDeprecatingSocialNetworks ?: false,
        shouldShowRemindModal = it.shouldShowRemindModal ?: false,
        message = it.message.orEmpty()
    )
} ?: SocialNetworkMigrate.EMPTY
