/*
 * Bundles an integer read percent with two upload flags, both false by default.
 */
package ru.brilaro.android.clickhouse

data class PostViewRatio(
    val readPercent: Int,
    val isHalfUploaded: Boolean = false,
    val isFullUploaded: Boolean = false,
)
