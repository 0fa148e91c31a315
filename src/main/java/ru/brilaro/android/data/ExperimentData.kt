/*
 * Holds one experiment's code, name, active flag, platform, auth and groups.
 */
package ru.brilaro.android.data

data class ExperimentData(
    val code: String,
    val name: String,
    val isActive: Boolean,
    val platform: Int,
    val auth: Int,
    val groups: List<String>
)
