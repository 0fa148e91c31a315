/*
 * Changes fed to the reducer: toggle the progress indicator, or replace the held duplicate posts
 * with a freshly loaded list.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.post.model.DuplicatePost

sealed class DuplicatesChange : UiChange {

    data class ProgressVisibility(
        val isLoading: Boolean,
    ) : DuplicatesChange()

    data class DuplicatesLoaded(
        val data: List<DuplicatePost>,
    ) : DuplicatesChange()

}
