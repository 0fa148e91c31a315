package ru.brilaro.android.common.view.post.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members; subclasses take their whole contract from UiChange.
 */
public abstract class PostChange implements UiChange {}
