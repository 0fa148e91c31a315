/*
 * Paged request for posts from one named community and feed type.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

/**
 * Every field beyond id, token and hash may be null.
 */
data class CommunityPostListRequest(
  override val id: String,
  override val token: String,
  override val hash: String,
  val user_id: Int?,
  val name: String?,
  val feed_type: String?,
  val page: Int?,
) : BrilaroRequest()
