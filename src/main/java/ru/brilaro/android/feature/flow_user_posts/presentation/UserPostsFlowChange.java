package ru.brilaro.android.feature.flow_user_posts.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Empty abstract base; subclasses gain only the ItemState type from it.
 */
public abstract class UserPostsFlowChange implements ItemState {
}
