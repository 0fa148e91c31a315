/*
 * Reports which tags, users and communities are ignored, alongside an isInIgnore flag.
 */
package ru.brilaro.android.data.ignore.model

import ru.brilaro.android.data.community.model.Community
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User

/**
 * Each list is nullable, so readers must handle null as well as empty.
 */
data class IgnoredInfo(
    val tags: List<Tag>?,
    val users: List<User>?,
    val communities: List<Community>?,
    val isInIgnore: Boolean
)
