package ru.brilaro.android.feature.flow_media.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members of its own. Each subclass must implement the ItemState contract itself.
 */
public abstract class BaseMediaFlowViewModel implements ItemState {
}
