/*
 * Wraps one nullable Boolean, so a missing result differs from false.
 */
package ru.brilaro.android.model

data class BrilaroStatus(val result : Boolean?)
