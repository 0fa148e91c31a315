package ru.brilaro.android.feature.flow_about_app.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members, so subclasses get their whole contract from UiChange.
 */
public abstract class AboutAppChange implements UiChange {
}
