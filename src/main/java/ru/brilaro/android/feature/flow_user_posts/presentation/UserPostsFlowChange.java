package ru.brilaro.android.feature.flow_user_posts.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Empty abstract base; subclasses gain only the UiChange type from it.
 */
public abstract class UserPostsFlowChange implements UiChange {
}
