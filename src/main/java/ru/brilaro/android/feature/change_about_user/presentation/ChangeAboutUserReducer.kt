/*
 * Folds a ChangeAboutUserChange into ChangeAboutUserState by returning a copy with one field
 * replaced, so the input state is left unchanged. The when is exhaustive over the sealed class, so
 * adding a change subtype stops compiling until it is handled here.
 */
package ru.brilaro.android.feature.change_about_user.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class ChangeAboutUserReducer : Reducer<ChangeAboutUserState, ChangeAboutUserChange> {

    override fun reduce(state: ChangeAboutUserState, change: ChangeAboutUserChange): ChangeAboutUserState =
        when (change) {
            is ChangeAboutUserChange.LoadingChanged -> state.copy(isLoading = change.isLoading)
            is ChangeAboutUserChange.AboutUserChanged -> state.copy(aboutUser = change.aboutUser)
            is ChangeAboutUserChange.ValidationError -> state.copy(aboutUserError = change.hasError)
        }
}
