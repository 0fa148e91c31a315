/*
 * Body for the tag count call; the tags are sent as one string, not as a list.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.BrilaroRequest

data class TagValidateRequest(override val id: String, override val token: String,
                              override val hash: String, val tags: String) : BrilaroRequest()
