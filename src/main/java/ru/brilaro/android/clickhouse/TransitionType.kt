/*
 * Transition origins, each paired with a lowercase snake_case string held in type.
 */
package ru.brilaro.android.clickhouse

/**
 * Источник события
 */
enum class TransitionType(val type: String) {
    FROM_POST("from_post"),
    FROM_TAG_TAB("from_tag_tab"),
    FROM_SUBS("from_subs"),
    FROM_UNDER_POST("from_under_post"),
    FROM_IGNORE("from_ignore"),
    FROM_COMMENT("from_comment"),
    FROM_TAB("from_tab"),
    FROM_OTHER("from_other"),
    /**
     * Only constant without the from_ prefix in both name and string.
     */
    COMPANY("company"),
}
