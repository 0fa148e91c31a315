package app.presentation.contracts;

import ru.brilaro.android.common.arch.presentation.UiEvent2;

/**
 * Adds loading, text message and empty-state display on top of UiEvent2.
 */
public interface ContractView extends UiEvent2 {
    void showLoader();
    void showMessage(String message);
    void showEmptyState();
}
