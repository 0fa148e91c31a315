package ru.brilaro.android.feature.tag_popular.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members, so subclasses gain only the ItemState type from it.
 */
public abstract class PopularTagViewModelBase implements ItemState {
}
