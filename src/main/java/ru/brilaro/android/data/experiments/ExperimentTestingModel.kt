package ru.brilaro.android.data.experiments

import O3.c_2 as JsonField

/**
 * Every field is nullable, so readers must handle absent values themselves.
 */
data class ExperimentTestingModel(
    val code: String?,
    val name: String?,
    val groups: List<String>?,
    @field:JsonField("selected_group")
    val selectedGroup: String?,
    @field:JsonField("is_enabled_in_pds")
    val isEnabledInPDS: Boolean?
)
