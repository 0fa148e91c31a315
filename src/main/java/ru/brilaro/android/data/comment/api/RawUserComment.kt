/*
 * Pairs a required comment with an optional parent comment and a nullable children flag.
 */
package ru.brilaro.android.data.comment.api

data class RawUserComment(
  val comment: RawComment,
  val parent_data: RawComment?,
  val has_children: Boolean?,
)
