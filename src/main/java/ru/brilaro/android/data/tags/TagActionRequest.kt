/*
 * Body for the subscribe and ignore calls, carrying the inherited id, token and hash plus a user
 * id, a tag and an action.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.BrilaroRequest

data class TagActionRequest(override val id: String, override val token: String,
                            override val hash: String, val user_id: Int,
                            val tag: String, val action: String) : BrilaroRequest()
