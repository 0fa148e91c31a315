package ru.brilaro.android.model

import O3.c_2

/**
 * The list is declared non-null, though it may be empty.
 */
data class TestingsData(
    @field:c_2("data")
    val testingServerArr: List<String>
)
