package ru.brilaro.android.feature.flow_auth.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members; any subclass is an UiChange through this type alone.
 */
public abstract class AuthFlowBaseViewModel implements UiChange {
}
