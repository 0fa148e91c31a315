/*
 * Maps a nullable RawCommunityUser to User. A null user gives User.EMPTY, a missing id gives -1,
 * and missing strings become empty.
 */
@file:JvmName("RawCommunityUserKt")

package ru.brilaro.android.data.community.api

import ru.brilaro.android.data.user.model.User

fun RawCommunityUser?.toDomain(): User {
    if (this == null) return User.EMPTY
    // The fourth argument is always an empty string and the last three are always false, because
    // the raw user supplies nothing for them.
    return User(
        this.id ?: -1,
        this.name ?: "",
        this.avatar ?: "",
        "",
        false,
        false,
        false,
    )
}
