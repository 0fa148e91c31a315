/*
 * Holds changelog text; the remote source turns missing text into empty.
 */
package ru.brilaro.android.data.changelog.model

data class Changelog(
  val changes: String
)
