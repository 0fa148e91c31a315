package ru.brilaro.android.feature.viewer_image.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members, so UiChange's abstract methods are left to subclasses.
 */
public abstract class ImageViewerNavigationModule implements UiChange {
}
