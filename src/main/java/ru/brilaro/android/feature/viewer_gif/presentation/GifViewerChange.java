package ru.brilaro.android.feature.viewer_gif.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members, so ItemState's abstract methods are left to subclasses.
 */
public abstract class GifViewerChange implements ItemState {
}
