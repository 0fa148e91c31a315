package app.presentation.contracts;

import ru.brilaro.android.common.arch.presentation.UiContract;

/**
 * Adds loading, text message and empty-state display on top of UiContract.
 */
public interface ContractView extends UiContract {
    void showLoader();
    void showMessage(String message);
    void showEmptyState();
}
