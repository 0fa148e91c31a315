package ru.brilaro.android.feature.flow_about_app.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members, so subclasses get their whole contract from ItemState.
 */
public abstract class AboutAppChange implements ItemState {
}
