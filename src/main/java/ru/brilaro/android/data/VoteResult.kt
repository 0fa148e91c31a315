/*
 * Pairs the per-option vote figures with a single nullable vote value.
 */
package ru.brilaro.android.data

data class VoteResult(
	val results: List<VoteInfo>,
	val vote: Int?

)
