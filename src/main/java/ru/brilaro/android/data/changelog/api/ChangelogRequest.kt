/*
 * Request body for the changelog call, holding the old version string.
 */
package ru.brilaro.android.data.changelog.api

data class ChangelogRequest(
    val old_version: String,
)
