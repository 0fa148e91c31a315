/*
 * Stand-in for the VK SDK (com.vk.api.sdk / com.vk.dto / com.vk.sdk.api), which no registry
 * serves. Plain sign-in stand-in with only the members the app calls. The account it answers for
 * is named by the Java system property "stub.signin.account" ("First Last" or one word); when the
 * property is unset, calls that need a signed-in account fail as a cancelled sign-in would.
 */
package com.vk.sdk.api.account

import com.vk.api.sdk.requests.VKRequest
import com.vk.sdk.api.account.dto.AccountUserSettings

class AccountService {
    /** The signed-in account's profile: its first name and, if the setting has more, last name. */
    fun accountGetProfileInfo(): VKRequest<AccountUserSettings> = VKRequest { account ->
        AccountUserSettings(
            firstName = account.substringBefore(' '),
            lastName = account.substringAfter(' ', "").trim(),
        )
    }
}
