package ru.brilaro.android.clickhouse

/**
 * Способ перехода на пост
 * @property type тип события
 */
enum class PostTransitionType(val type: String) {
    /** По нажатию на заголовок */
    TITLE("post_title"),
    /** По нажатию на иконку комментариев */
    COMMENT("comments_button"),
    /** По нажатию на иконку дубликатов */
    DUPLICATES("duplicated_post"),
    /** По нажатию на наградной пост */
    AWARD("award_click"),
    /** По нажатию на родительский пост в блоке дубликатов */
    PARENT_POST("parent_post")
}
