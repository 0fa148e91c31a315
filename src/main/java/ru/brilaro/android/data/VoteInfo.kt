/*
 * Holds one option's vote count and rate; every field may be null.
 */
package ru.brilaro.android.data

class VoteInfo(
	val count: Int?,
	val option_id: Int?,
	val rate: Double?
)
