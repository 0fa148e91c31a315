package ru.brilaro.android.feature.flow_auth.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members; any subclass is an ItemState through this type alone.
 */
public abstract class AuthFlowBaseViewModel implements ItemState {
}
