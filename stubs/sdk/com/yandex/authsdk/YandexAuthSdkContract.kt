/*
 * Stand-in for Yandex AuthSDK 3.x (com.yandex.authsdk), which no registry serves (only 2.1.0 is
 * served, with another API). Plain sign-in stand-in with only the members the app calls. The
 * account a sign-in is made for is named by the Java system property "stub.signin.account"; the
 * token handed back is that account name (so a server stand-in can tell whose it is). When the
 * property is unset, every sign-in answers Cancelled.
 */
package com.yandex.authsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches a sign-in. The answer is known at once, so it is given as a synchronous result and no
 * activity is started.
 */
class YandexAuthSdkContract(options: YandexAuthOptions) :
    ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {

    override fun getSynchronousResult(context: Context, input: YandexAuthLoginOptions): SynchronousResult<YandexAuthResult> {
        val account = System.getProperty(ACCOUNT_SETTING)?.trim()
        return SynchronousResult(
            if (account.isNullOrEmpty()) YandexAuthResult.Cancelled
            else YandexAuthResult.Success(YandexAuthToken(account, TOKEN_LIFETIME_SECONDS))
        )
    }

    /** Never used: every launch is answered by getSynchronousResult. */
    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult = YandexAuthResult.Cancelled

    private companion object {
        const val ACCOUNT_SETTING = "stub.signin.account"
        const val TOKEN_LIFETIME_SECONDS = 365L * 24 * 60 * 60
    }
}
