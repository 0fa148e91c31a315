/*
 * Request body that names a user, a tag and the action to apply to that tag.
 */
package ru.brilaro.android.data.subscriptions.api.tag

data class TagActionRequest(
    val user_id: Int,
    val tag: String,
    val action: String,
)
