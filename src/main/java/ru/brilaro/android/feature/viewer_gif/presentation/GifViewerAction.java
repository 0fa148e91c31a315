package ru.brilaro.android.feature.viewer_gif.presentation;

import ru.brilaro.android.common.arch.presentation.HeaderItem;

/**
 * Declares no members, so HeaderItem's abstract methods are left to subclasses.
 */
public abstract class GifViewerAction implements HeaderItem {
}
