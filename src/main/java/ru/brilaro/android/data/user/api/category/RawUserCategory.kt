/*
 * Every field here is nullable, so id, name and count may be absent.
 */
package ru.brilaro.android.data.user.api.category

data class RawUserCategory(
    val id: Int?,
    val name: String?,
    val count: Int?,
)
