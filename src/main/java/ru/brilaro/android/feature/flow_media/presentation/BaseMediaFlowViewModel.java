package ru.brilaro.android.feature.flow_media.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members of its own. Each subclass must implement the UiChange contract itself.
 */
public abstract class BaseMediaFlowViewModel implements UiChange {
}
