/*
 * Changelog payload whose changes text may be absent, so it is nullable.
 */
package ru.brilaro.android.data.changelog.api

data class RawChangelogResponse(
    val changes: String?,
)
