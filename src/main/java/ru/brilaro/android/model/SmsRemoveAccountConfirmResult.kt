package ru.brilaro.android.model

import O3.c_2

/**
 * Holds only whether the removal confirmation succeeded, with no error detail.
 */
data class SmsRemoveAccountConfirmResult(
    @field:c_2("success") val isSuccess: Boolean,
)
