package ru.brilaro.android.feature.post_list.presentation

/**
 * The saved posts list's header row: the user's categories as chips.
 */
data class PostCategoryHeaderItem(val categories: List<CategoryListItem>)
