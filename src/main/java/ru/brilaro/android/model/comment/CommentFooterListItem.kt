/*
 * Closed set of footer rows below a comment list: a show-more row, an empty-state row and two ad
 * variants.
 */
package ru.brilaro.android.model.comment

import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.post.FooterItem

sealed class CommentFooterListItem {
    /**
     * The var lets the loading state change on an existing instance.
     */
    data class ShowMore(var isLoadingMoreComments: Boolean) : CommentFooterListItem()
    data class CommentsEmpty(val footerItem: FooterItem) : CommentFooterListItem()
    data class YandexSliderAd(var adWrapper: YandexAdWrapper) : CommentFooterListItem()
    data class YandexAd(var adWrapper: YandexAdWrapper) : CommentFooterListItem()
}
