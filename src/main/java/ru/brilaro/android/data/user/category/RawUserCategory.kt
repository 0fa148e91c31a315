/*
 * One category entry whose id and name may each be null.
 */
package ru.brilaro.android.data.user.category

data class RawUserCategory(
    val id: Int?,
    val name: String?
)
