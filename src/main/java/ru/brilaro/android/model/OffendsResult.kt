/*
 * Carries one non-null flag, is_aggressive, named in snake case.
 */
package ru.brilaro.android.model

data class OffendsResult(val is_aggressive: Boolean)
