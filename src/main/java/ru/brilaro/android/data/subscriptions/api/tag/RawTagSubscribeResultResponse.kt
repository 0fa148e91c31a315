/*
 * Holds the action and tag returned for a tag subscribe call, and both may be null.
 */
package ru.brilaro.android.data.subscriptions.api.tag

data class RawTagSubscribeResultResponse(
    val action: String?,
    val tag: String?,
)
