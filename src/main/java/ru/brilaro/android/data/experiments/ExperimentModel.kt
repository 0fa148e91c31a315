/*
 * Pairs an experiment name with a group, both required non-null strings.
 */
package ru.brilaro.android.data.experiments

data class ExperimentModel(
    val name: String,
    val group: String
)
