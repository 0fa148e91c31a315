package ru.brilaro.android.feature.write_post.flow_write_post.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Abstract and empty, it adds only a common supertype over UiChange.
 */
public abstract class WritePostFlowChange implements UiChange {
}
