package ru.brilaro.android.model

import java.io.Serializable

/**
 * Serializable holder for a reassignable title and a nullable options list.
 */
data class VoteData(
    var title: String?,
    val options: List<String>?
) : Serializable
