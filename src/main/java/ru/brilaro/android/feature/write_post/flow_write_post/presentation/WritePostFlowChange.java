package ru.brilaro.android.feature.write_post.flow_write_post.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Abstract and empty, it adds only a common supertype over ItemState.
 */
public abstract class WritePostFlowChange implements ItemState {
}
