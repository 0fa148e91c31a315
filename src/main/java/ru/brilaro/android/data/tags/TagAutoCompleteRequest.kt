/*
 * Body for the autocomplete call, carrying the inherited id, token and hash, a required value
 * string and a nullable user id.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.BrilaroRequest

data class TagAutoCompleteRequest(override val id: String, override val token: String,
                                  override val hash: String, val value: String,
                                  val user_id: Int?) : BrilaroRequest()
