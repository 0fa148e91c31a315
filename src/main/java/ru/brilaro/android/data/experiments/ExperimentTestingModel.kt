/*
 * Describes one testing experiment: its code, name, group choices, selected group and a flag, all
 * nullable.
 */
package ru.brilaro.android.data.experiments

import com.google.gson.annotations.SerializedName

data class ExperimentTestingModel(
    val code: String?,
    val name: String?,
    val groups: List<String>?,
    @field:SerializedName("selected_group")
    val selectedGroup: String?,
    @field:SerializedName("is_enabled_in_pds")
    val isEnabledInPDS: Boolean?
)
