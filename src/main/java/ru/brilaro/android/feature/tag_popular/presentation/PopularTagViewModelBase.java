package ru.brilaro.android.feature.tag_popular.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members, so subclasses gain only the UiChange type from it.
 */
public abstract class PopularTagViewModelBase implements UiChange {
}
