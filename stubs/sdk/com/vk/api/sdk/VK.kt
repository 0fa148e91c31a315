/*
 * Stand-in for the VK SDK (com.vk.api.sdk / com.vk.dto / com.vk.sdk.api), which no registry
 * serves. Plain sign-in stand-in with only the members the app calls. The account it answers for
 * is named by the Java system property "stub.signin.account" ("First Last" or one word); when the
 * property is unset, calls that need a signed-in account fail as a cancelled sign-in would.
 */
package com.vk.api.sdk

import android.content.Context
import com.vk.api.sdk.requests.VKRequest
import com.vk.dto.common.id.UserId

object VK {
    /** The setting that names the signed-in account. */
    const val ACCOUNT_SETTING = "stub.signin.account"

    @Volatile
    private var accessToken: String? = null

    /** Nothing to set up: requests are answered locally. */
    @JvmStatic
    fun initialize(context: Context) {
    }

    @JvmStatic
    fun setConfig(config: VKApiConfig) {
    }

    /** Keeps the token that the app's own sign-in page handed over. */
    @JvmStatic
    fun saveAccessToken(userId: UserId, accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        this.accessToken = accessToken
    }

    /**
     * Answers a request for the account named in [ACCOUNT_SETTING]. Without a saved token or
     * without that setting there is no signed-in account, and the call fails.
     */
    @JvmStatic
    fun <T> executeSync(request: VKRequest<T>): T {
        val account = System.getProperty(ACCOUNT_SETTING)?.trim()
        check(accessToken != null && !account.isNullOrEmpty()) { "VK sign-in cancelled: no account" }
        return request.answerFor(account)
    }
}
