/*
 * Describes one OAuth record; any of its three fields may be null.
 */
package ru.brilaro.android.data.settings

data class RawOauthModel (
    val type: String?,
    val oauth_id: String?,
    val oauth_name: String?
    )
