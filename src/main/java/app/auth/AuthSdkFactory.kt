/*
 * Produces the Yandex auth SDK contract; create returns the default implementation bound to the
 * given options.
 */
package app.auth

import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdkContract

interface AuthSdkFactory {

    fun createContract(): YandexAuthSdkContract

    companion object {

        fun create(options: YandexAuthOptions): AuthSdkFactory {
            return AuthSdkFactoryImpl(options)
        }
    }
}
