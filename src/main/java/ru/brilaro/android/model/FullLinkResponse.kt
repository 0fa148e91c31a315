package ru.brilaro.android.model

import O3.c_2

/**
 * Annotated with c_2("target_url"), so property and key names differ. url may be null.
 */
data class FullLinkResponse(
        @c_2("target_url") val url : String?
)
