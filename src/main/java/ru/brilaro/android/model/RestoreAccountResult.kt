/*
 * Carries one non-null success flag for restoring an account.
 */
package ru.brilaro.android.model

data class RestoreAccountResult(val success : Boolean)
