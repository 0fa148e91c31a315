package ru.brilaro.android.clickhouse

import ru.brilaro.android.model.post.Post

/**
 * Событие на появление в Viewport в ленте
 *
 * @property eventTime Время события
 * @property readTime Время чтения поста
 * @property post Пост, попавший в ленту
 * @property position Позиция поста в ленте
 */
data class PostFeedViewData(
    val eventTime: Long,
    val readTime: Double,
    val post: Post, // Post object
    val position: Int, // Position in feed
)
