/*
 * Builds a new YandexAuthSdkContract from the options given at construction on each createContract
 * call.
 */
package app.auth

import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdkContract

class AuthSdkFactoryImpl(
    private val options: YandexAuthOptions,
) : AuthSdkFactory {

    override fun createContract(): YandexAuthSdkContract {
        return YandexAuthSdkContract(options)
    }
}
