/*
 * Holds the snapshot that BindAccountStateMapper builds from BindAccountState for display. The
 * entered login text is not carried here, only its error status and the suggested alternatives.
 */
package ru.brilaro.android.feature.bind_account.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.settings.model.SocialNetwork

data class BindAccountPresentationModel(
    val isLoading: Boolean,
    val loginError: InputStatus,
    val socialNetwork: SocialNetwork,
    val firstName: String,
    val lastName: String,
    val loginAvailableError: Boolean,
    val availableNicknames: List<String>
) : UiModel
