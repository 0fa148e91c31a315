/*
 * Wraps a list of ExperimentData items under a response field.
 */
package ru.brilaro.android.data

data class ExperimentResponse(
    val response: List<ExperimentData>
)
