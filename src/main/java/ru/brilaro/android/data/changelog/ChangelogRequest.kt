/*
 * Request body for the changelog endpoint. It adds the old_version string to the inherited id,
 * token and hash fields.
 */
package ru.brilaro.android.data.changelog

import ru.brilaro.android.data.BrilaroRequest

data class ChangelogRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val old_version: String
) : BrilaroRequest()
