/*
 * Body for the top tags call, where both the search string and the user id are optional.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.BrilaroRequest

data class TagRequest(override val id: String, override val token: String,
                      override val hash: String, val search: String?,
                      val user_id: Int?) : BrilaroRequest()
