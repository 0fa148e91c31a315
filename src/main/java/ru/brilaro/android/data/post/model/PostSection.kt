/*
 * Pairs each post section with the fixed string held in code, and BEST_TIME's code is the shared
 * prefix of the BEST_DAY to BEST_ALL codes.
 */
package ru.brilaro.android.data.post.model

enum class PostSection(val code: String) {
    HOT("hot"),
    ACTUAL_HOT("hot_act"),
    BEST_DAY("nbest_24"),
    BEST_WEEK("nbest_week"),
    BEST_MONTH("nbest_month"),
    BEST_ALL("nbest_alltime"),
    BEST_TIME("nbest"),
    FRESHER("upcoming"),
    INTERESTED("interested"),
    NOT_INTERESTED("not-interested"),
    SAVED("saved"),
    USER_DISCUSSIONS("new_comm"),
    SUBSCRIPTIONS("subs"),
    COMMUNITY("community"),
    BEST("best"),
    NEW("new")
}
