package ru.brilaro.android.clickhouse

import ru.brilaro.android.model.post.Post

/**
 * Событие на появление во Viewport
 *
 * @property eventTime Время события
 * @property pauseInterval Список интервалов паузы просмотра поста
 * @property isPaused Состояние паузы поста
 * @property post Пост, попавший во Viewport
 * @property readTime Время чтения поста
 */
data class PostViewData(
    val eventTime: Long,
    val pauseInterval: MutableList<PostViewInterval>,
    val isPaused: Boolean,
    val post: Post, // Post-object
    val readTime: Double,
)
