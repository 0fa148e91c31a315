/*
 * Turns a leading 8 into +7 on valid global numbers, so "89001234567" becomes "+79001234567".
 */
package ru.brilaro.android.common.utils

import android.telephony.PhoneNumberUtils

object PhoneNumberFormatter {
    fun normalizePhone(phone: String): String {
        return if (phone.isNotEmpty() && PhoneNumberUtils.isGlobalPhoneNumber(phone) && phone.startsWith("8")) {
            phone.replaceFirst("8", "+7")
        } else {
            phone
        }
    }
}
