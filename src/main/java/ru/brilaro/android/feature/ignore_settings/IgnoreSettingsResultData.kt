/*
 * Groups a rule id with lists of users, tags, communities and plain-string keywords in one
 * immutable value.
 */
package ru.brilaro.android.feature.ignore_settings

import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User

data class IgnoreSettingsResultData(
    val ruleId: Int,
    val users: List<User>,
    val tags: List<Tag>,
    val communities: List<CommunityData>,
    val keywords: List<String>,
)
