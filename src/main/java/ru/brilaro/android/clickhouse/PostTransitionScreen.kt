package ru.brilaro.android.clickhouse

/**
 * Экран, на котором открывается пост
 * @property screen имя события
 */
enum class PostTransitionScreen(val screen: String) {
    /** Похожие посты */
    DUPLICATES("duplicates"),
    /** Профиль пользователя */
    PROFILE("profile"),
    /** Все комменты пользователя */
    USER_COMMENTS("user_comments"),
    /** Неизвестный экран */
    UNKNOWN("unknown")
}
