/*
 * Recovery error cases, each carrying a snake_case string in its type field.
 */
package ru.brilaro.android.clickhouse

enum class RecoveryErrorType(val type: String) {
    LoginEmpty("login_empty"),
    EmailAndPhoneEmpty("email_and_phone_empty"),
    /**
     * The two not-found cases differ by pairing login with phone or with email.
     */
    LoginAndPhoneNotFound("user_with_login_and_phone_not_found"),
    LoginAndEmailNotFound("user_with_login_and_email_not_found"),
}
