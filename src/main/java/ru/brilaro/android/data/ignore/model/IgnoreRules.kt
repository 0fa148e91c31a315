/*
 * Holds one ignore rule's tags, communities, keywords and authors, with an id and an integer
 * validUntil; @Parcelize generates the Parcelable code for it.
 */
package ru.brilaro.android.data.ignore.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.data.community.model.Community
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User

@Parcelize
data class IgnoreRules(
    val id: Int,
    val tags: List<Tag>,
    val communities: List<Community>,
    val keywords: List<String>,
    val authors: List<User>,
    val validUntil: Int
) : Parcelable
