/*
 * Maps success payloads to ServerResult; a null receiver gives EMPTY, and a null flag gives false.
 */
@file:JvmName("ResultResponseKt")

package ru.brilaro.android.data

fun ResultResponse?.toDomain(): ServerResult {
    return if (this == null) ServerResult.EMPTY else ServerResult(this.success ?: false)
}

fun ResultJsonResponse?.toDomain(): ServerResult {
    return if (this == null) ServerResult.EMPTY else ServerResult(this.result?.success ?: false)
}
