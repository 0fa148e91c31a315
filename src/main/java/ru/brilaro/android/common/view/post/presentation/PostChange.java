package ru.brilaro.android.common.view.post.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members; subclasses take their whole contract from ItemState.
 */
public abstract class PostChange implements ItemState {}
