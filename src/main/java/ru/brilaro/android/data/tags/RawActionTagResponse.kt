/*
 * Response to the subscribe and ignore tag calls; either field may be null.
 */
package ru.brilaro.android.data.tags

data class RawActionTagResponse(
        val action: String?,
        val tag: String?
)
