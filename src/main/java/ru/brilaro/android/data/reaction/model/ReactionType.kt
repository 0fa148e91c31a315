/*
 * Maps each reaction target to the type string sent in VoteRequest.
 */
package ru.brilaro.android.data.reaction.model

enum class ReactionType(val type: String) {

    POST(type = "story"),
    COMMENT(type = "comment")
}
