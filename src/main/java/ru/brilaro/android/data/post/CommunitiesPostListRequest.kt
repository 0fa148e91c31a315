/*
 * Paged request for posts across communities, with an optional minimum rating.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

/**
 * user_id, min_rating and page may each be null.
 */
data class CommunitiesPostListRequest(
  override val id: String,
  override val token: String,
  override val hash: String,
  val user_id: Int?,
  val min_rating: Int?,
  val page: Int?,
) : BrilaroRequest()
