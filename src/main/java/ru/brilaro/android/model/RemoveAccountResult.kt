/*
 * Carries one non-null success flag for removing an account.
 */
package ru.brilaro.android.model

data class RemoveAccountResult(val success : Boolean)
