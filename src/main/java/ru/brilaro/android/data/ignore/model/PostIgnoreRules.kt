/*
 * Holds one page of ignore rules with its count, page number, eof flag and user list.
 */
package ru.brilaro.android.data.ignore.model

import ru.brilaro.android.data.user.model.User

data class PostIgnoreRules(
    val count: Int,
    val eof: Boolean,
    val page: Int,
    val rules: List<IgnoreRules>,
    val users: List<User>
)
