package ru.brilaro.android.feature.viewer_image.presentation;

import ru.brilaro.android.common.arch.presentation.HeaderItem;

/**
 * Declares no members, so HeaderItem's abstract methods are left to subclasses.
 */
public abstract class ImageViewerModule implements HeaderItem {
}
