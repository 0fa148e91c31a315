/*
 * Mutable holder for values gathered during authentication (login or social network, contact,
 * password, captcha, SMS code and restore channel), all nullable and null by default.
 */
package ru.brilaro.android.feature.flow_auth

import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordChannel

class AuthCredentials(
    var login: String? = null,
    var socialNetwork: SocialNetwork? = null,
    var email: String? = null,
    var phone: String? = null,
    var password: String? = null,
    var captcha: String? = null,
    var smsCode: String? = null,
    var state: RestorePasswordChannel? = null
)
