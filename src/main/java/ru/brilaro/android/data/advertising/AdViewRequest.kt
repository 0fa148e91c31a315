/*
 * Ad view body: the shared id, token and hash plus one string key.
 */
package ru.brilaro.android.data.advertising

import ru.brilaro.android.data.BrilaroRequest

data class AdViewRequest(
        override val id: String,
        override val token: String,
        override val hash: String,
        val key: String
) : BrilaroRequest()
