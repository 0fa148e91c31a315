/*
 * Serializable pair of a user id and whether that user is in subs.
 */
package ru.brilaro.android.model.managers

import java.io.Serializable

data class SubsEntity(
    val userId: Int,
    val isInSubs: Boolean
) : Serializable
